// Stand-in for CalendarView (com.kizitonwose.calendarview 1.x): a month grid on a horizontally paged RecyclerView.
// Each page holds maxRowCount weeks; every day is inflated from the layout of the cv_dayViewResource XML attribute and
// bound through dayBinder. With boundaries a page belongs to one month (days of the neighbour months fill its weeks
// and the grid); without them the weeks of the range run on page after page.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /** Called with the page shown once scrolling settles. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var maxRowCount = 6
        private set

    private var hasBoundaries = true
    private val dayViewResource = attrs?.let { a ->
        (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "cv_dayViewResource" }?.let { a.getAttributeResourceValue(it, 0) }
    } ?: 0
    private var range: Pair<YearMonth, YearMonth>? = null
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var notifiedMonth: CalendarMonth? = null
    private val pager = LinearLayoutManager(context, HORIZONTAL, false)

    /** Square cells, a seventh of the width. */
    val daySize: Size
        get() = ((if (width > 0) width else resources.displayMetrics.widthPixels) / 7).let { Size(it, it) }

    init {
        layoutManager = pager
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollState == SCROLL_STATE_IDLE) post { notifyMonthScrolled() }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) post { notifyMonthScrolled() }
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek
        updateMonthRange(startMonth, endMonth)
    }

    fun updateMonthRange(startMonth: YearMonth, endMonth: YearMonth) {
        range = startMonth to endMonth
        rebuild()
    }

    /** Both in-date styles the app uses keep the days before the first month, which every first week shows. */
    fun updateMonthConfiguration(inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS, maxRowCount: Int = this.maxRowCount, hasBoundaries: Boolean = this.hasBoundaries) {
        this.maxRowCount = maxRowCount.coerceAtLeast(1)
        this.hasBoundaries = hasBoundaries
        rebuild()
    }

    fun scrollToMonth(month: YearMonth) {
        months.indexOfFirst { it.yearMonth == month }.let { if (it >= 0) scrollToPosition(it) }
    }

    fun scrollToDate(date: LocalDate) {
        val i = months.indexOfFirst { page -> page.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } } }
        if (i >= 0) scrollToPosition(i)
    }

    fun notifyDateChanged(date: LocalDate?) {
        months.forEachIndexed { i, page -> if (page.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(i) }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun findFirstVisibleDay(): CalendarDay? = months.getOrNull(pager.findFirstVisibleItemPosition())?.weekDays?.first()?.first()

    fun findLastVisibleDay(): CalendarDay? = months.getOrNull(pager.findLastVisibleItemPosition())?.weekDays?.last()?.last()

    private fun notifyMonthScrolled() {
        val month = months.getOrNull(pager.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 } ?: pager.findFirstVisibleItemPosition()) ?: return
        if (month != notifiedMonth) {
            notifiedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    /** Rebuilds the pages and stays on the first day of this month (or week) that was shown. */
    private fun rebuild() {
        val (start, end) = range ?: return
        val anchor = months.getOrNull(pager.findFirstVisibleItemPosition())?.weekDays?.flatten()?.firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date
        months = if (hasBoundaries) {
            generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.flatMap { month ->
                pages(month.atDay(1), month.atEndOfMonth(), { ownerOf(YearMonth.from(it), month) }, { month })
            }.toList()
        } else {
            val first = start.atDay(1)
            val last = end.atEndOfMonth()
            pages(first, last, { if (it < first) DayOwner.PREVIOUS_MONTH else if (it > last) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH }) { rows ->
                YearMonth.from(rows.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date ?: rows[0][0].date)
            }
        }
        adapter?.notifyDataSetChanged()
        anchor?.let { scrollToDate(it) }
    }

    private fun ownerOf(month: YearMonth, page: YearMonth) =
        if (month < page) DayOwner.PREVIOUS_MONTH else if (month > page) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH

    /** The weeks from the one holding [first] to the one holding [last], maxRowCount to a page; the last page is filled with the weeks after. */
    private fun pages(first: LocalDate, last: LocalDate, owner: (LocalDate) -> DayOwner, yearMonth: (List<List<CalendarDay>>) -> YearMonth): List<CalendarMonth> {
        val weeks = ArrayList<List<CalendarDay>>()
        var day = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        while (day <= last || weeks.size % maxRowCount != 0) {
            weeks += (0L..6L).map { day.plusDays(it).let { date -> CalendarDay(date, owner(date)) } }
            day = day.plusWeeks(1)
        }
        return weeks.chunked(maxRowCount).map { CalendarMonth(yearMonth(it), it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindDay(cell: View, day: CalendarDay) {
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        val tag = cell.tag as? Pair<*, *>
        val container = if (tag?.first === binder) tag.second as ViewContainer else binder.create(cell).also { cell.tag = binder to it }
        binder.bind(container, day)
    }

    private inner class MonthAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) // re-measured as the grid grows or shrinks
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            check(dayViewResource != 0) { "CalendarView needs app:cv_dayViewResource" }
            val page = holder.itemView as LinearLayout
            val weeks = months[position].weekDays
            val height = daySize.height
            while (page.childCount > weeks.size) page.removeViewAt(page.childCount - 1)
            while (page.childCount < weeks.size) page.addView(LinearLayout(context))
            weeks.forEachIndexed { r, week ->
                val row = page.getChildAt(r) as LinearLayout
                while (row.childCount < 7) row.addView(LayoutInflater.from(context).inflate(dayViewResource, row, false))
                week.forEachIndexed { d, day ->
                    val cell = row.getChildAt(d)
                    cell.layoutParams = LinearLayout.LayoutParams(0, height, 1f)
                    bindDay(cell, day)
                }
            }
        }
    }
}
