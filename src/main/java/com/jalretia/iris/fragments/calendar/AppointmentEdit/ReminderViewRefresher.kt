package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

/**
 * Refresher action for the reminder selection of [AppointmentEditFragment.setupReminderView],
 * run after the custom reminder dialog.
 *
 * @see [com.jalretia.iris.Activities.Calendar.AppointmentCustomReminderDialog]
 */
internal class ReminderViewRefresher(
	private val fragment: AppointmentEditFragment
) : () -> Unit {
	override fun invoke() {
		// Rebuilds the whole reminder view so it reflects whatever the custom dialog wrote into
		// the appointment.
		fragment.setupReminderView()
	}
}
