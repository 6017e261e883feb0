/*
 * Provides the navigation action from the inbox to the appointment screens as argument-free
 * NavDirections; the private constructor leaves only the companion factory.
 */
package com.jalretia.iris.fragments.calendar.CalendarAppointmentInbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalretia.iris.R

class CalendarAppointmentInboxFragmentDirections private constructor() {
    companion object {
        fun actionCalendarAppointmentInboxToAppointmentNavigation() : NavDirections =
            ActionOnlyNavDirections(R.id.action_calendarAppointmentInbox_to_appointment_navigation)
    }
}
