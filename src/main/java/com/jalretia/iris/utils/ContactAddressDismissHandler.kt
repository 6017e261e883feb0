/*
 * Dismisses the dialog captured at construction, not the one passed to invoke.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog

class ContactAddressDismissHandler(
    private val dialog: MaterialDialog) :
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
