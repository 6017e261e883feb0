/*
 * Dialog callback that clears the invite response component's pending new selection, then
 * dismisses the dialog passed at construction.
 */
package com.jalretia.iris.Components

import com.afollestad.materialdialogs.MaterialDialog

internal class ClearSelectionAction(
    private val inviteResponse: InviteResponseComponent,
    private val dialog: MaterialDialog
) : ((MaterialDialog) -> Unit) {

    override fun invoke(it: MaterialDialog) {
        inviteResponse.newSelectionID = null

        dialog.dismiss()
    }
}
