/*
 * Predicate that is true for any part whose identifier equals that of the part given at
 * construction.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.jalretia.iris.models.realm.Multipart

internal class RemoveAttachmentFilter(private val multipart: Multipart) : (Multipart) -> Boolean {
    override fun invoke(candidate: Multipart)=candidate.identifier==multipart.identifier
}
