/*
 * A RecyclerView adapter that shows suggested calendar resources as rows inflated from
 * `item_user_basic`. Each row shows a title, an email subtitle and an avatar, and a tap passes
 * that row's resource to `onResourceSelected`. The list is held privately and nothing here changes
 * it, so the row count stays fixed for the adapter's life.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.zextrasavatar.JalretiaAvatarView

class AppointmentSuggestedResourcesAdapter(
    var context: Context,
    private var calendarResources: ArrayList<CalendarResource>,
    var onResourceSelected: (CalendarResource) -> Unit
) : RecyclerView.Adapter<AppointmentSuggestedResourcesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_basic, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val calendarResource = calendarResources[position]
        // The title falls back to the email only when `fullName` is null; an empty name is shown
        // as is.
        holder.title.text = calendarResource.fullName ?: calendarResource.email
        holder.subtitle.text = calendarResource.email
        // The subtitle is hidden when there is no full name, because the title already shows the
        // email.
        if (calendarResource.fullName.isNullOrEmpty()) {
            holder.subtitle.visibility = View.GONE
        } else {
            holder.subtitle.visibility = View.VISIBLE
        }
        holder.avatarInitialsImageView.setup(calendarResource)
        // The listener is set again on each bind, so a recycled row reports the resource it now
        // shows.
        holder.container.setOnClickListener {
            onResourceSelected(calendarResource)
        }
    }

    override fun getItemCount(): Int {
        return calendarResources.size
    }

    /**
     * The four view lookups run once per holder, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.container)
        val avatarInitialsImageView: JalretiaAvatarView = itemView.findViewById(R.id.user_avatar_initials_image_view)
        val title: TextView = itemView.findViewById(R.id.user_title_text_view)
        val subtitle: TextView = itemView.findViewById(R.id.user_subtitle_text_view)
    }
}
