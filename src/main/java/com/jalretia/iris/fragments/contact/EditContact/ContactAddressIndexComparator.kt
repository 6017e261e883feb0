/*
 * Sorts ContactAddress entries in ascending order of their index field; entries with equal indexes
 * compare as equal.
 */
package com.jalretia.iris.fragments.contact.EditContact

import com.jalretia.iris.models.realm.ContactAddress

internal class ContactAddressIndexComparator : Comparator<ContactAddress> {
    override fun compare(o1: ContactAddress, o2: ContactAddress): Int {
        return compareValues(o1.index, o2.index)
    }
}
