/*
 * Dialog callback whose only effect is to close the dialog it receives.
 */
package com.jalretia.iris.activities.main

import com.afollestad.materialdialogs.MaterialDialog

@Suppress("IllegalIdentifier")
private object NotSendEmailAlertDismissAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
