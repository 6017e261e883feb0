/*
 * Exposes a single navigation action from the appointment screen to contact details as a
 * NavDirections object with no arguments.
 */
package com.jalretia.iris.fragments.calendar.appointment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

class AppointmentFragmentDirections private constructor() {
    companion object {
        fun actionAppointmentFragmentToNavigationContactDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_appointmentFragment_to_navigation_contact_details)
    }
}
