/*
 * Shows a fixed list of all-day appointments as RecyclerView rows for one selected day. Each row
 * is inflated from its layout, and CalendarManager.setupViewsWithAppointment fills its color line,
 * title and icons using the selected date, realm and context. Taps and long presses hand the row's
 * appointment to the callbacks passed in. The list is only read by position here and never
 * changed.
 */
package com.jalretia.iris.fragments.calendar.CalendarTimeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.components.LineSeparator
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.models.realm.Appointment

import io.realm.Realm

import java.time.LocalDate

class CalendarTimelineAllDayAdapter(
  private val context: Context,
  private val appointments: List<Appointment>,
  private val selectedDayDate: LocalDate,
  private val realm: Realm,
  private val onItemClicked: (Appointment) -> Unit,
  private val onItemLongClicked: (Appointment) -> Unit
) : RecyclerView.Adapter<CalendarTimelineAllDayAdapter.ViewHolder>() {

  /**
   * Looks up each row's views once when the holder is created, so binding a recycled row reuses
   * them without searching the layout again.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val calendarColorLineView: View = itemView.findViewById(R.id.calendar_color_line_view)
    val titleTextView: TextView = itemView.findViewById(R.id.appointment_title_textView)
    val draftIcon: ImageView = itemView.findViewById(R.id.draft_appointment_icon)
    val privateIcon: ImageView = itemView.findViewById(R.id.private_appointment_icon)
    val tagIcon: ImageView = itemView.findViewById(R.id.tag_icon)
    val attachmentIcon: ImageView = itemView.findViewById(R.id.attachment_icon)
    val repetitionIcon: ImageView = itemView.findViewById(R.id.repetition_appointment_icon)
    val answerIcon: ImageView = itemView.findViewById(R.id.answer_icon)

    val separatorLine: LineSeparator = itemView.findViewById(R.id.separator_line)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val v: View =
      LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_timeline_all_day, parent, false)
    return ViewHolder(v)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val appointment = appointments[position]

    CalendarManager.setupViewsWithAppointment(appointment, selectedDayDate, realm, context,
      holder.calendarColorLineView,
      holder.titleTextView,
      holder.draftIcon,
      holder.privateIcon,
      holder.tagIcon,
      holder.attachmentIcon,
      holder.repetitionIcon,
      holder.answerIcon
    )

    // The separator shows under every row but the last; with 3 appointments, positions 0 and 1
    // show it and position 2 hides it with GONE so it takes no space.
    val showLineSeparator = !(position == (appointments.size - 1))
    holder.separatorLine.visibility = if (showLineSeparator) View.VISIBLE else View.GONE

    // Listeners are set again on every bind so that a recycled row reports the appointment it now
    // shows, not one from an earlier bind.
    holder.itemView.setOnClickListener {
      onItemClicked(appointment)
    }

    holder.itemView.setOnLongClickListener {
      onItemLongClicked(appointment)
      // Returning true marks the long press as handled, so no ordinary click is delivered after
      // it.
      true
    }
  }

  override fun getItemCount(): Int {
    return appointments.size
  }
}
