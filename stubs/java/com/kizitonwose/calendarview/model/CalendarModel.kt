// Stand-in for CalendarView (com.kizitonwose.calendarview 1.x): the days and month pages of the grid.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

enum class InDateStyle { ALL_MONTHS, FIRST_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** One page of the grid: [weekDays] are its rows of seven days. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)
