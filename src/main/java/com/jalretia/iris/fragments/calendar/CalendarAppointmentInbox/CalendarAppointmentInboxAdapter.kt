/*
 * Binds live Realm appointment results to the rows of the invitation inbox list. Each row shows
 * the title, the organizer's avatar and name, the start date with repetition text when there is
 * any, and the invite response control. The adapter reads item count and rows from the same
 * results it hands to the base class. A row tap goes through the view model's openAppointment, and
 * the fragment observes that to navigate.
 */
package com.jalretia.iris.fragments.calendar.CalendarAppointmentInbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.components.InviteResponseComponent
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

/**
 * The second base-class argument, true, asks RealmRecyclerViewAdapter to listen for changes on the
 * results and to notify the list by itself.
 */
class CalendarAppointmentInboxAdapter(
    val context: Context,
    val appointments: RealmResults<Appointment>,
    val viewModel: CalendarAppointmentInboxViewModel,
    val realm: Realm
) : RealmRecyclerViewAdapter<Appointment, CalendarAppointmentInboxAdapter.ViewHolder>(appointments, true) {


    /**
     * Each child view is looked up once, when the holder is created, so binding only assigns
     * values; every id must exist in item_calendar_appointment_inbox.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.appointment_title_textView)
        val organizerAvatarView: JalretiaAvatarView =
            itemView.findViewById(R.id.appointment_organizer_AvatarView)
        val organizerTextView: TextView =
            itemView.findViewById(R.id.appointment_organizer_textView)
        val infoTextView: TextView =
            itemView.findViewById(R.id.appointment_info_textView)
        val inviteResponseComponent: InviteResponseComponent =
            itemView.findViewById(R.id.appointment_inviteResponseComponent)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_appointment_inbox, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the lookup gives null, the method returns without touching the holder, so that row
        // keeps whatever it showed before.
        val appointment = appointments[position] ?: return

        val invite = appointment.getInvite()

        // Without an organizer the avatar is hidden and the name cleared, so a recycled holder
        // does not keep the previous row's organizer.
        val organizer = invite.getOrganizer()

        // INVISIBLE rather than GONE keeps the avatar's space in the row layout.
        holder.organizerAvatarView.visibility = if (organizer != null) View.VISIBLE else View.INVISIBLE
        if (organizer != null) holder.organizerAvatarView.setup(organizer)

        holder.titleTextView.text = invite.title
        holder.organizerTextView.text = organizer?.getDisplayName()

        val startDateString = invite.startTS.getDateTime(DateTimeFormat.DATE_LONG_TIME_SHORT)

        // With any repetition other than NONE the info text has two lines, the start date and then
        // the repetition string; with NONE it is the start date alone.
        val dateString =
            if (invite.getRepetitionFrequency() != Enums.AppointmentRepetitionFrequencies.NONE) "${startDateString}\n${appointment.getInvite().getRepetitionString()}"
            else startDateString

        holder.infoTextView.text = dateString

        holder.inviteResponseComponent.setSelectedResponseByAppointment(appointment, false)
        // Each bind replaces the previous listener, so a tap always opens the appointment
        // currently bound to this recycled holder.
        holder.itemView.setOnClickListener {
            viewModel.openAppointment(appointment)
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the same results that onBindViewHolder indexes, so every position
        // is within their range.
        return appointments.size
    }

}
