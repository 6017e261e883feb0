package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

/**
 * Refresher action for the repetition selection of [AppointmentEditFragment.setupRepetitionView],
 * run after the custom repetition dialog.
 *
 * @see [com.jalretia.iris.Activities.Calendar.AppointmentCustomRepetitionDialog]
 */
internal class RepetitionViewRefresher(
		private val fragment: AppointmentEditFragment
) : () -> Unit {
	override fun invoke() {
		// Rebuilds the repetition view after the custom dialog has changed the appointment's
		// repetition fields.
		fragment.setupRepetitionView()
	}
}
