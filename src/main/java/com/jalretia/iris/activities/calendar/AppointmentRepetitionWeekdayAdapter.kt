/*
 * Shows one selectable cell for each day of the week and keeps the chosen days in
 * selectedWeekDays. The init block picks the starting selection. If the invite repeats weekly and
 * has at least one stored day, those days are used. Otherwise the weekday of the invite's start
 * time is used. A click on a cell adds or removes that day, redraws the cell and passes the whole
 * list to onSelectionChange. The same list object is passed on every click.
 */
package com.jalretia.iris.activities.calendar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Enums
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

class AppointmentRepetitionWeekdayAdapter(
    var context: Context,
    var invite: Invite,
    var onSelectionChange: (ArrayList<DayOfWeek>) -> Unit
) : RecyclerView.Adapter<AppointmentRepetitionWeekdayAdapter.ViewHolder>() {

    /**
     * DayOfWeek.values() is ordered MONDAY to SUNDAY, so adapter position 0 is Monday and position
     * 6 is Sunday.
     */
    val weekDays: Array<DayOfWeek> = DayOfWeek.values()
    var selectedWeekDays: ArrayList<DayOfWeek>

    init {
        // startTS is read as epoch seconds and converted in the device's time zone, so a start
        // near midnight can map to different weekdays on devices in different zones.
        val startDay = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(invite.startTS),
            ZoneId.systemDefault()
        ).dayOfWeek
        val weeklyRepetitionDays = invite.getWeeklyRepetitionDays()
        selectedWeekDays = if (invite.getRepetitionFrequency() == Enums.AppointmentRepetitionFrequencies.WEEKLY
            && weeklyRepetitionDays != null && weeklyRepetitionDays.isNotEmpty()
        ) {
            weeklyRepetitionDays
        } else {
            // Falling back to the start day means the screen always opens with at least one day
            // selected.
            arrayListOf(startDay)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutContainer: LinearLayout = itemView.findViewById(R.id.item_layout)
        val dayTextView: TextView = itemView.findViewById(R.id.day_textView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_weekday_repetition, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val week = weekDays[position]
        holder.dayTextView.text = week.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        setCurrentWeekDayLayout(week, holder)
        // Each bind replaces the listener, so a recycled holder toggles the day for its current
        // position. Deselecting the only selected day leaves the list empty, and the callback then
        // gets an empty list.
        holder.layoutContainer.setOnClickListener {
            if (selectedWeekDays.contains(week)) {
                selectedWeekDays.remove(week)
            } else {
                selectedWeekDays.add(week)
            }
            setCurrentWeekDayLayout(week, holder)
            onSelectionChange(selectedWeekDays)
        }
    }

    override fun getItemCount(): Int {
        return weekDays.size
    }

    private fun setCurrentWeekDayLayout(week: DayOfWeek, holder: ViewHolder) {
        // The cast requires item_layout's background to be a GradientDrawable, or binding throws
        // ClassCastException.
        val drawable = holder.layoutContainer.background as GradientDrawable
        drawable.setStroke(
            1.dpAsPixels(),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        // Both branches set the fill and the text color, so a recycled holder never keeps the look
        // of the day it showed before.
        if (selectedWeekDays.contains(week)) {
            drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.dayTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        } else {
            drawable.setColor(ContextCompat.getColor(context, android.R.color.transparent))
            holder.dayTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.subtitle_list_item_color
                )
            )
        }
    }
}
