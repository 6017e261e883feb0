package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Realm.AppointmentUser

/**
 * Equipment name, or email if the former is missing, or uuid if both are missing.
 */
internal object EquipmentDisplayName : (AppointmentUser) -> CharSequence {
	override fun invoke(it: AppointmentUser): CharSequence {
		// An empty but non-null name is returned as is; only null falls back to email, then uuid.
		return it.name ?: it.email ?: it.uuid
	}
}
