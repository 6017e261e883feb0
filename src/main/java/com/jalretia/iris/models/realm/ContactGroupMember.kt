/*
 * Embedded Realm group member that stores its kind as a one-letter code and converts to and from
 * autocomplete items. setFromAutoCompleteItem fills it from a picked item. getAutoCompleteItem
 * rebuilds one, reading the local Realm for contacts and reformatting GAL values.
 * prepareToSendOnZimbra chooses between the contact id, the "uid=...,ou=people,dc=..." GAL string
 * and the plain email.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.extensions.containsAnEmail
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class ContactGroupMember() : RealmObject() {

    /**
     * The MEMBER_TYPE field is defined with the enum [MemberType].
     * Contacts or GAL contacts don't have an email: if necessary we can associate it from Realm. */
    enum class MemberType(val zimbraCode: String) {
        CONTACT("C"),
        EMAIL("I"),
        GAL("G");

        companion object {
            /**
             * Every code other than "C" and "G" maps to EMAIL.
             */
            fun getMemberTypeFromString(type: String): MemberType {
                return when (type) {
                    CONTACT.zimbraCode -> CONTACT
                    GAL.zimbraCode -> GAL
                    else -> EMAIL
                }
            }

            /**
             * Null or any other source type maps to EMAIL. The reverse mapping below turns EMAIL
             * into null, which maps back to EMAIL, so all three member types survive a round trip.
             */
            fun getMemberTypeFromSourceType(type: AutoCompleteItem.SourceType?): MemberType {
                return when(type) {
                    AutoCompleteItem.SourceType.CONTACT -> CONTACT
                    AutoCompleteItem.SourceType.GAL -> GAL
                    else -> EMAIL
                }
            }

            fun getAutoCompleteItemSourceTypeFromMemberType(type: MemberType): AutoCompleteItem.SourceType? {
                return when(type) {
                    CONTACT -> AutoCompleteItem.SourceType.CONTACT
                    GAL -> AutoCompleteItem.SourceType.GAL
                    else -> null
                }
            }
        }
    }

    /**
     * Raw code behind type. The getter throws NoSuchElementException while this is null or not one
     * of the three codes, and init assigns CONTACT so a new member reads as CONTACT.
     */
    private var _type: String? = null
    var email: String
    var zimbraId: String? = null
    var name: String? = null

    var type: MemberType
        get() = MemberType.values().first { it.zimbraCode == this._type }
        set(value) {
            this._type = value.zimbraCode
        }

    init {
        this.type = MemberType.CONTACT
        this.email = ""
    }

    fun setFromAutoCompleteItem(item: AutoCompleteItem) {
        type = MemberType.getMemberTypeFromSourceType(item.sourceType)
        email = item.email
        zimbraId = item.id
        name = item.title
    }

    fun getAutoCompleteItem(): AutoCompleteItem? {
        return AutoCompleteItem().also {
            it.id = zimbraId ?: ""
            it.email = email
            it.fullName = name
            it.isGroup = false
            it.sourceType = MemberType.getAutoCompleteItemSourceTypeFromMemberType(type)
            // If the member is a Contact, we search the actual Contact is the Realm DB and retrieve some data
            if (type == MemberType.CONTACT && !zimbraId.isNullOrEmpty()) {
               // Opens a Realm instance just for this lookup and closes it afterwards. A contact
               // that is found overrides email and fullName with its stored first email and full
               // name.
               RealmManager.getRealmInstance().also { _realm ->
                   RealmManager.getContact(zimbraId!!, _realm)?.let{ contact ->
                       it.email = contact.getFirstEmail()
                       it.fullName = contact.getFullNameString()
                   }
                   RealmManager.closeRealmInstance(_realm)
               }
            }
            else if (type == MemberType.GAL) {
                // GAL values are turned into plain email form, or blanked when that fails.
                it.email = getEmailForGal(email)
            }
            // Because also is inline, this return leaves getAutoCompleteItem itself: a member with
            // neither an email nor a name yields null.
            if (it.email.isEmpty() && it.fullName.isNullOrEmpty()) {
                return null
            }
        }
    }

    fun prepareToSendOnZimbra(): String {
        // A CONTACT without a zimbraId falls through to the plain email.
        return if (type == MemberType.CONTACT && zimbraId != null) {
            zimbraId!!
        } else if (type == MemberType.GAL) {
            splitEmailForGal()
        } else {
            email
        }
    }

    /**
     * For GAL contacts, email address must be extracted and used correctly.
     * Some contacts have this email format:
     *      uid=aaa.bbb,ou=people,dc=domainname,dc=example
     * while the zimbra format must be like this:
     *      aaa.bbb@domainname.example
     */
    object GalValueKey {
        const val UUID = "uid"
        const val DOMAIN = "dc"
        const val ORGANIZATIONAL_UNIT = "ou"
        const val ORGANIZATIONAL_UNIT_PEOPLE = "${ORGANIZATIONAL_UNIT}=people"
    }
    private fun splitEmailForGal(): String {
        val mail = this.email.split("@")
        var galEmail = "${GalValueKey.UUID}=${mail.first()},"
        galEmail += "${GalValueKey.ORGANIZATIONAL_UNIT_PEOPLE},"
        val domain = mail.last().split(".")
        for (i in domain) {
            galEmail += "${GalValueKey.DOMAIN}=$i,"
        }
        return galEmail.removeSuffix(",")
    }
    private fun getEmailForGal(value: String): String {
        if (value.containsAnEmail()) return value
        val list = mutableListOf<String>()
        val splittedValues = value.split(",")
        // Parsing happens only when "ou=people" is one whole comma-separated piece; otherwise the
        // list stays empty.
        if (splittedValues.contains(GalValueKey.ORGANIZATIONAL_UNIT_PEOPLE)) {
            for (splittedValue in splittedValues) {
                val splitValue = splittedValue.split("=")
                when (splitValue.first()) {
                    GalValueKey.UUID -> {
                        list.add(0, "${splitValue.last()}@")
                    }
                    GalValueKey.DOMAIN -> {
                        list.add("${splitValue.last()}.")
                    }
                    else -> {}
                }
            }
        }
        val mail = list.joinToString("").removeSuffix(".")
        // The rebuilt value is kept only if containsAnEmail accepts it; otherwise the empty string
        // is returned.
        return mail.takeIf { it.containsAnEmail() } ?: ""
    }

}
