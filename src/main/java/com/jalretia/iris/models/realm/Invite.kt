/*
 * Stores one calendar invitation as an embedded Realm object and turns its raw fields into things
 * the app can show and use for scheduling. Method, visibility and free/busy status are kept as
 * strings and read back through typed enum properties. addIntervalTime moves startTS and endTS
 * forward by one repetition step, using the recurrence fields and the helpers addMonthsWithSameDay
 * and addXthDayInterval. The remaining methods build text from the same fields: schedule,
 * reminder, repetition, location, notes and the invite headline. They also split `users` into
 * organizer, attendees, resources and rooms.
 */
package com.jalretia.iris.models.realm

import android.content.Context
import android.text.format.DateUtils
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.isXDailyRepetition
import com.jalretia.iris.extensions.isXMonthlyRepetition
import com.jalretia.iris.extensions.isXWeeklyRepetition
import com.jalretia.iris.extensions.isXYearlyRepetition
import com.jalretia.iris.extensions.repetitionBit
import com.jalretia.iris.extensions.getTime
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.extensions.containsAnEmail
import com.jalretia.iris.extensions.formatContentForHTML
import com.jalretia.iris.extensions.isValidHTML
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.MeetingRoom
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.getScheduleString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Embedded, so an Invite is only stored inside a parent Realm object, never as a top-level one.
 */
@RealmClass(embedded = true)
open class Invite : RealmObject() {
    var id :String = ""
    var appointmentID :String=""
    var title :String? = null
    var sequence :Int = 0
    /**
     * Epoch seconds: the code passes it to Instant.ofEpochSecond and multiplies it by 1000 for
     * millisecond APIs. endTS uses the same unit.
     */
    var startTS :Long = 0
    var endTS :Long = 0
    var timeZone :String? = null
    var location :String? = null
    var replyIsRequired :Boolean = false
    /**
     * Raw method string; the `method` property reads and writes it through the Method enum.
     */
    private var _method :String? = null
    var isAllDay :Boolean? = null
    var recurrenceId :String? = null
    var isException :Boolean = false
    /**
     * Interval in seconds: 86400 is handled as a single day, and other whole-day multiples are
     * added as calendar days in addIntervalTime.
     */
    var repeatInterval :Int? = null
    /**
     * Meaning depends on frequency. For weekly it is a bitmask of repetitionBit() values; for
     * monthly and yearly, 1, 2 and 4 select the day-of-month, last-weekday and nth-weekday forms.
     */
    var repeatRule :Int? = null
    /**
     * Sign-encoded end: negative is a count of occurrences, 0 is forever, positive is an end date
     * (see getRepetitionEnd).
     */
    var repeatLimit :Long? = null
    var status :String? = null
    var appointmentDescription :String? = null
    var appointmentDescriptionHTML :String? = null
    var lastUpdated :Long = 0
    /**
     * Comma-separated list of change keys, parsed by getChanges.
     */
    var commaSeparatedChanges :String? = null
    var reminderMinutes :Int? = null
    /**
     * Used as an ordinal index into Enums.AppointmentReminderTypes.values() by getReminderType.
     */
    var reminderType :Int? = null
    private var _freeBusyStatus :String? = null
    var hasOrganizerPrivileges :Boolean = false
    private var _visibility :String? = null
    var multiparts = RealmList<Multipart>()
    var users= RealmList<AppointmentUser>()
    var metaDataList= RealmList<MetaData>()

    /**
     * Typed view over _visibility; setting null clears the stored string.
     */
    var visibility :Enums.AppointmentVisibilityTypesList?
        get() = Enums.AppointmentVisibilityTypesList.getEnumFromZimbraValue(_visibility)
        set(value) {
            val newValue = value?.zimbraValue
            _visibility = newValue
        }


    var freeBusyStatus :Enums.AppointmentFreeBusyList?
    get() = Enums.AppointmentFreeBusyList.getEnumFromZimbraValue(_freeBusyStatus)
    set(newFreeBusyStatus) {
        _freeBusyStatus = newFreeBusyStatus?.zimbraValue
    }



    /**
     * Linear match of _method against each Method.value; any unmatched or null string reads as
     * null.
     */
    var method: Method?
        get() {
            Method.values().forEach {
                if (it.value == _method){
                    return it
                }
            }
            return null
        }
        set(value) {
            _method = value?.value
        }

