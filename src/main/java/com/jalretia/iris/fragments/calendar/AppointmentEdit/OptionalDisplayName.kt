package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Realm.AppointmentUser

/**
 * Optional attendee name, or email if the former is missing, or uuid if both are missing.
 */
internal object OptionalDisplayName : (AppointmentUser) -> CharSequence {
	override fun invoke(it: AppointmentUser): CharSequence {
		// Fallback happens on null only, so an empty name or email string is shown as is.
		return it.name ?: it.email ?: it.uuid
	}
}
