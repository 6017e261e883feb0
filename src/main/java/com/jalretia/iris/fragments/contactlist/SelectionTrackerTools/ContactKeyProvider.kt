/*
 * Maps list positions to contact uuid keys and back for the selection library, reading the contact
 * list view model's contacts first and falling back to the search view model's list.
 */
package com.jalretia.iris.Fragments.ContactList.SelectionTrackerTools

import androidx.recyclerview.selection.ItemKeyProvider

import com.jalretia.iris.Fragments.ContactList.ContactListViewModel
import com.jalretia.iris.Fragments.Search.SearchViewModel

class ContactKeyProvider(private val contactsViewModel: ContactListViewModel? = null, private val searchViewModel: SearchViewModel? = null) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int): String? {
        return (contactsViewModel?.contacts ?: searchViewModel?.contactList)?.get(position)?.uuid
    }

    override fun getPosition(key: String): Int {
        // Returns -1 when neither view model gives a list, or when no contact has the key.
        val list = contactsViewModel?.contacts ?: searchViewModel?.contactList ?: return -1
        val obj = list.firstOrNull { it.uuid == key } ?: return -1
        return list.indexOf(obj)
    }
}
