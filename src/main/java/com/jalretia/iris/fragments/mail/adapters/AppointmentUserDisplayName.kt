/*
 * Function object mapping an appointment user to the text returned by its getDisplayName method.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.models.realm.AppointmentUser

object AppointmentUserDisplayName : (AppointmentUser) -> CharSequence {
    override fun invoke(it: AppointmentUser): CharSequence {
        return it.getDisplayName()
    }
}
