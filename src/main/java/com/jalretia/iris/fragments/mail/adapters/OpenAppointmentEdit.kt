/*
 * No-argument action that opens the appointment editor for an appointment, using the invite's
 * start and end timestamps and the mail fragment as host.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.fragments.mail.MailFragment
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Utils

private class OpenAppointmentEdit(
    private val appointment: Appointment,
    private val invite: Invite,
    private val fragment: MailFragment
) : () -> Unit {
    override fun invoke() {
        Utils.openAppointmentEdit(appointment, invite.startTS, invite.endTS, fragment)
    }
}
