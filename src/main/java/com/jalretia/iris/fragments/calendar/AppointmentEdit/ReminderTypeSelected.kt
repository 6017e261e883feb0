package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Activities.Calendar.AppointmentCustomReminderDialog
import com.jalretia.iris.Utils.Enums

/**
 * Handler for the reminder selection of [AppointmentEditFragment.setupReminderView],
 * is responsible for setting the selected type field in the appointment and updating the view.
 */
internal class ReminderTypeSelected(
	private val fragment: AppointmentEditFragment,
	private val ownerDialog: MaterialDialog
) : (MaterialDialog, Int, CharSequence) -> Unit {
	override fun invoke(p1: MaterialDialog, index: Int, text: CharSequence) {
		// The index maps onto AppointmentReminderDefaults by declaration order, so the displayed
		// list must match that order.
		val selectedType = Enums.AppointmentReminderDefaults.values()[index]

		// if the user has selected "CUSTOM", open the custom reminder dialog
		if (selectedType == Enums.AppointmentReminderDefaults.CUSTOM)
			// The dialog edits the appointment itself and refreshes the view through the callback;
			// the owner dialog's context is used when the fragment is detached.
			AppointmentCustomReminderDialog(
					fragment.activity ?: ownerDialog.context,
					fragment.viewModel.appointment,
					ReminderViewRefresher(fragment)).apply { show() }
		else {
			// Preset choices always reset the type to notification, replacing any type set earlier
			// through the custom dialog.
			fragment.viewModel.appointment.reminderMinutes = selectedType.minutes
			fragment.viewModel.appointment.reminderType = Enums.AppointmentReminderTypes.NOTIFICATION.ordinal
			fragment.setupReminderView()
		}
	}
}
