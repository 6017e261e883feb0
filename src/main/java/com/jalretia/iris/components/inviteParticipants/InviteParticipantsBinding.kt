/*
 * Data-binding adapters that let a layout pass an invite and a click callback to
 * InviteParticipants.setup, and submit user lists to RecyclerViews.
 */
package com.jalretia.iris.components.inviteParticipants

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite

@BindingAdapter("app:invite", "app:onUserClicked")
fun InviteParticipants.setupInvite(invite: Invite, onUserClicked: (AppointmentUser) -> Unit) {
    setup(invite = invite, onUserClicked = onUserClicked)
}

@BindingAdapter("app:appointmentUser")
fun setItems(listView: RecyclerView, items: List<AppointmentUser>?) {
    // A null list is ignored, and a RecyclerView whose adapter is not an InviteParticipantsAdapter
    // is skipped without error.
    items?.let {
        (listView.adapter as? InviteParticipantsAdapter)?.submitList(it)
    }
}
