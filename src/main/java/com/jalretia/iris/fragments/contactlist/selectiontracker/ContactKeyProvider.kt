/*
 * Translates between list positions and contact uuids for the selection tracker, reading whichever
 * of the two view models was given, with the contact list one taking precedence.
 */
package com.jalretia.iris.fragments.contactlist.selectiontracker

import androidx.recyclerview.selection.ItemKeyProvider

import com.jalretia.iris.fragments.contactlist.ContactListViewModel
import com.jalretia.iris.fragments.search.SearchViewModel
import com.jalretia.iris.models.realm.Contact

import io.realm.RealmResults

class ContactKeyProvider(
		private val contactsViewModel: ContactListViewModel? = null,
		private val searchViewModel: SearchViewModel? = null
) : ItemKeyProvider<String>(SCOPE_MAPPED) {
	override fun getKey(position: Int): String? {
		return (contactsViewModel?.contacts ?: searchViewModel?.contactList)?.get(position)?.uuid
	}

	override fun getPosition(key: String): Int {
		(contactsViewModel?.contacts ?: searchViewModel?.contactList)?.let {
			// Linear scan, so each lookup costs the list length; an unknown key yields -1, as does
			// having no list at all.
			return it.indexOfFirst { contact -> contact.uuid == key }
		}
		return -1
	}
}
