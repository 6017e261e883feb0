/*
 * Reads an appointment id and a time span from saved-state arguments, asks CalendarManager for the
 * appointments in that span, and builds a schedule subtitle. Tapping a listed appointment emits a
 * one-shot event: a numeric id for native calendar entries, otherwise the appointment itself.
 */
package com.jalretia.iris.fragments.mail.bottomSheet.invite.appointmentinsametime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.getScheduleString
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppointmentListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Missing arguments fall back to an empty id, zero timestamps and not all-day.
     */
    val appointmentId: String = savedStateHandle.get<String>("appointmentId") ?: ""
    val startTS: Long = savedStateHandle.get<Long>("startTS") ?: 0L
    val endTS: Long = savedStateHandle.get<Long>("endTS") ?: 0L
    val isAllDay: Boolean = savedStateHandle.get<Boolean>("isAllDay") ?: false
    var subtitle: String = ""

    val appointmentInSameTime = MutableLiveData<List<Appointment>>()

    private val _openAppointmentEvent = MutableLiveData<Event<Appointment>>()
    val openAppointmentEvent: LiveData<Event<Appointment>> = _openAppointmentEvent

    private val _openNativeAppointment = MutableLiveData<Event<Long>>()
    val openNativeAppointment: LiveData<Event<Long>> = _openNativeAppointment

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    init {
        // Both ends zero means no span was passed, so the sheet is told to close, yet loading
        // still runs below.
        if (startTS == 0L && endTS == 0L) {
            _dismissEvent.value = Event(Unit)
        }
        setupData()
    }

    private fun setupData() {
        viewModelScope.launch {
            appointmentInSameTime.value = CalendarManager.getAppointmentInTimeSpan(
                appointmentId,
                startTS,
                endTS,
                isAllDay
            )
        }
        // Set at once, before the coroutine's list arrives, and as a plain var it notifies no
        // observer if changed later.
        subtitle = getScheduleString(startTS, endTS, isAllDay)
    }

    fun openAppointment(appointment: Appointment) {
        // Matching uses the appointment's equals against the native list; a uuid that is not
        // numeric makes toLong throw.
        if (NativeCalendarManager.appointments.contains(appointment)) {
            _openNativeAppointment.value = Event(appointment.uuid.toLong())
        } else {
            _openAppointmentEvent.value = Event(appointment)
        }
    }
}
