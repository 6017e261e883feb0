/*
 * Handles a reminder choice: a preset is written onto the invite and the reminder row is redrawn,
 * while the custom entry opens its own dialog, which redraws the row through its callback.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.activities.calendar.AppointmentCustomReminderDialog
import com.jalretia.iris.utils.Enums

class ReminderSelectedAction(private val fragment: AppointmentEditFragment, private val dialog: MaterialDialog) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(source: MaterialDialog, index: Int, text: CharSequence) {
        val selection = Enums.AppointmentReminderDefaults.values()[index]
        if(selection==Enums.AppointmentReminderDefaults.CUSTOM) {
            // Falls back to the list dialog's context when the fragment is detached.
            AppointmentCustomReminderDialog(fragment.activity ?: dialog.context, fragment.viewModel.invite, ReminderSetupRefreshAction(fragment)).show()
        } else {
            fragment.viewModel.invite.reminderMinutes = selection.minutes
            // Presets are always notification reminders, stored as the enum's ordinal.
            fragment.viewModel.invite.reminderType = Enums.AppointmentReminderTypes.NOTIFICATION.ordinal
            fragment.setupReminderView()
        }
    }
}
