/*
 * A custom LinearLayout that inflates its data-binding layout into itself and stays inert until
 * setup is called. setup builds a view model from an invite and the click callback and hands it to
 * the binding. It then gives each of five sections (accepted, tentative, declined, no-response or
 * invitees, equipment) a header with a title and a count, plus its own adapter. All five adapters
 * share that one view model, and each starts empty until a list is submitted to it. setup must run
 * before any private setup method, because they all read the lateinit viewModel.
 */
package com.jalretia.iris.components.inviteParticipants

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.jalretia.iris.R
import com.jalretia.iris.databinding.ComponentInviteParticipantsBinding
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite

class InviteParticipants(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    /**
     * attachToParent is true, so the inflated layout becomes a child of this view as soon as the
     * constructor runs.
     */
    val binding = ComponentInviteParticipantsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
        DataBindingUtil.getDefaultComponent()
    )
    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InviteParticipantsViewModel

    /**
     * showInvitees defaults to false, so callers that omit it get the "no response" title for the
     * fourth section.
     */
    fun setup(invite: Invite, showInvitees: Boolean = false, onUserClicked: (AppointmentUser) -> Unit) {
        viewModel = InviteParticipantsViewModel(invite, onUserClicked)
        binding.viewModel = viewModel

        setupAcceptedUsers()
        setupTentativeUsers()
        setupDeclinedUsers()
        setupOtherUsers(showInvitees)
        setupEquipments()
    }

    private fun setupAcceptedUsers() {
        binding.acceptedUsersComponent.setup(icon = null, title = R.string.accepted, count = viewModel.acceptedUsers.size)
        binding.acceptedUsersList.adapter = InviteParticipantsAdapter(viewModel)
    }

    private fun setupTentativeUsers() {
        binding.tentativeUsersComponent.setup(icon = null, title = R.string.tentative, count = viewModel.tentativeUsers.size)
        binding.tentativeUsersList.adapter = InviteParticipantsAdapter(viewModel)
    }

    private fun setupDeclinedUsers() {
        binding.declinedUsersComponent.setup(icon = null, title = R.string.decline, count = viewModel.declinedUsers.size)
        binding.declinedUsersList.adapter = InviteParticipantsAdapter(viewModel)
    }

    /**
     * Only the title changes with the flag; the count is always otherUsers.size. For example,
     * showInvitees = true with three other users gives the invitees title and a count of 3.
     */
    private fun setupOtherUsers(showInvitees: Boolean) {
        val otherUsersTitle: Int
        if (showInvitees) otherUsersTitle = R.string.invitees
        else otherUsersTitle = R.string.no_response

        binding.noResponseUsersComponent.setup(icon = null, title = otherUsersTitle, count = viewModel.otherUsers.size)
        binding.noResponseUsersList.adapter = InviteParticipantsAdapter(viewModel)
    }

    private fun setupEquipments() {
        binding.equipmentsComponent.setup(icon = null, title = R.string.equipment, count = viewModel.equipments.size)
        binding.equipmentsList.adapter = InviteParticipantsAdapter(viewModel)
    }
}
