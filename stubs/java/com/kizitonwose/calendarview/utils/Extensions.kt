// Stand-in for CalendarView (com.kizitonwose.calendarview 1.x): java.time helpers.
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.from(this)

val YearMonth.next: YearMonth
    get() = plusMonths(1)
