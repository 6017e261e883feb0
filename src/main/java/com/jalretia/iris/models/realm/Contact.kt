/*
 * Stores a contact or contact group in Realm: name, job, note and picture fields, plus lists of
 * extra data, addresses and group members. getAttributeMap flattens all of these into one string
 * map, and getMemberMap groups the members by type into joined strings. getFullNameString builds
 * the display name that both getAttributeMap and getListTitle fall back to. Tags are kept in one
 * string that the extension helpers rewrite, and each change is written back to the field.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.addTags as addStringTags
import com.jalretia.iris.extensions.getNotInListTags
import com.jalretia.iris.extensions.getTags
import com.jalretia.iris.extensions.removeTags as removeStringTags
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

@Suppress("PropertyName")
open class Contact : RealmObject() {
    var saveAs: String? = null                                                          // fileAs
    var prefixName: String? = null
    var firstName: String? = null
    var secondName: String? = null                                                      // middleName
    var maidenName: String? = null                                                      // Cognome nubile
    var lastName: String? = null                                                        // surname
    var suffixName: String? = null
    var nickname: String? = null
    var fullName: String? = null
    var job: String? = null                                                             // jobTitle
    var department: String? = null
    var company: String? = null
    var isGroup: Boolean = false
    var profilePicURL: String? = null

    /**
     * Each entry is written to the attribute map under its fieldName, so two entries with the same
     * fieldName keep only the later value.
     */
    var additionalData: RealmList<ContactAdditionalData> = RealmList()
    var addressList: RealmList<ContactAddress> = RealmList()
    var members: RealmList<ContactGroupMember> = RealmList()

    @PrimaryKey
    var uuid: String = ""

    var note: String? = null
    var folderID: String = ""
    var lastDateUpdated: Long? = null
    var tags: String? = null
    /**
     * New contacts start as SYNCED unless a caller sets another status.
     */
    var status: Int = Enums.ContactStatus.SYNCED.identifier

    /**
     * Indexed, and getListTitle uses it before any name field.
     */
    @Index
    var title: String? = null

    fun getAttributeByType(type: Enums.ContactAdditionalDataType): List<String> {
        return getAdditionalDataByType(type).map { it.value }
    }

    fun getAttributeByFieldName(fieldName: String): List<ContactAdditionalData> {
        return additionalData.filter { it.fieldName == fieldName }
    }

    fun getAdditionalDataByType(type: Enums.ContactAdditionalDataType): List<ContactAdditionalData> {
        // Sorting by fieldName is lexicographic, so "email10" comes before "email2". getFirstEmail
        // takes the first value in this order.
        return additionalData.filter { it.type == type.value }.sortedBy { it.fieldName }
    }

    fun getFirstEmail() : String {
        return getAttributeByType(Enums.ContactAdditionalDataType.EMAIL).firstOrNull() ?: ""
    }

    fun isSharedWithMe(): Boolean {
        // Looks up the folder in this object's own Realm and returns false when no folder matches
        // folderID.
        return RealmManager.getFolder(folderID, realm)?.isSharedWithMe ?: false
    }

    fun getAttributeMap(): HashMap<String, String> {
        val attributeMap: HashMap<String, String> = HashMap()
        if (!saveAs.isNullOrEmpty())
            attributeMap["fileAs"] = saveAs!!
        if (!prefixName.isNullOrEmpty())
            attributeMap["namePrefix"] = prefixName!!
        if (!firstName.isNullOrEmpty())
            attributeMap["firstName"] = firstName!!
        if (!secondName.isNullOrEmpty())
            attributeMap["middleName"] = secondName!!
        if (!maidenName.isNullOrEmpty())
            attributeMap["maidenName"] = maidenName!!
        if (!lastName.isNullOrEmpty())
            attributeMap["lastName"] = lastName!!
        if (!suffixName.isNullOrEmpty())
            attributeMap["nameSuffix"] = suffixName!!
        if (!nickname.isNullOrEmpty())
            attributeMap["nickname"] = nickname!!

        // fullName is always written, even when it is empty, such as for a group with no nickname.
        val name = if (!fullName.isNullOrEmpty()) fullName!! else getFullNameString()
        attributeMap["fullName"] = name


        if (!job.isNullOrEmpty())
            attributeMap["jobTitle"] = job!!
        if (!department.isNullOrEmpty())
            attributeMap["department"] = department!!
        if (!company.isNullOrEmpty())
            attributeMap["company"] = company!!
        if (isGroup)
            attributeMap["type"] = "group"

        if (!note.isNullOrEmpty())
            attributeMap["notes"] = note!!

        if(!profilePicURL.isNullOrEmpty()) {
            val image : String
            // A URL that starts with the quoted aid key is inserted as a raw fragment. Otherwise a
            // _content block is built, with the content type taken from the text after the last
            // dot: "me.png" gives image/png, while a value with no dot becomes the whole subtype.
            if(profilePicURL!!.startsWith("\"aid\"")) image = "             ".plus(profilePicURL).plus("\n")
            else {
                val extension : String = profilePicURL!!.split(".").last()
                image = "             \"_content\": {\n" +
                "              \"part\": \"1\",\n" +
                "              \"ct\": \"image/".plus(extension).plus("\",\n") +
                "              \"filename\": \"".plus(profilePicURL).plus("\"\n") +
                "            }"
            }

            attributeMap["image"] = image
        }

        // These entries are written after the fixed keys, so a fieldName such as "company"
        // replaces the value set from the field above.
        if (additionalData.isNotEmpty()) {
            for (ad in additionalData) {
                if(ad.fieldName.isNotEmpty() && ad.value.isNotEmpty())
                  attributeMap[ad.fieldName] = ad.value
            }
        }

        // Each address adds its own map, and a later address overwrites any keys it shares with an
        // earlier one.
        if (addressList.isNotEmpty()) {
            for (ad in addressList) {
                attributeMap.putAll(ad.getHashMap())
            }
        }

        return attributeMap
    }

    fun getMemberMap(): HashMap<String, String> {
        val memberMap: HashMap<String, String> = HashMap()
        // Members of the three types are split apart and each type is joined with ";" in list
        // order. A type with no members gets no key at all.
        val contacts = members.filter { it.type == ContactGroupMember.MemberType.CONTACT }
        val emails = members.filter { it.type == ContactGroupMember.MemberType.EMAIL }
        val gals = members.filter { it.type == ContactGroupMember.MemberType.GAL }

        if (contacts.isNotEmpty()) {
            memberMap[ContactGroupMember.MemberType.CONTACT.zimbraCode] = contacts.joinToString(";") { it.prepareToSendOnZimbra() }
        }

        if (emails.isNotEmpty()) {
            memberMap[ContactGroupMember.MemberType.EMAIL.zimbraCode] = emails.joinToString(";") { it.prepareToSendOnZimbra() }
        }

        if (gals.isNotEmpty()) {
            memberMap[ContactGroupMember.MemberType.GAL.zimbraCode] = gals.joinToString(";") { it.prepareToSendOnZimbra() }
        }

        return memberMap
    }

    fun getJobString(): String {
        var job = ""
        // Only null is checked, so an empty job still adds a space. With job "Dev", department
        // null and company "Acme", the result is "Dev Acme".
        if (this.job != null) {
            job += this.job + " "
        }
        if (department != null) {
            job += department + " "
        }
        if (company != null) {
            job += company
        }
        return job
    }

    /**
     * A group shows only its nickname. Any other contact joins each non-empty part with a trailing
     * space, so first "Ada", last "Lovelace" and suffix "Jr" give "Ada Lovelace , Jr ". A nickname
     * is added on a new line in quotes.
     */
    fun getFullNameString(): String = when {
        isGroup -> {
            var nickname = ""
            if (!this.nickname.isNullOrEmpty()) {
                nickname += this.nickname
            }
            nickname
        }
        else -> {
            var name = ""
            if (!prefixName.isNullOrEmpty()) {
                name += "$prefixName "
            }
            if (!firstName.isNullOrEmpty()) {
                name += "$firstName "
            }
            if (!secondName.isNullOrEmpty()) {
                name += "$secondName "
            }
            if (!this.maidenName.isNullOrEmpty()) {
                name += "(" + this.maidenName + ") "
            }
            if (!lastName.isNullOrEmpty()) {
                name += "$lastName "
            }
            if (!suffixName.isNullOrEmpty()) {
                name += ", $suffixName "
            }

            if (!this.nickname.isNullOrEmpty()) {
                name += "\n\"${this.nickname}\""
            }

            name
        }
    }

    fun getListTitle(): String {
        val title = title
        val fullName = fullName
        val fullNameString = getFullNameString()

        // A non-group contact with no name and no email gets "", because getFirstEmail returns ""
        // rather than null.
        return when {
            // The order of precedence is the stored title, then the stored fullName, then the
            // built name, then the email. Only groups reach the localized no-name placeholder.
            !title.isNullOrEmpty() -> {
                title!!
            }
            !fullName.isNullOrEmpty() -> {
                fullName!!
            }
            fullNameString.isNotEmpty()->{
                fullNameString
            }
            !isGroup -> {
                getFirstEmail()
            }
            else -> {
                "<" + IrisApplication.irisContext.getString(R.string.no_name) + ">"
            }
        }
    }

    // Renamed on the JVM to avoid clashing with the getter of the tags property
    @JvmName("getTags_2")
    fun getTags() = tags.getTags()

    /**
     * Returns the tag entries that the extension finds with no matching known tag.
     */
    fun getNotInListTags() = tags.getNotInListTags()

    /** Drops the tag names that match no known tag. */
    fun clearNotInListTags() {
        // Removes tags by name, so every stored tag with the same name as one of the unmatched
        // tags is also dropped.
        removeTags(getNotInListTags().map { it.name }.toTypedArray())
    }

    fun addTags(tagsNames: Array<String>) {
        // The extension returns a new string that replaces the field. On a managed object, Realm
        // requires this to run inside a write transaction.
        tags = tags.addStringTags(tagsNames)
    }

    fun removeTags(tagsNames: Array<String>) {
        // Works the same way as addTags and has the same write-transaction rule.
        tags = tags.removeStringTags(tagsNames)
    }

    init {
        // Sets the same values as the property defaults, so each new instance starts with empty
        // lists and ids and SYNCED status.
        this.uuid = ""
        this.additionalData = RealmList()
        this.addressList = RealmList()
        this.folderID = ""
        this.members = RealmList()
        this.status = Enums.ContactStatus.SYNCED.identifier
    }

}
