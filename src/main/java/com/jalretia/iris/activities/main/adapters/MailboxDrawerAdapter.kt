/*
 * Lists the stored mailboxes as avatars in the drawer and highlights the one whose email matches
 * PreferencesManager.currentMailboxEmail. Tapping any other mailbox stores its email as
 * selectedMailboxEmail and then calls onMailboxChanged, leaving the switch to the caller. Tapping
 * the current mailbox does nothing.
 */
package com.jalretia.iris.activities.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.ZimbraMailbox
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.RealmResults

class MailboxDrawerAdapter(
  var zimbraMailboxes: RealmResults<ZimbraMailbox>,
  val context: Context,
  val onMailboxChanged: () -> Unit
) : RecyclerView.Adapter<MailboxDrawerAdapter.ViewHolder>() {
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: LinearLayout = itemView.findViewById(R.id.item_drawer_mailbox_container)
    val avatar: JalretiaAvatarView = itemView.findViewById(R.id.item_drawer_mailbox_avatar)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val row =
      LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_mailbox, parent, false)
    return ViewHolder(
      row
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val mailbox = zimbraMailboxes[position]
    // Read once per bind; the click listener compares against this snapshot, not a fresh read.
    val currentMailboxEmail = PreferencesManager.currentMailboxEmail
    if (mailbox != null) {
      // The mailbox email is passed as both setup arguments.
      holder.avatar.setup(mailbox.email, mailbox.email)
      if (currentMailboxEmail == mailbox.email) {
        holder.container.isSelected = true
      } else {
        // Only non-current rows set the not-selected card colour on the avatar.
        holder.avatar.setCardBackgroundColor(
          ContextCompat.getColor(
            context,
            R.color.not_selected_mailbox_color
          )
        )
        holder.container.isSelected = false
      }
      holder.container.setOnClickListener {
        if (currentMailboxEmail == mailbox.email) return@setOnClickListener
        // Writes the selected email, not the current one; the callback is invoked right after.
        PreferencesManager.selectedMailboxEmail = mailbox.email
        onMailboxChanged.invoke()
      }
    }
  }

  override fun getItemCount(): Int {
    return zimbraMailboxes.size
  }
}
