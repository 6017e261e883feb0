/*
 * Conversions for timestamps held as epoch seconds: checking an invite's weekday bit mask,
 * shifting an all-day time between zones, building day codes and localized strings, and finding a
 * day's first and last second. Most helpers multiply by 1000 to reach the milliseconds that Date,
 * Calendar and SimpleDateFormat expect, and most read the device's default zone. The property
 * forms call the matching functions.
 */
package com.jalretia.iris.extensions

import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Formatter

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.math.pow

/**
 * A dayOfWeek of 3 tests bit 2^(3-1)=4, so a repeatRule of 5 matches and 2 does not. A null rule
 * never matches.
 */
fun Long.isTsOnProperDay(invite: Invite): Boolean {
  // Each day of the week is one bit of the repeat rule, starting from the first day
  return 2.0.pow(Formatter.getDateTimeFromTS(this).dayOfWeek - 1).toInt() and (invite.repeatRule ?: 0) != 0
}

/**
 * Reads the seconds as wall-clock time in the given zone, then keeps that same wall-clock time in
 * the device zone. The result is in milliseconds, not seconds. A zone id that ZoneId.of cannot
 * parse throws.
 */
fun Long.convertInLocalAllDayTS(timezone: String): Long {
  val convertedFromUtc = LocalDateTime.ofInstant(
    Instant.ofEpochSecond(this), ZoneId.of(timezone)
  ).atZone(ZoneId.systemDefault())
  return convertedFromUtc.toInstant().toEpochMilli()
}

/**
 * Takes seconds even though it builds an Instant from milliseconds, hence the multiply by 1000.
 */
fun getDateTimeInCurrentTz(timestamp: Long): LocalDateTime {
  return LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp * 1000), ZoneId.systemDefault())
}

// The property forms get their own JVM names, as their getters would clash with the functions.
@get:JvmName("dateTimeInCurrentTzOf")
val Long.dateTimeInCurrentTz: LocalDateTime get() = getDateTimeInCurrentTz(this)

/**
 * The inner return leaves the whole function. Without time the code is eight digits; with time it
 * adds T and six digits for hour, minute and second.
 */
fun Long.getDayCodeFromTS(withTime: Boolean = false): String {
  return (if (withTime) "yyyyMMdd'T'HHmmss" else "yyyyMMdd").let {
    return ZonedDateTime.of(
      LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault()),
      ZoneId.systemDefault()
    ).format(DateTimeFormatter.ofPattern(it))
  }
}

/**
 * Moves the local wall-clock time to UTC and appends a literal Z, giving fourteen digits and then
 * Z.
 */
fun Long.getZimbraDayCodeFromTS(): String {
  return "yyyyMMddHHmmss'Z'".let {
    return LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
      .atZone((ZoneId.systemDefault()))
      .withZoneSameInstant(ZoneOffset.UTC)
      .toLocalDateTime()
      .format(DateTimeFormatter.ofPattern(it))
  }
}

@get:JvmName("zimbraDayCodeFromTSOf")
val Long.zimbraDayCodeFromTS: String get() = getZimbraDayCodeFromTS()

/**
 * The SHORT time style follows the default locale. The seconds become milliseconds before
 * formatting.
 */
fun Long.getTime(): String = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(this * 1000)
@get:JvmName("timeOf")
val Long.time: String get() = getTime()
/**
 * The when is an expression over every DateTimeFormat entry, so a new entry will not compile until
 * it has a branch here.
 */
fun Long.getDateTime(dateFormat: DateTimeFormat = DateTimeFormat.ONLY_DATE_LONG): String {
  val format = with(dateFormat) {
    when (dateFormat) {
      DateTimeFormat.ONLY_DATE_SHORT -> SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
      DateTimeFormat.ONLY_DATE_LONG -> SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG)
      DateTimeFormat.DATE_SHORT_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT,
                                                                                   SimpleDateFormat.SHORT)
      DateTimeFormat.DATE_LONG_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG,
                                                                                  SimpleDateFormat.SHORT)
      DateTimeFormat.DATE_LONG_TIME_LONG -> SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG,
                                                                                 SimpleDateFormat.LONG)
    }
  }

  return format.format(this * 1000)
}
/**
 * The Calendar uses the default zone and locale and is set from seconds.
 */
fun Long.getCalendar(): Calendar {
  return Calendar.getInstance().also {
    it.timeInMillis = this * 1000
  }
}

/**
 * Both bounds come from one Calendar in the default zone: midnight and 23:59:59 of the day that
 * holds the timestamp, returned in seconds. set leaves the milliseconds field unchanged, and
 * dividing by 1000 drops it.
 */
fun Long.getDayTimestamps(): Pair<Long, Long> {
  val calendar = Calendar.getInstance()
  calendar.time = Date(this * 1000)

  val currentYear = calendar[Calendar.YEAR]
  val currentMonth = calendar[Calendar.MONTH]
  val currentDay = calendar[Calendar.DAY_OF_MONTH]

  calendar.set(currentYear, currentMonth, currentDay, 0, 0, 0)
  val beginDate = calendar.time
  calendar.set(currentYear, currentMonth, currentDay, 23, 59, 59)
  val endDate = calendar.time

  return beginDate.time / 1000 to endDate.time / 1000
}
