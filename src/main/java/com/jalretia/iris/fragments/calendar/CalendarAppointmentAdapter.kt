/*
 * Binds a list of Appointment objects to item_calendar_appointment rows in a RecyclerView.
 * CalendarManager.setupViewsWithAppointment fills each row's views using the selected day, the
 * shared Realm and the given context. The adapter itself only decides separator visibility and
 * forwards taps and long presses to the caller's callbacks. The list reference is kept as passed,
 * and the adapter never calls a notify method itself.
 */
package com.jalretia.iris.fragments.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.components.LineSeparator
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.models.realm.Appointment
import io.realm.Realm
import java.time.LocalDate

class CalendarAppointmentAdapter(
    private val context: Context,
    private val appointments: List<Appointment>,
    private val selectedDayDate: LocalDate?,
    private val realm: Realm,
    private val onItemClicked: (Appointment) -> Unit,
    private val onItemLongClicked: (Appointment) -> Unit
) : RecyclerView.Adapter<CalendarAppointmentAdapter.ViewHolder>() {

    /**
     * Looks up every row child once when the holder is created, so binding performs no
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calendarColorLineView: View = itemView.findViewById(R.id.calendar_color_line_view)
        val titleTextView: TextView = itemView.findViewById(R.id.appointment_title_text)
        val hourTextView: TextView = itemView.findViewById(R.id.appointment_hour_text)
        val draftIcon: ImageView = itemView.findViewById(R.id.draft_appointment_icon)
        val privateIcon: ImageView = itemView.findViewById(R.id.private_appointment_icon)
        val tagIcon: ImageView = itemView.findViewById(R.id.tag_icon)
        val attachmentIcon: ImageView = itemView.findViewById(R.id.attachment_icon)
        val answerIcon: ImageView = itemView.findViewById(R.id.answer_icon)
        val repetitionIcon: ImageView = itemView.findViewById(R.id.repetition_appointment_icon)
        val trashIcon: ImageView = itemView.findViewById(R.id.trash_appointment_icon)
        val lineSeparator: LineSeparator = itemView.findViewById(R.id.line_separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_appointment, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes the list directly and must stay below appointments.size.
        val appointment = appointments[position]
        // answerIcon is passed as participationIcon and hourTextView as scheduleTextView;
        // selectedDayDate may be null.
        CalendarManager.setupViewsWithAppointment(
            appointment = appointment,
            date = selectedDayDate,
            realm = realm,
            context = context,
            calendarColorLineView = holder.calendarColorLineView,
            titleTextView = holder.titleTextView,
            draftIcon = holder.draftIcon,
            privateIcon = holder.privateIcon,
            tagIcon = holder.tagIcon,
            attachmentIcon = holder.attachmentIcon,
            repetitionIcon = holder.repetitionIcon,
            trashIcon = holder.trashIcon,
            participationIcon = holder.answerIcon,
            scheduleTextView = holder.hourTextView
        )

        // The last item has no separator below it
        holder.lineSeparator.run {
            // With three appointments, positions 0 and 1 show the separator and position 2 hides
            // it.
            isVisible = position < appointments.size - 1
        }

        // Listeners are replaced on every bind, so a recycled row reports the appointment it
        // currently shows.
        holder.itemView.setOnClickListener {
            onItemClicked(appointment)
        }

        holder.itemView.setOnLongClickListener {
            onItemLongClicked(appointment)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }

    override fun getItemCount(): Int = appointments.size
}
