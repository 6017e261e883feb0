/*
 * Styles an invite's availability card on a list row by whether the current user already has
 * something booked in the invite's time span. The one suspend function asks the calendar manager
 * whether that span overlaps. It then sets the card to one of two states. The warning state is
 * clickable and shows the arrow. The success state has no click action and hides the arrow.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.jalretia.iris.R
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.models.realm.Invite

/**
 * Shows whether the current user is busy or free during the invite's time span
 *
 * @param invite [Invite]
 * @param holder [MailAdapter.ViewHolder]
 * @param context [Context]
 * @param model [MailViewModel]
 */
suspend fun setupCurrentUserAvailability(invite: Invite, holder: MailAdapter.ViewHolder, context: Context, model: MailViewModel) {
    // A null isAllDay counts as not all-day, because only an explicit true passes the check.
    val imOccupiedFromTo = CalendarManager.imOccupiedFromTo(invite.id, invite.startTS, invite.endTS, invite.isAllDay == true)
    if (imOccupiedFromTo) {
        // Only the busy state opens the overlapping appointment, handing the whole invite to the
        // view model.
        holder.currentUserAvailabilityContainer.setOnClickListener {
            model.showAppointmentInSameTimeOfInvitation(invite)
        }
        holder.currentUserAvailabilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_warning))
        holder.currentUserAvailabilityIcon.setColorFilter(ContextCompat.getColor(context, R.color.action_orange))
        holder.currentUserAvailabilityContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.waring_background_color))
        holder.currentUserAvailabilityTitle.setText(R.string.check_your_availability)
        holder.currentUserAvailabilityArrow.visibility = View.VISIBLE
    } else {
        // The listener is cleared because a holder reused from the busy branch would otherwise
        // keep the earlier listener.
        holder.currentUserAvailabilityContainer.setOnClickListener(null)
        holder.currentUserAvailabilityIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_checkmark))
        holder.currentUserAvailabilityIcon.setColorFilter(ContextCompat.getColor(context, R.color.action_green))
        holder.currentUserAvailabilityContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.success_background_color))
        holder.currentUserAvailabilityTitle.setText(R.string.you_are_available)
        holder.currentUserAvailabilityArrow.visibility = View.GONE
    }
}
