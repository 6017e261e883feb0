package com.jalretia.iris.utils

import com.jalretia.iris.models.objects.AppointmentRepetition
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/** Reads iCalendar values: date-times, durations and recurrence rules. */
class ICSParser {

    /**
     * Seconds since the epoch of "yyyyMMdd", "yyyyMMdd'T'HHmmss" or "yyyyMMddHHmmss", in the device
     * zone, or in UTC with a trailing "Z". A date alone is the start of that day.
     */
    fun parseDateTimeValue(value: String): Long {
        val digits = value.filter { it.isDigit() }
        fun field(from: Int) = if (digits.length >= from + 2) digits.substring(from, from + 2).toInt() else 0
        val dateTime = LocalDateTime.of(digits.substring(0, 4).toInt(), field(4), field(6), field(8), field(10), field(12))
        return if (value.trim().endsWith("Z")) dateTime.toEpochSecond(ZoneOffset.UTC)
        else dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    /** Seconds of a duration such as "PT1H30M", "P1D" or "-P1W"; 0 when it can't be read. */
    fun parseDurationSeconds(duration: String): Long {
        val match = DURATION.matchEntire(duration.trim()) ?: return 0L
        val (sign, weeks, days, hours, minutes, seconds) = match.destructured
        fun n(s: String) = s.toLongOrNull() ?: 0L
        val total = ((n(weeks) * 7 + n(days)) * 24 + n(hours)) * 3600 + n(minutes) * 60 + n(seconds)
        return if (sign == "-") -total else total
    }

    /**
     * The repetition of an RRULE ("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;COUNT=10") as the app keeps
     * it: repeatInterval in seconds (DAILY 86400, WEEKLY 604800, MONTHLY 2592001, YEARLY 31536000,
     * times INTERVAL); repeatRule the weekday bits (Monday 1 ... Sunday 64, the start's day by
     * default) for weekly rules, and for monthly and yearly ones 1 (same day), 2 (last weekday,
     * BYDAY=-1FR) or 4 (nth weekday, BYDAY=2TU); repeatLimit -COUNT, the UNTIL time, or 0 for no
     * end. Anything else, or no rule, gives all zeros: no repetition.
     */
    fun parseRepeatInterval(repeatRule: String, startDate: Long): AppointmentRepetition {
        val parts = repeatRule.trim().removePrefix("RRULE:").split(";").mapNotNull { part ->
            part.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0].trim().uppercase() to it[1].trim() }
        }.toMap()
        val unit = when (parts["FREQ"]?.uppercase()) {
            "DAILY" -> 86400
            "WEEKLY" -> 604800
            "MONTHLY" -> 2592001
            "YEARLY" -> 31536000
            else -> return AppointmentRepetition(0, 0, 0L)
        }
        val interval = parts["INTERVAL"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val byDay = parts["BYDAY"]?.split(",")?.map { it.trim().uppercase() }?.filter { it.length >= 2 } ?: emptyList()
        val rule = when (unit) {
            86400 -> 0
            604800 -> byDay.mapNotNull { weekdayBit(it.takeLast(2)) }.fold(0) { bits, bit -> bits or bit }.takeIf { it != 0 }
                ?: dayBit(Instant.ofEpochSecond(startDate).atZone(ZoneId.systemDefault()).dayOfWeek)
            else -> byDay.firstOrNull()?.let { if (it.startsWith("-")) 2 else 4 } ?: 1
        }
        val limit = parts["COUNT"]?.toLongOrNull()?.let { -it }
            ?: parts["UNTIL"]?.let { until ->
                // A date alone includes that whole day.
                parseDateTimeValue(until) + if (until.length == 8) 86399 else 0
            } ?: 0L
        return AppointmentRepetition(unit * interval, rule, limit)
    }

    private fun weekdayBit(day: String) = WEEKDAYS.indexOf(day).takeIf { it >= 0 }?.let { 1 shl it }

    private fun dayBit(day: DayOfWeek) = 1 shl (day.value - 1)

    private companion object {
        val WEEKDAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
        val DURATION = Regex("([+-]?)P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?")
    }
}
