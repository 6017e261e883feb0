package com.jalretia.iris.utils

import android.content.Context

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.getTime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Util method to get schedule string from 2 Timestamp.
 * If the 2 timestamp are in the same day return the day followed by times of start and end otherwise
 * return the 2 full dates
 */
fun getScheduleString(startTS: Long, endTS: Long, isAllDay: Boolean): String {
    val context = IrisApplication.irisContext
    // Timestamps are epoch seconds, not milliseconds, and are shown in the device's default time
    // zone.
    val startDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(startTS), ZoneId.systemDefault())
    val endDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(endTS), ZoneId.systemDefault())
    val dateFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy")
    // Same day is decided by the local date. For example, 09:00 to 10:00 on one day gives the date
    // followed by ", 09:00 - 10:00", or by the all-day label.
    return if (startDate.toLocalDate() == endDate.toLocalDate()) {
        "${dateFormatter.format(startDate)}, " + if (isAllDay) {
            context.getString(R.string.all_day)
        } else startTS.getTime() + " - " + endTS.getTime()
    } else {
        """
            ${context.getString(R.string.from)}: ${dateFormatter.format(startDate)}, ${
            if (isAllDay) {
                context.getString(R.string.all_day)
            } else startTS.getTime()
        }
            ${context.getString(R.string.to)}: ${dateFormatter.format(endDate)}, ${
            if (isAllDay) {
                context.getString(R.string.all_day)
            } else endTS.getTime()
        }
        """.trimIndent()
    }
}
