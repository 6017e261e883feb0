/*
 * Button handler that dismisses the dialog captured at construction, not the clicked argument.
 */
package com.jalretia.iris.Activities.Composer

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction(private val dialog: MaterialDialog) : ((MaterialDialog) -> Unit) {
    override fun invoke(clicked: MaterialDialog) {
        dialog.dismiss()
    }
}
