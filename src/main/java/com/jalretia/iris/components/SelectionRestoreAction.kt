/*
 * Dialog callback that resets the invite toggle group from the component's current and new
 * selection IDs.
 */
package com.jalretia.iris.Components

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import com.jalretia.iris.R

internal class SelectionRestoreAction(
    private val inviteResponse: InviteResponseComponent
) : ((MaterialDialog) -> Unit) {

    override fun invoke(it: MaterialDialog) {
        // With no new choice but a current one, the current button is checked again.
        if (inviteResponse.newSelectionID == null && inviteResponse.currentSelectionID != null)
            inviteResponse.findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton)
                .check(inviteResponse.currentSelectionID ?: -1)
        else if (inviteResponse.newSelectionID != null && inviteResponse.newSelectionID != inviteResponse.currentSelectionID)
            // A new choice that differs from the current one is checked; when both are null or the
            // two are equal, every button is cleared.
            inviteResponse.findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton)
                .check(inviteResponse.newSelectionID ?: -1)
        else
            inviteResponse.findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton)
                .clearChecked()
    }
}
