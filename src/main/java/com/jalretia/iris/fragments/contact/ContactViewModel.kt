/*
 * Holds the state of a contact details screen, which is filled in two steps. First, setupValues
 * resets everything and records an ID, e-mail, name and type from whichever source the caller
 * passes. Then setupContact looks the contact up in Realm and fills either the per-type detail
 * lists or the group member list. When no stored contact matches but an e-mail is known, a single
 * synthetic e-mail entry is shown instead. Group contacts may trigger one server fetch of the full
 * contact, guarded by a flag that setupValues re-arms.
 */
package com.jalretia.iris.fragments.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event
import io.realm.Realm
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ContactViewModel : ViewModel() {
    var email: String? = null
    private var contactID: String? = null
    var fullName: String? = null
    var isGroup: Boolean = false
    var contactType: ContactType = ContactType.CONTACT
    /**
     * clearAllValues sets this back to true, and only a successful server fetch in
     * requestMoreContactInfo sets it to false, so the group fetch is not repeated after it
     * succeeds.
     */
    private var needRequestContact: Boolean = true

    enum class ContactType {
        MAIL_USER,
        APPOINTMENT_USER,
        CONTACT
    }

    var contact: Contact? = null
    var emailList: MutableList<ContactAdditionalData>? = null
    var phoneList: MutableList<ContactAdditionalData>? = null
    var dateList: MutableList<ContactAdditionalData>? = null
    var imList: MutableList<ContactAdditionalData>? = null
    var urlList: MutableList<ContactAdditionalData>? = null
    var otherList: MutableList<ContactAdditionalData>? = null
    var addressList: MutableList<ContactAddress>? = null
    var membersList: MutableList<ContactGroupMember>? = null

    private val _snackbarText = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText

    /**
     * Must run before setupContact. Earlier arguments win: with both an appointmentUser and a
     * relationship, email and fullName come from the appointmentUser, while isGroup comes only
     * from relationship or autoCompleteItem.
     */
    fun setupValues(
        uuid: String? = null,
        appointmentUser: AppointmentUser? = null,
        relationship: UserMailConversationRelationship? = null,
        autoCompleteItem: AutoCompleteItem? = null
    ) {
        clearAllValues()

        contactID = uuid
        email = appointmentUser?.email ?: relationship?.email ?: autoCompleteItem?.email
        fullName = appointmentUser?.name ?: relationship?.fullName ?: autoCompleteItem?.fullName
        isGroup = relationship?.isGroup ?: autoCompleteItem?.isGroup ?: false
        // A non-null uuid makes the type CONTACT even if an appointmentUser is also passed. With
        // neither, the type is MAIL_USER, including when only an autoCompleteItem is given.
        contactType = when {
            uuid != null -> ContactType.CONTACT
            appointmentUser != null -> ContactType.APPOINTMENT_USER
            else -> ContactType.MAIL_USER
        }
    }

    fun setupContact() {
        val realm: Realm = RealmManager.getRealmInstance()

        // The stored ID takes precedence over the e-mail, and the e-mail lookup keeps only the
        // first contact the query returns.
        if(contactID != null) {
            contact = RealmManager.getContact(contactID!!, realm)
        } else if(email != null) {
            contact = RealmManager.getContactsByQuery(email!!, realm).firstOrNull()
        }

        when {
            contact != null -> {
                // isGroup from the stored contact overrides the value setupValues derived, and the
                // realm is closed before the lists are built from the contact.
                isGroup= contact!!.isGroup
                RealmManager.closeRealmInstance(realm)
                if (isGroup) setGroupViewModel()
                else setContactViewModel()
            }
            // When no stored contact is found, the known e-mail is shown as a single unsaved EMAIL
            // entry with no index and an empty specific type, and every other list stays null.
            email != null -> {
                val newContact = ContactAdditionalData().apply {
                    fieldName = "email"
                    value = email!!
                    index = null
                    specificType = ""
                    type = Enums.ContactAdditionalDataType.EMAIL.value
                }
                emailList =  mutableListOf(newContact)
            }
        }
    }

    /**
     * Splits the contact's additional data into one list per type and copies its addresses.
     * membersList is cleared because a plain contact shows no members.
     */
    private fun setContactViewModel() {
        if (contact == null) return

        emailList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.EMAIL).toMutableList()
        phoneList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.PHONE).toMutableList()
        imList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.IM).toMutableList()
        urlList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.URL).toMutableList()
        dateList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.DATE).toMutableList()
        otherList = contact!!.getAdditionalDataByType(Enums.ContactAdditionalDataType.OTHER).toMutableList()
        addressList = contact!!.addressList.toMutableList()
        membersList = null

        // An e-mail passed to setupValues is kept; only when none was given does the contact's
        // first e-mail entry become the e-mail.
        email = email ?: emailList?.firstOrNull()?.value
        fullName = contact!!.getFullNameString()
        isGroup = contact!!.isGroup
        contactType = ContactType.CONTACT
    }

    /**
     * For a group, only the member list, name and flags are set here; the per-type detail lists
     * are not touched.
     */
    fun setGroupViewModel() {
        if (contact == null) return

        membersList = contact!!.members.toMutableList()
        isGroup = contact!!.isGroup
        fullName = contact!!.getFullNameString()
        contactType = ContactType.CONTACT
        requestMoreContactInfo()
    }

    /**
     * contactID and contactType are not reset here, because setupValues assigns both right after
     * calling this.
     */
    private fun clearAllValues() {
        email = null
        fullName = null
        isGroup = false
        needRequestContact = true
        contact = null
        emailList = null
        phoneList = null
        imList = null
        urlList = null
        dateList = null
        otherList = null
        addressList = null
        membersList = null
    }

    // Fetches the full contact from the server once when some group members are not plain e-mail entries
    private fun requestMoreContactInfo() {
        // True when at least one member has a type other than EMAIL. A null member list gives
        // false, so no request is sent.
        val areMembersFull: Boolean = membersList?.any { it.type != ContactGroupMember.MemberType.EMAIL } == true
        if (!contactID.isNullOrEmpty() && areMembersFull && needRequestContact) {
            NetworkManager.getContact(contactID!!, true, object : Callback {
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    // A non-successful response keeps the flag set so a later call tries again,
                    // while a transport failure leaves the flag unchanged.
                    needRequestContact = !response.isSuccessful
                }
            })
        }
    }
}
