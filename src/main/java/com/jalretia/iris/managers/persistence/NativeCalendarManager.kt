/*
 * Mirrors the device's calendars and events (read through the Android calendar provider) into app
 * data. Calendars are stored in Realm, and events are kept in an in-memory list.
 * fetchNativeCalendars reads each calendar, groups it under its account name and starts a
 * background fetchEvents for it. It then syncs the groups to Realm. fetchEvents turns each event
 * row into an Appointment with an Invite and appends it to the shared appointments list under a
 * lock on this object. The two query methods copy that list under the same lock and filter the
 * copy for a time window.
 */
package com.jalretia.iris.managers.persistence

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentSyncUseCase
import com.jalretia.iris.extensions.areDigitsOnly
import com.jalretia.iris.extensions.convertInLocalAllDayTS
import com.jalretia.iris.extensions.getIntValue
import com.jalretia.iris.extensions.getLongValue
import com.jalretia.iris.extensions.getStringValue
import com.jalretia.iris.extensions.queryCursor
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.GroupCalendar
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.NativeCalendar
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.ICSParser
import com.jalretia.iris.utils.ensureBackgroundThread
import kotlin.collections.ArrayList
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object NativeCalendarManager {

    /**
     * Invoked with UseCase.None() before any fetch; a false result stops fetchNativeCalendars
     * before it touches the provider or Realm.
     */
    private val capabilityAppointmentSyncUseCase = CapabilityAppointmentSyncUseCase()

    /**
     * Written by background threads in fetchEvents and read by the query methods, always inside
     * synchronized(NativeCalendarManager). Any new access should take the same lock. Entries are
     * only added here, never updated or removed.
     */
    var appointments: ArrayList<Appointment> = ArrayList() // Contains the appointments of the native calendars

    /** Check read calendars permissions and require it if needed
     * @param activity The activity from which it must check permission validity
     */
    fun checkPermissions(activity: Activity) {
        // Does nothing when READ_CALENDAR is already granted.
        if (!hasPermission(activity)) {
            // The result is delivered to the activity's onRequestPermissionsResult with request
            // code 200.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR), 200)
        }
    }

    fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    fun fetchNativeCalendars() {
        // Both checks must pass: without the permission the provider query would be refused, and
        // the capability use case can turn syncing off.
        if (!hasPermission(IrisApplication.context) || !capabilityAppointmentSyncUseCase(UseCase.None()))
            return
        // An activity is needed because the queryCursor helper is called on it; with none in the
        // foreground nothing is fetched.
        val currentActivity = IrisApplication.currentActivity ?: return
        val realmInstance = RealmManager.getRealmInstance()

        //Here we read the data about the calendars
        val uri = CalendarContract.Calendars.CONTENT_URI

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
        )

        val nativeCalendars = ArrayList<GroupCalendar>()
        // Runs the block once per calendar row. The empty selection string is passed through to
        // the helper.
        currentActivity.queryCursor(uri, projection, "") { cursor ->
            val group = GroupCalendar()
            // The account name becomes the group key, so calendars of one account end up in a
            // single GroupCalendar.
            group.name = cursor.getStringValue(CalendarContract.Calendars.ACCOUNT_NAME)

            val calendar = NativeCalendar().apply {
                id = cursor.getStringValue(CalendarContract.Calendars._ID)
                title = cursor.getStringValue(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                color = cursor.getIntValue(CalendarContract.Calendars.CALENDAR_COLOR)
                accessLevel = cursor.getIntValue(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL)
            }

            group.calendars.add(calendar)
            // The first calendar of an account brings its new group into the list. Later ones are
            // added to the existing group and the fresh group object is discarded. For example,
            // three calendars under one account give one group holding three calendars.
            if (!nativeCalendars.any { it.name == group.name }) {
                nativeCalendars.add(group)
            } else {
                nativeCalendars.first { it.name == group.name }.calendars.add(calendar)
            }


            // Starts an asynchronous read, so events may still be arriving in appointments after
            // this method returns.
            fetchEvents(calendar.id)
        }
        val nativeGroupCalendarsNames = nativeCalendars.map { it.name }
        val existingGroupCalendars = RealmManager.getGroupCalendars(realmInstance)
        // Groups stored in Realm whose names no longer appear among the device accounts are
        // collected for deletion. The current groups are then created or updated.
        val existingGroupCalendarsNames = existingGroupCalendars
            .filter { !nativeGroupCalendarsNames.contains(it.name) }
            .map { it.name }
        RealmManager.deleteGroupCalendars(existingGroupCalendarsNames.toTypedArray(), realmInstance)
        RealmManager.createOrUpdateNativeCalendar(nativeCalendars.toList(), realmInstance)
        // The Realm instance opened above is closed only after both writes.
        RealmManager.closeRealmInstance(realmInstance)
    }

    /**
     * This function reads the events of a native calendar and adds them to the appointments variable
     *
     * @param calendarId insert the ID of the calendar you want parse
     */
    private fun fetchEvents(calendarId: String) {
        // The whole read runs off the calling thread; the work is queued and this method returns
        // at once.
        ensureBackgroundThread {
            val currentActivity = IrisApplication.currentActivity ?: return@ensureBackgroundThread
            val exceptions = ArrayList<String>()
            val calendarContentUri = CalendarContract.Events.CONTENT_URI
            val projection = arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.DURATION,
                CalendarContract.Events.EXDATE,
                CalendarContract.Events.ALL_DAY,
                CalendarContract.Events.RRULE,
                CalendarContract.Events.ORIGINAL_ID,
                CalendarContract.Events.ORIGINAL_INSTANCE_TIME,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.EVENT_TIMEZONE,
                CalendarContract.Events.CALENDAR_TIME_ZONE,
                CalendarContract.Events.DELETED,
                CalendarContract.Events.AVAILABILITY
            )
            // Limits the query to events belonging to the one calendar being read.
            val selection = "${CalendarContract.Events.CALENDAR_ID} = $calendarId"
            // An exception anywhere in the loop ends it, so rows after the failing one in this
            // calendar are not read. Appointments already added stay in the list.
            try {
                currentActivity.contentResolver.query(
                    calendarContentUri, projection,
                    selection, null, null
                )?.use { eventCursor ->
                    if (eventCursor.moveToFirst()) {
                        do {
                            // Rows flagged as deleted in the provider are skipped entirely.
                            val isDeleted = eventCursor.getIntValue(CalendarContract.Events.DELETED) == 1
                            if (!isDeleted) {
                                val appointment = Appointment()
                                val invite = Invite()
                                appointment.uuid = eventCursor.getStringValue(CalendarContract.Events._ID)
                                // The calendar id is stored in iCalID; the query methods filter on
                                // it against their calendarIds argument.
                                appointment.iCalID = calendarId
                                invite.title = eventCursor.getStringValue(CalendarContract.Events.TITLE) ?: ""
                                invite.appointmentDescription =
                                    eventCursor.getStringValue(CalendarContract.Events.DESCRIPTION) ?: ""
                                invite.isAllDay = eventCursor.getIntValue(CalendarContract.Events.ALL_DAY) == 1
                                invite.location = eventCursor.getStringValue(CalendarContract.Events.EVENT_LOCATION) ?: ""
                                invite.freeBusyStatus =
                                    getEventAvailabilityText(eventCursor.getIntValue(CalendarContract.Events.AVAILABILITY))
                                // The event's own zone is used first, then the calendar's zone,
                                // then the device default, so the timezone is never null.
                                val currentTz = eventCursor.getStringValue(CalendarContract.Events.EVENT_TIMEZONE)
                                    ?: eventCursor.getStringValue(CalendarContract.Events.CALENDAR_TIME_ZONE)
                                    ?: DateTimeZone.getDefault().id
                                invite.timeZone = currentTz
                                // Provider times are in milliseconds; dividing by 1000 stores
                                // seconds, e.g. 1500000 ms becomes 1500.
                                val startTS = eventCursor.getLongValue(CalendarContract.Events.DTSTART) / 1000
                                val endTS = eventCursor.getLongValue(CalendarContract.Events.DTEND) / 1000
                                // Safe to unwrap because isAllDay was assigned a Boolean just
                                // above.
                                if (invite.isAllDay!!) {
                                    // Taking one second off the end keeps it inside the event's
                                    // last day. A one-day event from 86400 to 172800 becomes 86400
                                    // to 172799, and both values then convert to the same local
                                    // day.
                                    val (extendedStartTS, extendedEndTS) = getTSForAllDayAppointment(
                                        timezone = currentTz,
                                        startTS = startTS,
                                        endTS = endTS - 1 // The native calendar sets the end of the event as the start of the next day by default
                                    )
                                    invite.startTS = extendedStartTS
                                    invite.endTS = extendedEndTS
                                } else {
                                    invite.startTS = startTS
                                    // When DTEND reads as 0, the end is computed from the DURATION
                                    // text as startTS plus its parsed seconds. An empty string is
                                    // passed when DURATION is absent.
                                    invite.endTS = if (endTS == 0L) {
                                        invite.startTS + ICSParser().parseDurationSeconds(
                                            eventCursor.getStringValue(
                                                CalendarContract.Events.DURATION
                                            ) ?: ""
                                        )
                                    } else {
                                        endTS
                                    }
                                }
                                // Produces "calendarId-eventId", which is added to the local
                                // exceptions list.
                                val importId =
                                    getCalDAVEventImportId(accountName = calendarId, eventId = appointment.uuid)
                                // The RRULE is parsed against the already converted start, so
                                // all-day events use the extended start.
                                val repetition = ICSParser().parseRepeatInterval(
                                    eventCursor.getStringValue(CalendarContract.Events.RRULE) ?: "",
                                    invite.startTS
                                )
                                invite.repeatInterval = repetition.repeatInterval
                                invite.repeatRule = repetition.repeatRule
                                invite.repeatLimit = repetition.repeatLimit
                                exceptions.add(importId)
                                val rExceptions = eventCursor.getStringValue(CalendarContract.Events.EXDATE) ?: ""
                                // EXDATE values of 8 characters or fewer are ignored.
                                if (rExceptions.length > 8) {
                                    val repetitionExceptions = rExceptions.split("\n")
                                    // Each line is split on commas and semicolons, and only tokens
                                    // starting with a digit are kept. A prefix such as a TZID=
                                    // label is therefore dropped.
                                    repetitionExceptions.forEach { exception ->
                                        exception.split(",", ";").filter { it.isNotEmpty() && it[0].isDigit() }
                                            .forEach {
                                                // Tokens ending in Z are parsed as UTC and shifted
                                                // by the device's current offset before being
                                                // reduced to a day code. With a +3600000 ms offset,
                                                // 23:30Z moves to 00:30, which falls on the
                                                // following day.
                                                if (it.endsWith("Z")) {
                                                    val exceptionDateTime =
                                                        DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'").parseDateTime(it)
                                                    val currentReminderOffset =
                                                        DateTimeZone.getDefault()
                                                            .getOffset(System.currentTimeMillis())
                                                    val reminderDateTime = exceptionDateTime.plusMillis(currentReminderOffset)
                                                    appointment.repetitionExceptions.add(
                                                        Formatter.getDayCodeFromDateTime(
                                                            reminderDateTime
                                                        )
                                                    )
                                                } else if (it.substring(0, 8).areDigitsOnly()) {
                                                    appointment.repetitionExceptions.add(it.substring(0, 8))
                                                }
                                            }
                                    }
                                }
                                appointment.setInvite(invite)
                                // Locks the same monitor as the readers. An appointment whose uuid
                                // is already present is kept, and the new one is dropped, so
                                // repeated fetches do not duplicate entries.
                                synchronized(NativeCalendarManager) {
                                    if (!appointments.any { it.uuid == appointment.uuid }) {
                                        appointments.add(appointment)
                                    }
                                }
                            }
                        } while (eventCursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // Events that cannot be read are skipped
            }
        }
    }

    // Removes all native Calendars
    fun removeAllNativeCalendars() {
        // Delegates entirely to RealmManager; the in-memory appointments list is left untouched.
        RealmManager.removeAllNativeCalendar()
    }

    /**
     * Maps the provider's AVAILABILITY constants to the app enum; any other value, including null,
     * gives null.
     */
    private fun getEventAvailabilityText(eventTransparency: Int?): Enums.AppointmentFreeBusyList? {
        return when {
            eventTransparency == CalendarContract.Events.AVAILABILITY_BUSY -> Enums.AppointmentFreeBusyList.BUSY
            eventTransparency == CalendarContract.Events.AVAILABILITY_FREE -> Enums.AppointmentFreeBusyList.FREE
            eventTransparency == CalendarContract.Events.AVAILABILITY_TENTATIVE -> Enums.AppointmentFreeBusyList.TENTATIVE
            else -> null
        }
    }

    private fun getCalDAVEventImportId(accountName: String, eventId: String) = "$accountName-$eventId"

    /** This function returns the non-repeating appointments of the selected calendars
     * that fall in the enquiring period
     * @param fromTS Start of the enquiring period
     * @param toTS End of the enquiring period
     * @param calendarIds Array of selected calendar's ID
     * @return Array of appointment that fits the set parameters
     */
    fun getAppointmentFromTo(fromTS: Long, toTS: Long, calendarIds: Array<String>): ArrayList<Appointment> {
        val apps: ArrayList<Appointment> = ArrayList()
        // Filters a copy taken under the lock, so the filter cannot see concurrent additions.
        // Overlap is inclusive at both ends: an appointment from 100 to 200 matches a window from
        // 200 to 300 because 100 <= 300 and 200 >= 200. Appointments with a repeatInterval of null
        // or 0 are the only ones kept.
        apps.addAll(synchronized(NativeCalendarManager) { ArrayList(appointments) }.filter {
            (it != null) && calendarIds.contains(it.iCalID) &&
                    (it.getInvite().startTS <= toTS) && (it.getInvite().endTS >= fromTS) &&
                    (it.getInvite().repeatInterval == null ||
                            it.getInvite().repeatInterval == 0)
        })
        return apps
    }

    /**Return the recurrences in the enquiring period of the repeatable apps that start before the toTS
     * @param fromTS Start of the enquiring period
     * @param toTS End of the enquiring period
     * @param calendarIds Array of selected calendar's ID
     * @return appointments list*/
    fun getRepeatableAppointmentsFromTo(
        fromTS: Long,
        toTS: Long,
        calendarIds: Array<String>
    ): List<Appointment> {
        val apps: ArrayList<Appointment> = ArrayList()
        // Only the start is compared against toTS, since later recurrences of an earlier-starting
        // series may still fall inside the window. Series ending before fromTS are left to the
        // recurrence expansion.
        apps.addAll(synchronized(NativeCalendarManager) { ArrayList(appointments) }.filter {
            calendarIds.contains(it.iCalID) &&
                    it.getInvite().startTS <= toTS && it.isRepeatable
        })
        val returnedValues: ArrayList<Appointment> = ArrayList()
        for (app in apps) {
            // getNativeRecurrences is an extension defined in CalendarManager, so it is only
            // reachable inside with(CalendarManager). Its results for every app are concatenated
            // in list order.
            returnedValues += with(CalendarManager) { app.getNativeRecurrences(fromTS, toTS) }
        }
        return returnedValues
    }

    /** All-day events have their start date and end date at 00:00 of the initial/final day
     * of the event (iCal) so the function converts the start and end TS of the event
     * to the local all-day timestamps of the given timezone
     * @param timezone The timezone of the event
     * @param startTS INITIAL timestamp of the event
     * @param endTS FINAL timestamp of the event
     * @return The pair representing the start and the end timestamps*/
    private fun getTSForAllDayAppointment(timezone: String, startTS: Long, endTS: Long): Pair<Long, Long> {
        // Each timestamp is converted with the event's timezone, and the results are divided by
        // 1000 before being returned. Callers pass the end already reduced by one second.
        val startTSExtended = startTS.convertInLocalAllDayTS(timezone)
        val endTSExtended = (endTS).convertInLocalAllDayTS(timezone)
        return Pair(startTSExtended / 1000, endTSExtended / 1000)
    }
}
