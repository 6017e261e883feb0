/*
 * Dialog callback that only dismisses the MaterialDialog passed to it; a single object instance is
 * shared by all callers.
 */
package com.jalretia.iris.fragments.contact.EditContact

import com.afollestad.materialdialogs.MaterialDialog

internal object ContactEditBackDismisser : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
