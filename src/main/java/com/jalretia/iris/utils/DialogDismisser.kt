/*
 * A single stateless callback that dismisses whichever dialog it is given.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog

object DialogDismisser : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) = it.dismiss()
}
