/*
 * Holds the working state of a contact or group while it is created or edited. initializeValues
 * either builds a fresh Contact or loads a detached copy from Realm, then splits its additional
 * data into one list per type plus an address list. The screen edits those lists and the member
 * list in place, and updateList folds the per-type lists back into the contact. isNewContact,
 * isGroup, contactID and currentFolderID must be set before initializeValues, because it reads
 * them to pick its path; clearValues drops the working data.
 */
package com.jalretia.iris.fragments.contact.EditContact

import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.utils.Enums.ContactAdditionalDataType
import com.jalretia.iris.utils.Enums.ContactStatus

class ContactEditViewModel : ViewModel() {

    var currentFolderID: String? = null

    var contact: Contact? = null

    var contactID: String? = null

    var isNewContact: Boolean = true

    /**
     * Set to true only by updateMemberList when the group members change.
     */
    var contactIsModify = false

    var isGroup = false

    /**
     * Member list being edited; it may already hold members before initializeValues runs, and that
     * method merges with them rather than replacing them.
     */
    var newContactMember: MutableList<ContactGroupMember>? = null

    /**
     * Per-type editing lists filled by initializeValues; they stay null until it runs or after
     * clearValues.
     */
    var emailList: MutableList<ContactAdditionalData>? = null
    var phoneList: MutableList<ContactAdditionalData>? = null
    var imList: MutableList<ContactAdditionalData>? = null
    var urlList: MutableList<ContactAdditionalData>? = null
    var dateList: MutableList<ContactAdditionalData>? = null
    var otherList: MutableList<ContactAdditionalData>? = null
    var addressList: MutableList<ContactAddress>? = null


