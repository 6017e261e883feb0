/*
 * Names the five date and time styles the Long formatting extensions accept.
 */
package com.jalretia.iris.extensions

enum class DateTimeFormat {
    ONLY_DATE_SHORT,
    ONLY_DATE_LONG,
    DATE_SHORT_TIME_SHORT,
    DATE_LONG_TIME_SHORT,
    DATE_LONG_TIME_LONG
}