    val isReply :Boolean
        get() = method == Method.REPLY
    val isRequest :Boolean
        get() = method == Method.REQUEST
    val isCounter :Boolean
        get() = method == Method.COUNTER
    val isCancelled :Boolean
        get() = method == Method.CANCEL

    enum class Method (val value :String) {
            PUBLISH("PUBLISH"),
            REQUEST("REQUEST"),
            REPLY("REPLY"),
            ADD("ADD"),
            CANCEL("CANCEL"),
            REFRESH("REFRESH"),
            COUNTER("COUNTER"),
            DECLINECOUNTER("DECLINECOUNTER");

            companion object {
                /**
                 * Exact, case-sensitive match on the stored string; unknown values return null
                 * rather than throwing.
                 */
                fun fromZimbraValue(zimbraValue :String) :Method? {
                    values().forEach {
                        if (it.value == zimbraValue){
                            return it
                        }
                    }
                    return null
                }
            }
    }

    /**
     * Buckets both start days into week numbers by dividing start-of-day milliseconds by 6.048E8
     * (ms per week) and rounding. It then checks that the week gap is a multiple of
     * repeatInterval/604800. Example: interval 1209600 gives 2, and a gap of 4 weeks gives 4 % 2
     * == 0, so true.
     */
    fun isOnProperWeek(initialStartTS :Long) :Boolean {
        val initialTSDate = Formatter.getDateTimeFromTS(initialStartTS).withTimeAtStartOfDay().millis.toFloat()
        val instanceTSDate = Formatter.getDateTimeFromTS(this.startTS).withTimeAtStartOfDay().millis.toFloat()
        val days = initialTSDate.div(6.048E8f)
        val weeksBetweenInitialTSAndInstanceTS  = days.roundToInt() - instanceTSDate.div(6.048E8f).roundToInt()
        return weeksBetweenInitialTSAndInstanceTS % (repeatInterval?:0).div(604800) == 0
    }


