/*
 * Dismisses the captured dialog and ignores whichever dialog instance the callback receives.
 */
package com.jalretia.iris.activities.composer

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissDialogCallback(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
