package com.jalretia.iris.utils

import android.content.Context
import android.text.format.DateFormat
import org.joda.time.DateTime

/** Timestamps are in seconds; day codes are "yyyyMMdd" in the device time zone. */
object Formatter {
    private const val DAY_CODE_PATTERN = "yyyyMMdd"

    fun getDateTimeFromTS(ts: Long): DateTime = DateTime(ts * 1000L)

    fun getDayCodeFromTS(ts: Long): String = getDayCodeFromDateTime(getDateTimeFromTS(ts))

    fun getDayCodeFromDateTime(dateTime: DateTime): String = dateTime.toString(DAY_CODE_PATTERN)

    /** The hour label of a timeline row, "13:00" or "1 PM" as the device is set. */
    fun getHours(context: Context, dateTime: DateTime): String =
        dateTime.toString(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h a")
}
