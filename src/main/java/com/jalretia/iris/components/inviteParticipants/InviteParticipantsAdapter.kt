/*
 * A RecyclerView list adapter for AppointmentUser rows. Each row shows an avatar, the display name
 * and an optional role subtitle. A click on a row goes to the shared view model's callback, except
 * on the signed-in user's own entry. DiffCallback treats rows with the same email as the same item
 * and rebinds one only when its email or role differs.
 */
package com.jalretia.iris.components.inviteParticipants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemUserBasicBinding
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.AppointmentUser

class InviteParticipantsAdapter(private val viewModel: InviteParticipantsViewModel) : ListAdapter<AppointmentUser, InviteParticipantsAdapter.ViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(viewModel, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * The private constructor means holders are created only through from().
     */
    class ViewHolder private constructor(private val binding: ItemUserBasicBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: InviteParticipantsViewModel, appointmentUser: AppointmentUser) {
            binding.userAvatarInitialsImageView.setup(appointmentUser)
            binding.userTitleTextView.text = appointmentUser.getDisplayName(true)
            // Rows are recycled, so visibility is reset on every bind. When there is no role, the
            // subtitle is hidden, so any text left from an earlier item is never shown.
            binding.userSubtitleTextView.visibility = if (appointmentUser.getRole() == null) View.GONE
            else View.VISIBLE
            if (appointmentUser.getRole() != null)
                binding.userSubtitleTextView.text = binding.userSubtitleTextView.context.getString(appointmentUser.getRole()!!.titleId)

            // The listener is replaced on each bind so that it captures the user now shown in this
            // row.
            binding.container.setOnClickListener {
                // Clicks on the signed-in user's own entry are ignored
                if (PreferencesManager.isUserEmail(appointmentUser.email)) return@setOnClickListener
                // This calls the raw callback and repeats the email check itself, rather than
                // going through the view model's onUserClick.
                viewModel.onUserClicked(appointmentUser)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // attachToParent is false because RecyclerView attaches item views itself.
                val binding = ItemUserBasicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AppointmentUser>() {
        override fun areItemsTheSame(oldItem: AppointmentUser, newItem: AppointmentUser): Boolean {
            // Two entries with the same email count as one item for diffing.
            return oldItem.email == newItem.email
        }

        override fun areContentsTheSame(oldItem: AppointmentUser, newItem: AppointmentUser): Boolean {
            // Only email and role are compared, so a change in the display name alone does not
            // rebind the row.
            return oldItem.email == newItem.email && oldItem.getRole() == newItem.getRole()
        }
    }
}
