package com.jalretia.iris.utils

import com.jalretia.iris.models.objects.AppointmentRepetition
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

/** RRULEs (as the appointment parser and the device calendars give them) read into the repetition the app expands. */
class ICSParserTest {
    private val monday = LocalDateTime.of(2026, 12, 14, 10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    private fun parse(rule: String) = ICSParser().parseRepeatInterval(rule, monday)

    @Test
    fun rulesGiveIntervalWeekdayBitsAndLimit() {
        assertEquals(AppointmentRepetition(86400, 0, -5), parse("FREQ=DAILY;COUNT=5"))
        assertEquals(AppointmentRepetition(2 * 604800, 1 or 4, 0), parse("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE"))
        assertEquals(AppointmentRepetition(604800, 1, 0), parse("RRULE:FREQ=WEEKLY")) // the start's weekday
        assertEquals(AppointmentRepetition(2592001, 2, 0), parse("FREQ=MONTHLY;BYDAY=-1FR"))
        assertEquals(AppointmentRepetition(3 * 2592001, 4, 0), parse("FREQ=MONTHLY;INTERVAL=3;BYDAY=2TU"))
        assertEquals(AppointmentRepetition(31536000, 1, LocalDateTime.of(2027, 1, 1, 23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond()),
            parse("FREQ=YEARLY;UNTIL=20270101"))
        assertEquals(AppointmentRepetition(604800, 16, LocalDateTime.of(2027, 1, 8, 9, 0).toEpochSecond(java.time.ZoneOffset.UTC)),
            parse("FREQ=WEEKLY;UNTIL=20270108T090000Z;BYDAY=FR"))
        assertEquals(AppointmentRepetition(0, 0, 0), parse(""))
        assertEquals(AppointmentRepetition(0, 0, 0), parse("FREQ=HOURLY;COUNT=3"))
    }
}