    /**
     * Advances this instance by one repetition step, computed in the original's time zone (UTC if
     * it has none). endTS is then shifted by the same amount, so the duration is kept. Example:
     * start 1000, end 4600, new start 87400 gives new end 91000.
     */
    fun addIntervalTime(original :Invite) {
        var currStart = Formatter.getDateTimeFromTS(startTS).withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone(original.timeZone?:"UTC")))
        currStart = if (repeatInterval == 86400){
            currStart.plusDays(1)
        } else {
            // Yearly is checked before monthly. The repeatRule codes 2 and 4 reuse the nth-weekday
            // logic; any other rule adds repeatInterval/31536000 years.
            if ((repeatInterval?:0).isXYearlyRepetition) {
                when(repeatRule) {
                    2 -> {addXthDayInterval(currStart, original, true)}
                    4 -> {addXthDayInterval(currStart, original, false)}
                    else -> { currStart.plusYears((repeatInterval?:0).div(31536000))}
                }
            } else {
                if ((repeatInterval?:0).isXMonthlyRepetition){
                    when(repeatRule) {
                        1 -> {addMonthsWithSameDay(currStart, original)}
                        2 -> {addXthDayInterval(currStart, original, true)}
                        4 -> {addXthDayInterval(currStart, original, false)}
                        else -> {
                            //Last day of the month
                            val rightMonth = currStart.plusMonths((repeatInterval?:0).div(2592001))
                            // withMaximumValue moves to the last day of the target month, whatever
                            // day currStart was on.
                            rightMonth.dayOfMonth().withMaximumValue()
                        }
                    }
                } else {
                    // Weekly series step one day at a time; choosing which of those days belong to
                    // the series is left outside this method.
                    if ((repeatInterval?:0).isXWeeklyRepetition){
                        //Advance one day at a time
                        currStart.plusDays(1)
                    } else {
                        // Whole-day intervals are added as calendar days so DST does not shift the
                        // start hour; any other interval is added as plain seconds.
                        if ((repeatInterval?:0) % 86400 == 0) currStart.plusDays((repeatInterval?:0) / 86400) else currStart.plusSeconds(repeatInterval?:0)
                    }
                }
            }
        }

        // Joda millis back to epoch seconds; any sub-second part is dropped.
        val newStartTS = currStart.millis.div(1000)
        val newEndTS = endTS - startTS + newStartTS

        startTS = newStartTS
        endTS = newEndTS
    }

    /**
     * Keeps the series on the original start's day of month. If an earlier step landed on a short
     * month (for example the 28th in February), the next step returns to the original day: March
     * 28 becomes March 31 for a series started on the 31st. Days the target month lacks are capped
     * at its last day.
     */
    private fun addMonthsWithSameDay(currStart: DateTime, original: Invite) :DateTime {
        val currStartInitialDate = Formatter.getDateTimeFromTS(original.startTS)
        val newDateTime = currStart.plusMonths((repeatInterval?:0).div(2592001))
        return if (newDateTime.dayOfMonth == currStartInitialDate.dayOfMonth){
            newDateTime
        } else {
            newDateTime.withDayOfMonth(minOf(currStartInitialDate.dayOfMonth, newDateTime.dayOfMonth().maximumValue))
        }
    }

    /**
     * Finds the same nth weekday in the month that is repeatInterval/2592001 months ahead.
     * originalWeekOfTheMonth is zero-based: day 15 gives (15-1)/7 = 2, the third occurrence.
     */
    private fun addXthDayInterval(currStart :DateTime, original :Invite, forceLastWeekday :Boolean) :DateTime {
        val originalDayOfWeek = currStart.dayOfWeek
        val originalDayOfMonth = currStart.dayOfMonth
        var originalWeekOfTheMonth = (originalDayOfMonth - 1) / 7
        // Anchors on the 7th and then moves to the wanted weekday within the same Joda week, which
        // lands somewhere from the 1st to the 13th.
        var rightMonth = currStart.withDayOfMonth(7).plusMonths((repeatInterval?:0).div(2592001)).withDayOfWeek(originalDayOfWeek)

        // Reduces to the first occurrence of that weekday. Example: the 7th is a Wednesday and
        // Sunday is wanted, so withDayOfWeek gives the 11th, and 11 % 7 = 4 makes the 4th the
        // first Sunday.
        var dayToCheck = rightMonth.dayOfMonth % 7
        if (dayToCheck == 0) {
            dayToCheck = rightMonth.dayOfMonth
        } //Handle case where the wanted weekday falls on the 7th

        // For fourth or fifth occurrences, looks one week past the original start: if that falls
        // in the next month, the original was the last such weekday, marked as -1.
        if (forceLastWeekday && (originalWeekOfTheMonth == 3 || originalWeekOfTheMonth == 4)) {
            val oldMonth = Formatter.getDateTimeFromTS(original.startTS).monthOfYear
            val newDateMonth = Formatter.getDateTimeFromTS(original.startTS).plusDays(7).monthOfYear
            originalWeekOfTheMonth = if (oldMonth != newDateMonth){
                -1
            } else {
                originalWeekOfTheMonth
            }
        }

        val daysInNewMonth = rightMonth.dayOfMonth().maximumValue
        var dayOfMonthWillBe = dayToCheck + originalWeekOfTheMonth * 7

        // A fifth occurrence that the new month lacks falls back one week. Example: dayToCheck 5
        // with index 4 gives 33, which becomes 26 in a 30-day month.
        if (dayOfMonthWillBe > daysInNewMonth){
            dayOfMonthWillBe-=7
        }
        if (originalWeekOfTheMonth == -1) {
            // Last occurrence: the largest day that is dayToCheck plus whole weeks and still
            // within the month. Example: 4 + (31-4)/7*7 = 25.
            val lastDay = dayToCheck+(daysInNewMonth-dayToCheck)/7*7 //If originally it's the last
            dayOfMonthWillBe = lastDay
        }

        rightMonth = rightMonth.withDayOfMonth(dayOfMonthWillBe)
        return rightMonth
    }

    /**
     * Tokens are compared exactly with no trimming, so unknown or padded tokens are dropped.
     * Duplicates are kept in order, and a null field gives an empty list.
     */
    fun getChanges() :ArrayList<Changes> {
        val changes = ArrayList<Changes>()
        val changesArray = commaSeparatedChanges?.split(",")
        changesArray?.forEach {string ->
            Changes.values().find { string == it.zimbraValue }?.let { changes.add(it) }
        }
        return changes
    }

    enum class Changes(val zimbraValue : String){
        SUBJECT("subject"),
        LOCATION("location"),
        TIME("time"),
        RECURRENCE("recurrence"),
    }


    fun getScheduleString() :String {
        return getScheduleString(startTS, endTS, this.isAllDay==true)
    }

    /**
     * Builds a notification line with a relative suffix at minute resolution, for example "all day
     * (in 5 minutes)". For a same-day event it shows "start - end" or the all-day label. For an
     * event spanning days, in the system zone, it shows only "@ start" or the all-day label.
     */
    fun getScheduleNotificationString() :String {
        val ctx = IrisApplication.irisContext
        val startDate: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(startTS), ZoneId.systemDefault())
        val endDate: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(endTS), ZoneId.systemDefault())
        val relativeTimeSpanString: CharSequence =
            DateUtils.getRelativeTimeSpanString(startTS * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

        val isOnSameDay = startDate.toLocalDate() == endDate.toLocalDate()
        if (isOnSameDay) {
            val allDayOnEventStr =
                if (isAllDay == true){
                    ctx.getString(R.string.all_day)
                } else {
                    "${startTS.getTime()} - ${endTS.getTime()}"
                }
            return "$allDayOnEventStr ($relativeTimeSpanString)"
        } else {
            return if (isAllDay == true) {
                val allDayStart = ctx.getString(R.string.all_day)
                "$allDayStart ($relativeTimeSpanString)"
            } else {
                val startTime = "@ ${startTS.getTime()}"
                "$startTime ($relativeTimeSpanString)"
            }
        }
    }

    /**
     * With meeting rooms enabled, the raw location is used. Otherwise, ";"-separated segments that
     * contain an email are removed. If nothing is left, the result is null; a whitespace-only
     * remainder trims to an empty string.
     */
    fun getLocationText(meetingRoomsFunctionality :Boolean) :String? {
        var locationDescription = if (meetingRoomsFunctionality) {
            location
        } else { //We have only resources, and if we remove all the resources mail we are left with the decriptive name of the resource
            location?.split(";")?.filter { !it.containsAnEmail() }?.joinToString(";")?.takeIf { it.isNotEmpty() }
        }
        return locationDescription?.trim()
    }

    /**
     * Joins room display names, then the virtual room name, then the location text with ", ". Null
     * entries are skipped, and an empty result becomes null.
     */
    fun getLocationRoomDescription(meetingRoomsFunctionality :Boolean) :String? {
        val roomsDescriptionCandidates = ArrayList<String?>()
        //We add one by one so they have the correct "priority order"
        roomsDescriptionCandidates.addAll(getMeetingRoomsUsers(meetingRoomsFunctionality).map { it.getDisplayName() })
        val virtualRoom = getVirtualRoom()
        roomsDescriptionCandidates.add(virtualRoom?.name)
        roomsDescriptionCandidates.add(getLocationText(meetingRoomsFunctionality))
        return roomsDescriptionCandidates.filterNotNull().joinToString(", ").takeIf { it.isNotEmpty() }?.trim()
    }

    fun getOrganizer() :AppointmentUser? {
        return this.users.find { it.isOrganizer }
    }

    fun getAttendeesUsers() :List<AppointmentUser> {
        // Required, non-organizer users only; optional users are listed by getOptionalUsers, and
        // resources and rooms by the methods below.
        return this.users.filter { !it.isOrganizer && it.getRole() == Enums.AppointmentUserRole.REQUIRED }
    }

    fun getOptionalUsers() :List<AppointmentUser> {
        return this.users.filter { !it.isOrganizer && it.getRole() == Enums.AppointmentUserRole.OPTIONAL }
    }

    fun getParticipantUsers(status :Enums.AppointmentParticipationStatus? = null) :List<AppointmentUser> {
        // Excludes the organizer, resources and room attendees. With a status, the result is
        // filtered and keeps list order. Without one, it is sorted by participation status.
        val participants = this.users.filter { !it.isOrganizer && it.getRole() != Enums.AppointmentUserRole.RESOURCE && it.getType() != AppointmentUser.AttendeeType.ROOM }
        return status?.let { participants.filter { it.getParticipationStatus() == status } } ?: participants.sortedBy { it.getParticipationStatus() }
    }

    private fun getMyParticipantUser() :AppointmentUser? {
        // The current user as a participant; an organizer who is not also a participant yields
        // null.
        return this.getParticipantUsers().find { PreferencesManager.isUserEmail(it.email) }
    }

    fun getResourcesUsers() :List<AppointmentUser> {
        return this.users.filter { it.getRole() == Enums.AppointmentUserRole.RESOURCE && it.getType() != AppointmentUser.AttendeeType.ROOM }
    }

    fun getEquipmentUsers() :List<AppointmentUser> {
        // The complement of the non-room-mode getMeetingRoomsUsers: resources whose email appears
        // in no "; "-separated location segment. With a null location, every resource counts as
        // equipment.
        return this.getResourcesUsers().filter {location?.split("; ")?.find { _location -> it.email?.let { email -> _location.contains(email) } == true } == null  }
    }

    fun getMeetingRoomsUsers(meetingRoomsFunctionality :Boolean) :List<AppointmentUser> {
        return if (meetingRoomsFunctionality) {
            this.users.filter { it.getType() == AppointmentUser.AttendeeType.ROOM }
        } else {
            // In resource mode a resource counts as a room only if its email appears in a location
            // segment. The split is on "; ", while getLocationText splits on ";".
            this.getResourcesUsers().filter {location?.split("; ")?.find { _location -> it.email?.let { email -> _location.contains(email) } == true } != null  }
        }
    }




    fun getNotes() :String? {
        val htmlNote = getHTMLNote()
        // Prefers HTML content and falls back to plain text wrapped as HTML; both may yield null.
        return if (htmlNote.isNullOrEmpty()) getTextNote() else htmlNote
    }

    private fun getHTMLNote() :String? {
        // The Realm instance is opened only to detach the multiparts and is closed before they are
        // read.
        val realm = RealmManager.getRealmInstance()
        val multipartsList : List<Multipart> = try {
            realm.copyFromRealm(this.multiparts)
        } catch (e: Exception) {
            // If copying throws, the list held by this object is read directly instead.
            this.multiparts
        }
        RealmManager.closeRealmInstance(realm)
        val multiparts = multipartsList.filter { !it.content.isNullOrEmpty() && it.getMultipartType() == Enums.ContentType.TEXT_HTML }
        if (multiparts.isNotEmpty()) {
            // Non-empty HTML parts are joined with "</br>". After them, the fallbacks are the HTML
            // description, then the plain description but only when it validates as HTML.
            return multiparts.map { it.content }.joinToString("</br>")
        } else {
            return if (!appointmentDescriptionHTML.isNullOrEmpty()) {
                appointmentDescriptionHTML
            } else {
                //If we can't get a description, we check if we have an html in the notes.
                if (!appointmentDescription.isNullOrEmpty()) {
                    if (appointmentDescription!!.isValidHTML()) appointmentDescription else null
                } else {
                    null
                }
            }
        }
    }

    private fun getTextNote() :String? {
        val multiparts = this.multiparts.filter { !it.content.isNullOrEmpty() && it.getMultipartType() == Enums.ContentType.TEXT_PLAIN }
        if (multiparts.isNotEmpty()) {
            // Each non-empty plain-text part is wrapped in its own div with line breaks; parts are
            // joined with newlines.
            return multiparts.joinToString(separator = "\n") { """<div></br>${it.formatContentForHTML() ?: ""}</br></div>""".trimIndent() }
        } else {
            return if (!appointmentDescription.isNullOrEmpty()){
                val description : String = appointmentDescription!!
                """<div></br>${description.formatContentForHTML()}</br></div>""".trimIndent()
            } else {
                null
            }
        }
    }




    fun getAttachments() :List<Multipart> {
        return this.multiparts.filter { it.isAttachment }
    }

    /**
     * Needs both reminderMinutes and reminderType; otherwise the "none" string is returned. A
     * positive value is shown in the unit picked by getReminderTemporalSlack, and zero or less as
     * "at time of event".
     */
    fun getReminderString() :String{
        if (this.reminderMinutes != null && this.reminderType != null){
            val reminder = this.reminderMinutes!!
            val temporalSlack = this.getReminderTemporalSlack()!!
            val reminderType = this.getReminderType()!!
            return if (reminder > 0){
                reminderType.stringValue + ": " + String.format(IrisApplication.irisContext.getString(R.string.temporal_value_before), (reminder / temporalSlack.minutesPerUnit).toString() + " " + temporalSlack.stringValue)
            } else {
                reminderType.stringValue + ": " + IrisApplication.irisContext.getString(R.string.appointment_remider_time_of_event)
            }
        } else {
            return IrisApplication.irisContext.getString(R.string.none)
        }
    }

    fun getReminderTemporalSlack() :Enums.AppointmentReminderTemporalSlacks? {
        if (reminderMinutes != null){
            val reminder = this.reminderMinutes!!
            // Checks the largest unit first, because 10080 also divides by 1440 and 60. Examples:
            // 10080 gives WEEKS, 2880 gives DAYS, 120 gives HOURS, 90 gives MINUTES. Zero is
            // MINUTES.
            return when {
                (reminder == 0) -> Enums.AppointmentReminderTemporalSlacks.MINUTES
                (reminder % 10080 == 0) -> {
                    Enums.AppointmentReminderTemporalSlacks.WEEKS
                }
                (reminder % 1440 == 0) -> {
                    Enums.AppointmentReminderTemporalSlacks.DAYS
                }
                (reminder % 60 == 0) -> {
                    Enums.AppointmentReminderTemporalSlacks.HOURS
                }
                else -> {
                    Enums.AppointmentReminderTemporalSlacks.MINUTES
                }
            }
        } else {
            return null
        }
    }

    fun getReminderType() :Enums.AppointmentReminderTypes? {
        return this.reminderType?.let { Enums.AppointmentReminderTypes.values()[it] }
    }

    val reminderTypeEnum: Enums.AppointmentReminderTypes?
        get() = getReminderType()


    /**
     * Custom means any of three things: the interval is not the frequency's base interval, the
     * series has an end, or the rule is not the default one. For weekly, the default is the start
     * weekday's bit in the system zone; for monthly and yearly, it is rule 1.
     */
    fun isCustomRepetition() :Boolean {
        val recurrenceFrequency = getRepetitionFrequency()
        val isInterval = (this.repeatInterval?.let { it != recurrenceFrequency.intervalSeconds }?:false)
        val isLimit = (this.repeatLimit?.let { it != 0L }?:false)
        //Check if the repetition rule is not the only one possible
        val isNotDefaultRule = (this.repeatRule != null && recurrenceFrequency == Enums.AppointmentRepetitionFrequencies.WEEKLY && this.repeatRule != LocalDateTime.ofInstant(
            Instant.ofEpochSecond(this.startTS), ZoneId.systemDefault()).dayOfWeek.repetitionBit())
                ||
                (this.repeatRule != null && (recurrenceFrequency == Enums.AppointmentRepetitionFrequencies.MONTHLY || recurrenceFrequency == Enums.AppointmentRepetitionFrequencies.YEARLY) && this.repeatRule != 1)

        return isInterval || isLimit || isNotDefaultRule
    }

    fun getRepetitionFrequency() :Enums.AppointmentRepetitionFrequencies {
        // Order matters: the yearly check runs first, then monthly, weekly and daily. A null or
        // unmatched interval is NONE.
        return this.repeatInterval?.let {
            when {
                it.isXYearlyRepetition -> Enums.AppointmentRepetitionFrequencies.YEARLY
                it.isXMonthlyRepetition -> Enums.AppointmentRepetitionFrequencies.MONTHLY
                it.isXWeeklyRepetition -> Enums.AppointmentRepetitionFrequencies.WEEKLY
                it.isXDailyRepetition -> Enums.AppointmentRepetitionFrequencies.DAILY
                else -> Enums.AppointmentRepetitionFrequencies.NONE
            }
        } ?: Enums.AppointmentRepetitionFrequencies.NONE
    }

    fun getRepetitionEnd() :Enums.AppointmentRepetitionEnds? {
        // Decodes the sign of repeatLimit; a null limit returns null.
        return this.repeatLimit?.let {
            when {
                (it < 0) -> Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS
                (it == 0L) -> Enums.AppointmentRepetitionEnds.FOREVER
                (it > 0) -> Enums.AppointmentRepetitionEnds.UNTIL_DATE
                else -> {null}
            }
        }
    }

    fun getWeeklyRepetitionDays() :ArrayList<DayOfWeek>? {
        return if (getRepetitionFrequency() != Enums.AppointmentRepetitionFrequencies.WEEKLY) {
            null
        } else {
            // A null rule selects all seven days. Otherwise each day whose repetitionBit is set in
            // the mask is kept, in Monday-to-Sunday order.
            ArrayList<DayOfWeek>(DayOfWeek.values().filter { this.repeatRule == null || this.repeatRule!!.and(it.repetitionBit()) != 0 })
        }
    }

    /**
     * Returns null only when repeatInterval is null, which is what makes the interval string
     * empty. Otherwise it returns two lines, "repeat: …" and "end: …".
     */
    fun getRepetitionString(): String? {
        val ctx = IrisApplication.irisContext
        val every = getIntervalRepetitionString()
        val repeatRules = getRuleRepetitionString()
        val end = getRecurrenceEndTimeString()
        if (every.isEmpty()) {
            return null
        } else {
            return """
                ${ctx.getString(R.string.repeat)}: $every $repeatRules
                ${ctx.getString(R.string.end)}: $end
            """.trimIndent()
        }
    }

    private fun getIntervalRepetitionString(): String {
        val ctx = IrisApplication.irisContext
        val recurrenceFrequency = getRepetitionFrequency()
        // Integer division gives the count of base units; no text is built when repeatInterval is
        // null.
        return this.repeatInterval?.let { "${ctx.getString(R.string.every).lowercase()} ${it/recurrenceFrequency.intervalSeconds} ${recurrenceFrequency.intervalCountName}" } ?:""
    }


    private fun getRuleRepetitionString(): String {
        val ctx = IrisApplication.irisContext
        val recurrenceFrequency = getRepetitionFrequency()
        return when (recurrenceFrequency) {
            Enums.AppointmentRepetitionFrequencies.WEEKLY -> getWeeklyRepetitionRuleString(ctx)
            Enums.AppointmentRepetitionFrequencies.MONTHLY -> getMonthlyOrYearlyRepetitionRuleString(context = ctx)
            Enums.AppointmentRepetitionFrequencies.YEARLY -> getMonthlyOrYearlyRepetitionRuleString(false, ctx)
            else -> ""
        }
    }

    fun getRecurrenceEndTimeString(): String {
        val ctx = IrisApplication.irisContext
        return when(getRepetitionEnd()){
            Enums.AppointmentRepetitionEnds.FOREVER -> ctx.getString(R.string.no_end_date)
            // Count-limited series store a negative number, so abs turns -5 into 5 occurrences.
            Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS -> String.format(ctx.getString(R.string.appointment_ends_after_x_occurrence_s), abs(this.repeatLimit!!))
            Enums.AppointmentRepetitionEnds.UNTIL_DATE -> this.repeatLimit!!.getDateTime(DateTimeFormat.DATE_LONG_TIME_SHORT)
            else -> ctx.getString(R.string.undefined)
        }
    }

    /**
     * Rule 1 gives the day of month (monthly) or the date without year (yearly). Rule 2 gives
     * "last <weekday> of the month". Rule 4 gives the nth weekday, and for yearly it adds the
     * month name. Any other rule gives "".
     */
    fun getMonthlyOrYearlyRepetitionRuleString(isMonthly: Boolean = true, context: Context): String {
        val calendar = Calendar.getInstance()
        var rule = ""
        when(repeatRule) {
            1 -> {
                calendar.time = Date(startTS.times(1000))
                rule = if (isMonthly) {
                    String.format(context.getString(R.string.on_day_x), calendar.get(Calendar.DAY_OF_MONTH))
                } else String.format(
                    context.getString(R.string.on_date_x),
                    DateUtils.formatDateTime(
                        context, startTS.times(1000), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
                )
            }
            2 -> {
                calendar.time = Date(startTS.times(1000))
                rule = "${context.getString(R.string.last)} ${SimpleDateFormat("EEEE").format(Date(startTS.times(1000)))} ${context.getString(R.string.of_the_month)}"
            }
            4 -> {
                val stringCollection: MutableList<String> = ArrayList()
                calendar.time = Date(startTS.times(1000))
                // DAY_OF_WEEK_IN_MONTH is 1-based: the 15th is the third such weekday, so index 2
                // of MonthWeeks is used.
                val weekday = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)
                if (weekday > 0) {
                    stringCollection.add(Enums.MonthWeeks.values()[weekday-1].stringValue)
                    stringCollection.add(SimpleDateFormat("EEEE").format(Date(startTS.times(1000))))
                    if (isMonthly) {
                        rule = stringCollection.joinToString(separator = " ")
                    } else {
                        rule = stringCollection.joinToString(separator = " ") + " " + context.getString(R.string.of) + " " + calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.LONG,
                            Locale.getDefault()
                        )
                    }
                } else {
                    rule = ""
                }
            }
        }
        return rule
    }

    private fun getWeeklyRepetitionRuleString(context: Context): String {
        val daysList = getWeeklyRepetitionDays()
        return if (daysList != null) {
            String.format(
                context.getString(R.string.on_date_x),
                daysList.joinToString(separator = ", ") { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) })
        } else ""
    }


    /**
     * Reads through the visibility enum, so an unmapped stored value is not private.
     */
    fun isPrivate() :Boolean {
        return this.visibility == Enums.AppointmentVisibilityTypesList.PRIVATE
    }

    fun getVirtualRoom() :MeetingRoom? {
        // Uses the first metadata entry with this name. Both ROOM-NAME and ROOM-LINK must be
        // present, otherwise the result is null.
        return this.metaDataList.find { it.name == "X-CRB-MEETING-ROOM" }?.attributes?.let { attributes ->
            return attributes["ROOM-NAME"]?.let { name ->
                attributes["ROOM-LINK"]?.let { link ->
                    MeetingRoom(name, link)
                }
            }
        }
    }

    fun getReplyStatus() :Enums.AppointmentInviteStatus? {
        // Null when a reply has no participant besides the organizer, rooms and
        // resources.
        return if(isReply) {this.getParticipantUsers().firstOrNull()?.getInviteStatus()} else null
    }

    /**
     * Returns "" when there is no organizer or the method is not REQUEST, REPLY or COUNTER. For
     * REQUEST, a change list that is empty versus non-empty picks the "organized/invited" form or
     * the "edited" form. REPLY and COUNTER name the first participant. Every occurrence of the
     * name in the result is wrapped in <b> tags.
     */
    fun getInviteTitle(context: Context, appointmentTitle :String?) :String {
        val name = appointmentTitle ?: this.title ?: context.getString(R.string.appointment)
        val organizer = getOrganizer() ?: return ""
        val organizerUsername = organizer.getDisplayName()
        val isMyUserTheOrganizer = PreferencesManager.isUserEmail(organizer.email)
        var participant = ""
        return when (this.method) {
            Method.REQUEST -> {
                if (this.getChanges().isEmpty()){
                    if (isMyUserTheOrganizer) {
                        String.format(context.getString(R.string.you_organized_appointmentname), name)
                    } else {
                        //If my participation is required I'm an invited, otherwise just as an organizer I'm notified
                        if (getMyParticipantUser() != null) {
                            String.format(context.getString(R.string.username_invited_you_to_appointmentname), organizerUsername, name)
                        } else {
                            String.format(context.getString(R.string.organizer_organized_appointmentname), organizerUsername, name)
                        }
                    }
                } else {
                    if (isMyUserTheOrganizer) {
                        String.format(
                            context.getString(R.string.you_edited_appointmentname),
                            name
                        )
                    } else {
                        String.format(
                            context.getString(R.string.username_edited_appointmentname),
                            organizerUsername,
                            name
                        )
                    }
                }

            }
            Method.REPLY -> {
                // Falls back to an empty participant name when no participant remains after
                // filtering.
                participant = this.getParticipantUsers().firstOrNull()?.getDisplayName() ?: participant
                if (isMyUserTheOrganizer) {
                    String.format(context.getString(R.string.you_invited_username_to_appointmentname), participant, name)
                } else {
                    String.format(context.getString(R.string.organizer_invited_username_to_appointment), organizerUsername, participant, name)
                }
            }
            Method.COUNTER -> {
                participant = this.getParticipantUsers().firstOrNull()?.getDisplayName() ?: participant
                String.format(context.getString(R.string.username_has_proposed_a_new_time), participant)
            }
            else -> {
                ""
            }
        }.replace(name, "<b>$name</b>")
    }
}
