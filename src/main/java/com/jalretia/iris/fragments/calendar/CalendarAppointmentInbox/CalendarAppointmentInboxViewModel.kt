/*
 * Holds the inbox's appointment data and its tap events. setupAppointmentList narrows a list to
 * upcoming invitations that still await the current user's reply and keeps their UUIDs. setupData
 * then queries Realm for those UUIDs, and openAppointment publishes an event wrapper that the
 * fragment observes.
 */
package com.jalretia.iris.fragments.calendar.CalendarAppointmentInbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event

import io.realm.Realm
import io.realm.RealmResults

class CalendarAppointmentInboxViewModel : ViewModel() {

    var appointmentsUUIDs: List<String> = emptyList()
    var appointments : RealmResults<Appointment>? = null

    fun setupAppointmentList(calendarAppointments: ArrayList<Appointment>) {
        val appointmentFilter = calendarAppointments.filter { appointment ->

            if (appointment.getInvite().startTS < System.currentTimeMillis() / 1000) return@filter false

            // An appointment passes only if any participant whose status is NEED_ACTIONS has an
            // email that PreferencesManager matches as the user's.
            appointment.getInvite().getParticipantUsers(Enums.AppointmentParticipationStatus.NEED_ACTIONS)
                .any { PreferencesManager.isUserEmail(it.email) }

        }

        // distinct drops repeated UUIDs, such as the same appointment appearing twice in the
        // input.
        appointmentsUUIDs = appointmentFilter
            .map { it.uuid }
            .distinct()

    }

    fun setupData(realm: Realm){
        // The query uses the UUIDs held at call time, so setupAppointmentList must run first; each
        // call replaces the previous results.
        appointments = RealmManager.getAppointments(
            appointmentsUUIDs.toTypedArray(),
            realm
        )
    }

    private val _openAppointment = MutableLiveData<Event<Appointment>>()
    val openAppointment : LiveData<Event<Appointment>> = _openAppointment
    /**
     * Each call wraps the appointment in a new Event. LiveData.setValue requires the main thread.
     */
    fun openAppointment(appointment: Appointment) { _openAppointment.value = Event(appointment) }
}
