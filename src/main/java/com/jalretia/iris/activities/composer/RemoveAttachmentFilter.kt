/*
 * Matches every multipart whose identifier equals the captured multipart's identifier, so entries
 * that share an identifier all match.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.models.realm.Multipart

internal class RemoveAttachmentFilter(private val multipart: Multipart) : (Multipart) -> Boolean {
    override fun invoke(it: Multipart): Boolean {
        return it.identifier == multipart.identifier
    }
}
