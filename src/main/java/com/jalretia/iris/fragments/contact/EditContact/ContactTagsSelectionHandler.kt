/*
 * Replaces the contact's tags with the names of the selected tags. Clearing the stored string
 * first means earlier tags are dropped instead of merged.
 */
package com.jalretia.iris.fragments.contact.EditContact

import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Tag

internal class ContactTagsSelectionHandler(
        private val contact: Contact
) : (List<Tag>) -> Unit {

    override fun invoke(selectedTags: List<Tag>) {
        contact.tags = ""
        contact.addTags(selectedTags.map { it.name }.toTypedArray())
    }
}
