/*
 * Callback that builds the fragment's views by calling setupView.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

class OnActivityCreatedSetupAction(private val fragment : AppointmentEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupView()
    }
}
