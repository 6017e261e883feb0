package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Action for the dialog of [AppointmentEditFragment.onDoneButtonPressed]: does nothing.
 */
internal object DoneButtonPressedDialogAction : (MaterialDialog) -> Unit {
	/**
	 * Intentionally empty: choosing this option only closes the dialog and leaves the edit state
	 * unchanged.
	 */
	override fun invoke(action: MaterialDialog) {}
}
