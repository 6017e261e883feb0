/*
 * Holds one calendar cell's day-number text and appointment indicator, looked up once so the day
 * binder can restyle recycled cells.
 */
package com.jalretia.iris.fragments.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.kizitonwose.calendarview.ui.ViewContainer
import com.jalretia.iris.R

class DayViewContainer(view: View) : ViewContainer(view) {
    val textView: TextView = view.findViewById(R.id.calendarDayText)
    val appointmentsAvailableIcon: ImageView = view.findViewById(R.id.calendarAppointmentAvailableIcon)
}
