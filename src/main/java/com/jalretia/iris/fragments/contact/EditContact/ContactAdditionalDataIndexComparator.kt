/*
 * Sorts ContactAdditionalData entries in ascending order of their index field, so sorting a list
 * puts them back in stored order.
 */
package com.jalretia.iris.fragments.contact.EditContact

import com.jalretia.iris.models.realm.ContactAdditionalData

internal class ContactAdditionalDataIndexComparator : Comparator<ContactAdditionalData> {
    override fun compare(o1: ContactAdditionalData, o2: ContactAdditionalData): Int {
        return compareValues(o1.index, o2.index)
    }
}
