package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Realm.Multipart

/**
 * Predicate matching the attachments with the same uuid as the given [Multipart].
 */
internal class SameAttachmentFilter(
	private val target: Multipart
) : (Multipart) -> Boolean {
	override fun invoke(existingAttachment: Multipart): Boolean {
		// Only uuids are compared, so two attachments with identical content but different uuids
		// do not match.
		return existingAttachment.uuid == this@SameAttachmentFilter.target.uuid
	}
}
