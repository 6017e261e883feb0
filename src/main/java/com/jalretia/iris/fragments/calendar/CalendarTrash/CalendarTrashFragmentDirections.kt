/*
 * Supplies the navigation action from the trash screen to the appointment screen, with no
 * arguments.
 */
package com.jalretia.iris.fragments.calendar.CalendarTrash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalretia.iris.R

class CalendarTrashFragmentDirections private constructor() {
    companion object {
        fun actionCalendarTrashFragmentToAppointmentNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calendarTrashFragment_to_appointment_navigation)
    }
}
