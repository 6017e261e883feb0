/*
 * Turns Long timestamps counted in seconds into LocalDateTime values, formatted strings, day codes
 * and Calendar objects. The java.time paths read the value with Instant.ofEpochSecond, while the
 * java.text and Calendar paths multiply it by 1000 to get milliseconds. Most results use the
 * system default zone, but getStringDateTimeInOriginalTz applies a named zone and
 * getZimbraDayCodeFromTS converts to UTC.
 */
package com.jalretia.iris.Extensions

import android.content.Context
import android.os.Build
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Models.Realm.Appointment
import com.jalretia.iris.Utils.Formatter
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow

// Checks whether the weekday of this timestamp is set in the appointment's repeat bitmask
fun Long.isTsOnProperDay(appointment: Appointment) = Formatter.getDateTimeFromTS(this).dayOfWeek.let {
    // Weekday number n selects bit 2^(n-1), so n = 3 gives 4. A null repeatRule counts as an empty
    // mask, and the infix and binds tighter than !=.
    2.0.pow(it - 1).toInt() and (appointment.repeatRule ?: 0b00000000) != 0
}

fun Long.getDateTimeInCurrentTz(): java.time.LocalDateTime {
    // Multiplying by 1000 turns seconds into the milliseconds that ofEpochMilli expects.
    return java.time.LocalDateTime.ofInstant(Instant.ofEpochMilli(this * 1000), ZoneId.systemDefault())
}

fun Long.getStringDateTimeInCurrentTz(dateFormat: DateTimeFormat = DateTimeFormat.ONLY_DATE_LONG): String {
    // The app's configured locale sets the wording and field order, while the time zone stays the
    // JVM default.
    val appLocale = getCurrentLocale()

    return when (dateFormat) {
        DateTimeFormat.ONLY_DATE_SHORT -> SimpleDateFormat.getDateInstance(DateFormat.SHORT, appLocale)
            .format(this * 1000)
        DateTimeFormat.ONLY_DATE_LONG -> SimpleDateFormat.getDateInstance(DateFormat.LONG, appLocale)
            .format(this * 1000)
        DateTimeFormat.DATE_LONG_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, appLocale).format(this * 1000)
        DateTimeFormat.DATE_SHORT_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, appLocale).format(this * 1000)
        DateTimeFormat.DATE_LONG_TIME_LONG -> SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, appLocale)
            .format(this * 1000)
    }
}

fun Long.getStringDateTimeInOriginalTz(
  timeZone: String?,
  dateFormat: DateTimeFormat = DateTimeFormat.ONLY_DATE_LONG
): String {
    // A null or empty name falls back to the device zone, and TimeZone.getTimeZone returns GMT for
    // an id it does not recognise.
    val tz = if (timeZone.isNullOrEmpty()) {
        TimeZone.getDefault()
    } else {
        TimeZone.getTimeZone(timeZone)
    }

    val result = when (dateFormat) {
        DateTimeFormat.ONLY_DATE_SHORT -> SimpleDateFormat.getDateInstance(DateFormat.SHORT)
        DateTimeFormat.ONLY_DATE_LONG -> SimpleDateFormat.getDateInstance(DateFormat.LONG)
        DateTimeFormat.DATE_LONG_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)
        DateTimeFormat.DATE_SHORT_TIME_SHORT -> SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        DateTimeFormat.DATE_LONG_TIME_LONG -> SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG)
    }
  result.timeZone = tz

  // Appends the zone's display name after a space; unlike getStringDateTimeInCurrentTz, the
  // formatter here uses the default locale.
  return result.format(this * 1000) + " " + tz.displayName
}

fun Long.getStringTimeInCurrentTz(timeZone: String?):String{
  // ZoneId.of throws for malformed or unknown ids, and those cases also fall back to the system
  // zone.
  val tz = try {
      if (timeZone.isNullOrEmpty()){
          ZoneId.systemDefault()
      }else {
          ZoneId.of(timeZone)
      }
  }
  catch (ex: Exception){
      ZoneId.systemDefault()
  }

  return SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale(tz.id)).format(this* 1000)
}

fun Long.getDayCodeFromTS(withTime: Boolean = false): String {
    // Gives eight digits of year, month and day, and adds a literal T and six digits of hour,
    // minute and second when withTime is set.
    val timeFormat = if (withTime) {
        "yyyyMMdd'T'HHmmss"
    } else {
        "yyyyMMdd"
    }
    val formatter = DateTimeFormatter.ofPattern(timeFormat)

    return java.time.LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
        .atZone(ZoneId.systemDefault()).format(formatter)
}

fun Long.getZimbraDayCodeFromTS(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss'Z'")

    // The local date-time goes back into the system zone and is shifted to UTC, so the literal Z
    // suffix matches the digits.
    return java.time.LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
        .atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()
    .format(formatter)
}

fun Long.getMonthDatYearString() = java.time.LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
    .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

fun Long.getDayMonthYearString() = java.time.LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
    .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

fun getCurrentLocale(context: Context = IrisApplication.irisContext) : Locale{
  // Configuration.locales exists from API 24 and its first entry is the preferred locale; older
  // versions read the single locale field.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    context.resources.configuration.locales[0]
  } else {
    context.resources.configuration.locale
  }
}

fun Long.getCalendar(context: Context = IrisApplication.irisContext): Calendar{
  val cal = Calendar.getInstance()
  // The Calendar keeps the default zone and locale, and its milliseconds are the seconds value
  // times 1000.
  cal.timeInMillis = this * 1000
  return cal
}
