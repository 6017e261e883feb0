/*
 * Holds the calendar screen's state. setupData must run before updateAppointments, because it
 * opens three Realm queries: checked folders, checked shared folders and checked native calendars.
 * Their IDs and a month window around startMonth feed CalendarManager.getAppointmentsFromTo, whose
 * callback replaces appointments and fires onAppointmentsChanged. Per-day lookups then filter that
 * list in memory. openAppointment routes a tap either to the native-calendar event or to the
 * regular one.
 */
package com.jalretia.iris.fragments.calendar

import android.util.Range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kizitonwose.calendarview.model.CalendarMonth
import com.jalretia.iris.extensions.NotNullMutableLiveData
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.NativeCalendar
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Utils

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

class CalendarViewModel : ViewModel() {

    lateinit var checkedCalendars: RealmResults<Folder>
    lateinit var sharedCheckedCalendars: RealmResults<Folder>
    lateinit var checkedNativeCalendars: RealmResults<NativeCalendar>
    var currentCalendarMonth: CalendarMonth? = null

    val currentMailboxEmail = NotNullMutableLiveData(PreferencesManager.currentMailboxEmail)
    val selectedDayDate = NotNullMutableLiveData(LocalDate.now())
    var appointments: ArrayList<Appointment> = arrayListOf()

    var onAppointmentsChanged: () -> Unit = {}

    /**
     * Each increaseOlderMonths or increaseNewerMonths call widens one side of the window by this
     * many months. With the defaults, the window is 3 months back and 3 forward; one
     * increaseOlderMonths call makes it 7 back.
     */
    private var monthIncreaseValue: Long = 4
    private var monthToSubtract: Long = 3
    private var monthToAdd: Long = 3

    var startMonth: YearMonth = YearMonth.now()
    var currentMonth: YearMonth = YearMonth.now()
    var firstDayOfWeek: DayOfWeek = Utils.getFirstDayOfWeekByPreference()

    fun setupData(
        realm: Realm,
        checkedChangeListener: OrderedRealmCollectionChangeListener<RealmResults<Folder>>,
        checkedNativeCalendarStateListener: OrderedRealmCollectionChangeListener<RealmResults<NativeCalendar>>
    ) {
        // All three queries are assigned together below, so one check covers them all. Dropping
        // the old listeners stops a repeated setupData call from leaving duplicate callbacks on
        // the previous results.
        if (::checkedCalendars.isInitialized) {
            checkedCalendars.removeAllChangeListeners()
            sharedCheckedCalendars.removeAllChangeListeners()
            checkedNativeCalendars.removeAllChangeListeners()
        }

        checkedCalendars = RealmManager.getCheckedCalendarFolders(realm)
        // The same listener serves both owned and shared folder queries.
        checkedCalendars.addChangeListener(checkedChangeListener)

        sharedCheckedCalendars = RealmManager.getSharedCheckedCalendarFolders(realm)
        sharedCheckedCalendars.addChangeListener(checkedChangeListener)

        checkedNativeCalendars = RealmManager.getCheckedNativeCalendars(realm)
        checkedNativeCalendars.addChangeListener(checkedNativeCalendarStateListener)

        updateData()
    }

    fun updateData() {
        // Shared appointments are requested only for currentMonth, while updateAppointments
        // queries the whole window.
        CalendarManager.retrieveSharedAppointments(currentMonth)
        updateAppointments()
    }

    fun getFirstCalendarMonth(): YearMonth {
        return startMonth.minusMonths(monthToSubtract)
    }

    fun getLastCalendarMonth(): YearMonth {
        return startMonth.plusMonths(monthToAdd)
    }

    fun getFirstCalendarDayTimestampSeconds(): Long {
        // Midnight, local time, of the first day of the month monthToSubtract months before
        // startMonth.
        return getFirstCalendarMonth().atDay(1).atTime(0, 0)
            .atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    fun getLastCalendarDayTimestampSeconds(): Long {
        val lastCalendarMonth = getLastCalendarMonth()
        // The window end is inclusive up to the last second of the last month's final day.
        return lastCalendarMonth.atDay(lastCalendarMonth.lengthOfMonth()).atTime(23, 59, 59)
            .atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    fun increaseOlderMonths() {
        monthToSubtract += monthIncreaseValue
    }

    fun increaseNewerMonths() {
        monthToAdd += monthIncreaseValue
    }

    /**
     * setupData must have run first, or the lateinit queries throw when read.
     */
    fun updateAppointments() {
        val checkedCalendarsIds = checkedCalendars.map { it.getOwnerFolderID() }
        val sharedCheckedCalendarsIds = sharedCheckedCalendars.map { it.getOwnerFolderID() }
        val nativeCalendarIds = checkedNativeCalendars.map { it.id }

        CalendarManager.getAppointmentsFromTo(
            getFirstCalendarDayTimestampSeconds(),
            getLastCalendarDayTimestampSeconds(),
            checkedCalendarsIds.toTypedArray(),
            sharedCheckedCalendarsIds.toTypedArray(),
            nativeCalendarsIds = nativeCalendarIds.toTypedArray()
        ) {
            appointments = it
            onAppointmentsChanged()
        }
    }

    fun hasAppointmentsAtDay(dayDate: LocalDate): Boolean {
        return getAppointmentsAtDay(dayDate).isNotEmpty()
    }

    fun getSelectedDayAppointments(): List<Appointment> {
        val dayDate = selectedDayDate.value ?: LocalDate.now()
        return getAppointmentsAtDay(dayDate)
    }

    private fun getAppointmentsAtDay(date: LocalDate): List<Appointment> {
        // Day bounds use the system zone and a fixed 86400-second length.
        val dayStartTS = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // one day in seconds
        val nextDayStartTS = dayStartTS + 86400
        // Both bounds are excluded, so a start or end exactly at midnight only matches through the
        // all-day check or the full-span check below.
        val appointmentsRange = Range(dayStartTS + 1, nextDayStartTS - 1)

        return appointments.filter {
            // An appointment matches in any of these cases: it is all-day and starts or ends at
            // this midnight; it starts or ends strictly inside the day; or it spans the whole day.
            // Because && binds before ||, the all-day test only gates the midnight comparison. For
            // example, an event from 23:00 the previous day to 01:00 matches through its end.
            // Results are sorted by start, then by end.
            it.getInvite().isAllDay == true &&
                    (it.getInvite().startTS == dayStartTS || it.getInvite().endTS == dayStartTS) ||
                    appointmentsRange.contains(it.getInvite().startTS) ||
                    appointmentsRange.contains(it.getInvite().endTS) ||
                    it.getInvite().startTS <= dayStartTS && nextDayStartTS <= it.getInvite().endTS

        }.sortedWith(compareBy({ it.getInvite().startTS }, { it.getInvite().endTS }))
    }

    private val _openAppointment = MutableLiveData<Event<Appointment>>()
    val openAppointment: LiveData<Event<Appointment>> = _openAppointment

    private val _openNativeAppointment = MutableLiveData<Event<Long>>()
    val openNativeAppointment: LiveData<Event<Long>> = _openNativeAppointment

    fun openAppointment(appointment: Appointment) {
        // A native appointment is recognised by membership in NativeCalendarManager.appointments,
        // and its uuid must parse as a Long.
        if (NativeCalendarManager.appointments.contains(appointment)) {
            _openNativeAppointment.value = Event(appointment.uuid.toLong())
        } else {
            _openAppointment.value = Event(appointment)
        }
    }
}
