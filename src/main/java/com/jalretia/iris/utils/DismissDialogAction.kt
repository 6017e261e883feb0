/*
 * Shared stateless callback that dismisses whichever dialog invokes it.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogAction : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        it.dismiss()
    }
}
