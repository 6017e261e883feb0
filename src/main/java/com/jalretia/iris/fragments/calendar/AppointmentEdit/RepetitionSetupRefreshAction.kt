/*
 * Callback that redraws the fragment's repetition row, and is passed to the custom repetition
 * dialog.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

class RepetitionSetupRefreshAction(private val fragment: AppointmentEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupRepetitionView()
    }
}
