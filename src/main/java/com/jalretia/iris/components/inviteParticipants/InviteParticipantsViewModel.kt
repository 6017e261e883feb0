/*
 * Splits an invite's users into accepted, tentative, declined, other and equipment lists, each
 * computed once when the view model is constructed. It also holds the click callback that the
 * adapters invoke.
 */
package com.jalretia.iris.components.inviteParticipants

import androidx.lifecycle.ViewModel
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Enums

class InviteParticipantsViewModel(invite: Invite, val onUserClicked: (AppointmentUser) -> Unit) : ViewModel() {
    var acceptedUsers: List<AppointmentUser> = invite.getParticipantUsers(Enums.AppointmentParticipationStatus.ACCEPTED)
    var tentativeUsers: List<AppointmentUser> = invite.getParticipantUsers(Enums.AppointmentParticipationStatus.TENTATIVE)
    var declinedUsers: List<AppointmentUser> = invite.getParticipantUsers(Enums.AppointmentParticipationStatus.DECLINED)
    /**
     * Holds every participant whose status is none of the three above, so these users appear in no
     * status-filtered list.
     */
    var otherUsers: List<AppointmentUser> = invite.getParticipantUsers().filter {
        it.getParticipationStatus() != Enums.AppointmentParticipationStatus.ACCEPTED &&
            it.getParticipationStatus() != Enums.AppointmentParticipationStatus.TENTATIVE &&
            it.getParticipationStatus() != Enums.AppointmentParticipationStatus.DECLINED
    }
    /**
     * Equipment comes from a separate getter, not from the participant list.
     */
    var equipments: List<AppointmentUser> = invite.getEquipmentUsers()

    /**
     * Ignores clicks on an entry whose email matches the signed-in user; any other user is passed
     * to the callback.
     */
    fun onUserClick(appointmentUser: AppointmentUser) {
        if (PreferencesManager.isUserEmail(appointmentUser.email)) return
        onUserClicked(appointmentUser)
    }
}
