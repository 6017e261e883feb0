/*
 * Holds the appointment to show. It is set directly or resolved from a stored ID plus the
 * occurrence's start and end times, using a Realm instance opened and closed within the call.
 */
package com.jalretia.iris.fragments.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums

class ShareCalendarInfo: ViewModel() {

    private val _appointment = MutableLiveData<Appointment>()
    val appointment: LiveData<Appointment> = _appointment

    fun setAppointment(appointment: Appointment) {
        _appointment.value = appointment
    }

    fun setAppointmentFromInvite(appointmentId: String, startTS: Long, endTS: Long) {
        val realm = RealmManager.getRealmInstance()

        // If the ID is not found, nothing is published.
        RealmManager.getAppointment(appointmentId, realm)?.let {
            val appointmentToOpen: Appointment

            // Non-repeating appointments, and occurrences whose times match the stored ones, open
            // as stored; other cases look up the matching recurrence.
            if (it.getInvite().getRepetitionFrequency() == Enums.AppointmentRepetitionFrequencies.NONE ||
                it.getInvite().startTS == startTS && it.getInvite().endTS == endTS
            ) {
                appointmentToOpen = it
            } else {
                val recurrences = CalendarManager.run { it.getRecurrences(
                    startTS, endTS, realm
                ) }
                // With no recurrence at the given start and end, the stored appointment opens.
                appointmentToOpen = recurrences.firstOrNull() ?: it
            }

            _appointment.value = appointmentToOpen
        }

        RealmManager.closeRealmInstance(realm)
    }
}
