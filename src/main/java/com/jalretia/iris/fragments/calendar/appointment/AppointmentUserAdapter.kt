/*
 * Shows an appointment's attendees as RecyclerView rows, each built from item_user_basic with an
 * avatar, a name and a role label. onCreateViewHolder inflates a row and the ViewHolder caches its
 * views, then onBindViewHolder fills them from the list entry at that position. An entry whose
 * email equals the stored PreferencesManager email is shown with the localized "you" string, and
 * tapping it does nothing.
 */
package com.jalretia.iris.Fragments.Calendar.Appointment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.Extensions.setup
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.Models.Realm.AppointmentUser
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums
import com.jalretia.iris.Utils.Utils
import com.jalretia.zextrasavatar.JalretiaAvatarView

class AppointmentUserAdapter(
    var context: Context,
    private var appointmentUsers: List<AppointmentUser>,
    val fragment: Fragment
): RecyclerView.Adapter<AppointmentUserAdapter.ViewHolder>() {

    /**
     * Looks up its four views once per inflated row, so rebinding reuses them.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.container)
        val titleTextView: TextView = itemView.findViewById(R.id.user_title_text_view)
        val subtitleTextView: TextView = itemView.findViewById(R.id.user_subtitle_text_view)
        val userAvatar: JalretiaAvatarView = itemView.findViewById(R.id.user_avatar_initials_image_view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_basic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appointmentUser = appointmentUsers[position]

        holder.userAvatar.setup(appointmentUser)
        holder.titleTextView.text = if(appointmentUser.email == PreferencesManager.email) { context.getString(R.string.you) } else { appointmentUser.displayName }
        // A null role becomes an empty string before the lookup.
        holder.subtitleTextView.text = Enums.AppointmentUserRole.getRoleByZimbraValue(appointmentUser.role ?: "").stringValue

        // The current user's own entry does not open a contact page
        holder.container.setOnClickListener {
            // Uses the entry captured when this row was bound.
            if(appointmentUser.email != PreferencesManager.email) {
                Utils.openContact(appointmentUser = appointmentUser, showBackButton = true, fragment = fragment)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return appointmentUsers.size
    }
}
