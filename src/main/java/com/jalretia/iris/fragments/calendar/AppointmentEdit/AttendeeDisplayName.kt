package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Realm.AppointmentUser

/**
 * Attendee name, or email if the former is missing, or uuid if both are missing.
 */
internal object AttendeeDisplayName : (AppointmentUser) -> CharSequence {
	override fun invoke(it: AppointmentUser): CharSequence {
		// Elvis chain: an empty but non-null name is still returned and does not fall back to
		// email.
		return it.name ?: it.email ?: it.uuid
	}
}
