/*
 * Looks up a calendar day cell's text and icon views once, so day-binding code can reuse them
 * without searching again.
 */
package com.jalretia.iris.Fragments.Calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.jalretia.iris.R

class CalendarDayViewContainer(view: View) : ViewContainer(view) {
	/**
	 * A layout without either id makes construction throw, because both fields are non-null.
	 */
	val textView: TextView = view.findViewById(R.id.calendarDayText)
	val appointmentsAvailableIcon: ImageView = view.findViewById(R.id.calendarAppointmentAvailableIcon)
}
