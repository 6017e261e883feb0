/*
 * Holds the selected day, splits a day's appointments into all-day and timed ones, and turns each
 * timed one into a minute range within that day for the timeline. setupTimelineViews reads
 * selectedDayDate, so the wanted day must be set before calling it. It replaces both lists and
 * publishes the ranges through timelineViews. openAppointment sends a tapped appointment to one of
 * two one-shot events, depending on whether NativeCalendarManager's list holds it.
 */
package com.jalretia.iris.fragments.calendar.CalendarTimeline

import android.util.Range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.extensions.NotNullMutableLiveData
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.models.objects.AppointmentTimelineView
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Formatter

import java.time.LocalDate
import java.time.ZoneId

class CalendarTimelineViewModel : ViewModel() {

  val selectedDayDate: NotNullMutableLiveData<LocalDate> = NotNullMutableLiveData(LocalDate.now())

  var allDayAppointments: List<Appointment> = emptyList()
  var inDayAppointments: List<Appointment> = emptyList()
  var timelineViews: MutableLiveData<List<AppointmentTimelineView>> = MutableLiveData()

  private val _openAppointment = MutableLiveData<Event<Appointment>>()
  public val openAppointment: LiveData<Event<Appointment>> = _openAppointment

  private val _openNativeAppointment = MutableLiveData<Event<Long>>()
  public val openNativeAppointment: LiveData<Event<Long>> = _openNativeAppointment

  fun setupTimelineViews(appointments: List<Appointment>) {
    // Midnight of the selected day in the system zone, as epoch seconds, turned into a day code to
    // compare with each appointment's start and end day codes.
    val selectedDayDateStartEpochSecond = selectedDayDate.value.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond()
    val selectedDay = Formatter.getDayCodeFromTS(selectedDayDateStartEpochSecond)
    val evaluatedTimelineViews = mutableListOf<AppointmentTimelineView>()

    allDayAppointments = appointments.filter { schedA -> schedA.getInvite().isAllDay == true }
    // Everything not flagged all-day, so an isAllDay of false or null lands here.
    inDayAppointments = appointments.filter { schedApp -> schedApp !in allDayAppointments }

    for (inDapp in inDayAppointments) {
      val appointmentStartDay = Formatter.getDayCodeFromTS(inDapp.getInvite().startTS)
      val appointmentEndDay = Formatter.getDayCodeFromTS(inDapp.getInvite().endTS)
      val startAppointmentDateTime = Formatter.getDateTimeFromTS(inDapp.getInvite().startTS)
      val endAppointmentDateTime = Formatter.getDateTimeFromTS(inDapp.getInvite().endTS)
      // Clips appointments that cross midnight to the selected day: one running from 22:00 the day
      // before to 01:30 on the selected day gives start 0 and end 90.
      val startMinute = if (selectedDay == appointmentStartDay) startAppointmentDateTime.minuteOfDay else 0
      val endMinute = if (selectedDay == appointmentEndDay) endAppointmentDateTime.minuteOfDay else 1440

      val timeRange = Range(startMinute, endMinute)
      evaluatedTimelineViews.add(AppointmentTimelineView(inDapp.uuid, timeRange))
    }

    // Assigning value publishes on the calling thread, so this must run on the main thread.
    timelineViews.value = evaluatedTimelineViews
  }

  fun openAppointment(appointment: Appointment) {
    // A native appointment is sent by its uuid parsed as a Long, so a non-numeric uuid throws
    // here.
    if(NativeCalendarManager.appointments.contains(appointment)) {
      _openNativeAppointment.value = Event(appointment.uuid.toLong())
    } else {
      _openAppointment.value = Event(appointment)
    }
  }

}
