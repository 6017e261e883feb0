/*
 * Builds NavDirections for three navigation actions leaving the calendar screen, each carrying
 * only an action ID and no arguments. The private constructor makes the companion functions the
 * only entry point.
 */
package com.jalretia.iris.fragments.calendar

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

class CalendarFragmentDirections private constructor() {
  companion object {
    fun actionNavCalendarToAppointmentEditActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_calendar_to_appointmentEditActivity)

    fun actionNavCalendarToCalendarAppointmentInbox(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_calendar_to_calendarAppointmentInbox)

    fun actionNavCalendarToAppointmentNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_calendar_to_appointment_navigation)
  }
}
