/*
 * Maps each weekday to a repeat-mask bit, a two-letter day code and a Sunday-first ordinal.
 */
package com.jalretia.iris.extensions

import java.time.DayOfWeek

/**
 * Monday is bit 0 and Sunday is bit 6, so days combine with or; for example, Monday or Wednesday
 * gives 0b101 = 5.
 */
fun DayOfWeek.repetitionBit(): Int {
    return when (this) {
        DayOfWeek.MONDAY -> 0b00000001
        DayOfWeek.TUESDAY -> 0b00000010
        DayOfWeek.WEDNESDAY -> 0b00000100
        DayOfWeek.THURSDAY -> 0b00001000
        DayOfWeek.FRIDAY -> 0b00010000
        DayOfWeek.SATURDAY -> 0b00100000
        DayOfWeek.SUNDAY -> 0b01000000
    }
}

fun DayOfWeek.zimbraValue(): String {
    return when (this) {
        DayOfWeek.MONDAY -> "MO"
        DayOfWeek.TUESDAY -> "TU"
        DayOfWeek.WEDNESDAY -> "WE"
        DayOfWeek.THURSDAY -> "TH"
        DayOfWeek.FRIDAY -> "FR"
        DayOfWeek.SATURDAY -> "SA"
        DayOfWeek.SUNDAY -> "SU"
    }
}

/**
 * Numbering runs from Sunday = 1 to Saturday = 7, unlike java.time, where Monday comes first.
 */
fun DayOfWeek.zimbraOrdinal() = when (this) {
    DayOfWeek.SUNDAY -> 1
    DayOfWeek.MONDAY -> 2
    DayOfWeek.TUESDAY -> 3
    DayOfWeek.WEDNESDAY -> 4
    DayOfWeek.THURSDAY -> 5
    DayOfWeek.FRIDAY -> 6
    DayOfWeek.SATURDAY -> 7
}
