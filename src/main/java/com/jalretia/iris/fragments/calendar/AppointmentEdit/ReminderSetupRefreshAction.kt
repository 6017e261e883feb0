/*
 * Callback that redraws the fragment's reminder row, and is passed to the custom reminder dialog.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

class ReminderSetupRefreshAction(private val fragment: AppointmentEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupReminderView()
    }
}