    fun initializeValues(newContactName: String? = null, newContactFirstEmail: String? = null) {
        if (isNewContact) {
            val newContact = Contact()
            newContact.status = ContactStatus.CONTACT_CREATED.identifier
            newContact.folderID = currentFolderID ?: ""
            newContact.isGroup = isGroup
            // The name is split at the first space only, so "Ann Lee Smith" gives firstName "Ann"
            // and lastName "Lee Smith", while "Ann" sets only firstName.
            if (newContactName != null && newContactName.contains(" ")) {
                newContact.firstName = newContactName.substringBefore(" ")
                newContact.lastName = newContactName.substringAfter(" ")
            } else {
                newContact.firstName = newContactName
            }

            // A new group starts with the members handed in, else those of the contact held before.
            if (isGroup) {
                newContactMember = newContactMember ?: contact?.members?.toMutableList()
                newContactMember?.let { newContact.members.addAll(it) }
            }

            contact = newContact

            // A non-empty first email becomes the single starting email entry; null or "" gives an
            // empty list.
            emailList =
                if (newContactFirstEmail.isNullOrEmpty()) {
                    mutableListOf()
                } else {
                    val newContactAdditionalData = ContactAdditionalData()
                    newContactAdditionalData.value = newContactFirstEmail
                    newContactAdditionalData.type = ContactAdditionalDataType.EMAIL.value
                    newContactAdditionalData.index = null
                    // With index null the elvis adds "", so fieldName is just the lowercased type.
                    newContactAdditionalData.fieldName =
                        newContactAdditionalData.type.lowercase() + (newContactAdditionalData.index ?: "")
                    mutableListOf(newContactAdditionalData)
                }
            phoneList = mutableListOf()
            imList = mutableListOf()
            urlList = mutableListOf()
            dateList = mutableListOf()
            otherList = mutableListOf()
            addressList = mutableListOf()
        } else if (!isNewContact && contactID != null) {
            val realmInstance = RealmManager.getRealmInstance()
            val realmContact = RealmManager.getContact(contactID!!, realmInstance)
            if (realmContact == null) {
                return
            }
            // copyFromRealm returns an unmanaged copy, so the contact can still be read and
            // changed after the Realm instance is closed below.
            contact = realmInstance.copyFromRealm(realmContact)

            if (isGroup) {
                // Members handed in before loading come first and the stored members are appended
                // after them; otherwise the list is just the stored members.
                if (newContactMember?.isNotEmpty() == true) {
                    if (contact?.members != null && contact?.members?.isNotEmpty() == true) {
                        newContactMember!!.addAll(contact!!.members.toMutableList())
                    } else {
                        newContactMember = contact!!.members.toMutableList()
                    }
                } else {
                    newContactMember = contact!!.members.toMutableList()
                }
            }

            // Each list keeps only the entries whose type matches, so an entry of any other type
            // is left out of every list.
            emailList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.EMAIL.value }
                ?.toMutableList()
            phoneList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.PHONE.value }
                ?.toMutableList()
            imList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.IM.value }
                ?.toMutableList()
            urlList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.URL.value }
                ?.toMutableList()
            dateList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.DATE.value }
                ?.toMutableList()
            otherList = contact?.additionalData?.filter { it.type == ContactAdditionalDataType.OTHER.value }
                ?.toMutableList()
            addressList = contact?.addressList?.toMutableList()

            RealmManager.closeRealmInstance(realmInstance)
        }
    }

    /**
     * Drops all working data but keeps the flags and ids, so a later initializeValues follows the
     * same path again.
     */
    fun clearValues() {
        contact = null
        emailList = null
        phoneList = null
        imList = null
        urlList = null
        dateList = null
        otherList = null
        addressList = null
        newContactMember = null
    }

    /**
     * Rebuilds additionalData in a fixed order of email, phone, IM, URL, date, then other,
     * replacing whatever the contact held before.
     */
    fun updateList() {
        val listAll = mutableListOf<ContactAdditionalData>()
        emailList?.apply { listAll.addAll(this) }
        phoneList?.apply { listAll.addAll(this) }
        imList?.apply { listAll.addAll(this) }
        urlList?.apply { listAll.addAll(this) }
        dateList?.apply { listAll.addAll(this) }
        otherList?.apply { listAll.addAll(this) }
        contact?.additionalData?.clear()
        contact?.additionalData?.addAll(listAll)

        // A null addressList leaves the contact's addresses as they are, while an empty list
        // clears them.
        addressList?.let {
            contact?.addressList?.clear()
            contact?.addressList?.addAll(it)
        }

    }

    /**
     * Replaces the member list with the picked items; an item whose member ends up with an empty
     * email is dropped.
     */
    fun updateMemberList(autoCompleteItems: ArrayList<AutoCompleteItem>) {
        newContactMember?.clear()
        autoCompleteItems.forEach { autoCompleteItem ->
            val newMember = ContactGroupMember()
            newMember.setFromAutoCompleteItem(autoCompleteItem)
            if (newMember.email.isNotEmpty()) {
                if (newContactMember != null) {
                    newContactMember?.add(newMember)
                } else {
                    // The list is created on the first kept item, so if no item is kept it stays
                    // null and the stored members are cleared below.
                    newContactMember = mutableListOf(newMember)
                }
            }
        }

        // Members are rewritten and the contact flagged as modified only when the rebuilt list is
        // not equal to the current members.
        if (newContactMember != contact?.members) {
            contact?.members?.clear()
            if (!newContactMember.isNullOrEmpty()) {
                contact?.members?.addAll(newContactMember!!)
            }
            contactIsModify = true
        }
    }

    /** Writes the edited fields into the address at [position]; with no address list nothing is written. */
    fun updateAddress(position: Int, street: String, city: String, state: String, postalCode: String, country: String) {
        // position must be a valid index, since get throws when it is out of range.
        addressList?.get(position)?.let {
            it.street = street
            it.city = city
            it.state = state
            it.postalCode = postalCode
            it.country = country
        }
    }

    /** Writes the picked date (yyyy-MM-dd) into the date entry at [position]. */
    fun updateDate(position: Int, date: String) {
        // As with addresses, position must lie within dateList, and a null list skips the write.
        dateList?.get(position)?.value = date
    }
}
