/*
 * List-choice callback that records on the invite response component whether the chosen recurrence
 * edit option is INSTANCE.
 */
package com.jalretia.iris.Components

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Utils.Enums

internal class RecurrenceChoiceHandler(
    private val inviteResponse: InviteResponseComponent
) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(materialDialog: MaterialDialog, i: Int, charSequence: CharSequence) {
        // Index i follows the enum's declaration order; an index outside that range throws.
        inviteResponse.isRecurrenceException = Enums.EditRecurringAppointment.values()[i] == Enums.EditRecurringAppointment.INSTANCE
    }
}
