package com.jalretia.iris.managers.soap

import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.utils.Enums
import java.text.SimpleDateFormat
import org.json.JSONObject

class SOAPParser {

    /**
     * Returns null when "id" is missing. Other fields are set only when their keys are present,
     * and getString or getLong throws if a present value cannot be converted.
     */
    private fun parseContactJSONObject(data: JSONObject): Contact? {
        //Verify the expected attributes.
        if (data.has("id")) {
            val addressesL = arrayListOf<ContactAddress>()
            val additionalDataL = arrayListOf<ContactAdditionalData>()

            val c = Contact()
            c.uuid = data.getString("id")
            if (data.has("fileAsStr")) c.title = data.getString("fileAsStr")
            if (data.has("l")) c.folderID = data.getString("l")
            if (data.has("tn")) c.tags = data.getString("tn")
            if (data.has("d")) c.lastDateUpdated = data.getLong("d")

            //_attrs
            if (data.has("_attrs")) {
                val attrs = data.getJSONObject("_attrs")
                for (key in attrs.keys()) {
                    when (key) {
                        "namePrefix" -> {
                            c.prefixName = attrs.getString("namePrefix")
                        }
                        "firstName" -> {
                            c.firstName = attrs.getString("firstName")
                        }
                        "middleName" -> {
                            c.secondName = attrs.getString("middleName")
                        }
                        "maidenName" -> {
                            c.maidenName = attrs.getString("maidenName")
                        }
                        "lastName" -> {
                            c.lastName = attrs.getString("lastName")
                        }
                        "nameSuffix" -> {
                            c.suffixName = attrs.getString("nameSuffix")
                        }
                        "nickname" -> {
                            c.nickname = attrs.getString("nickname")
                        }
                        "fullName" -> {
                            c.fullName = attrs.getString("fullName")
                        }
                        "jobTitle" -> {
                            c.job = attrs.getString("jobTitle")
                        }
                        "department" -> {
                            c.department = attrs.getString("department")
                        }
                        "company" -> {
                            c.company = attrs.getString("company")
                        }
                        "notes" -> {
                            c.note = attrs.getString("notes")
                        }
                        "type" -> {
                            // Any type other than exactly "group" marks the contact as not a
                            // group.
                            c.group = (attrs.getString("type") == "group")
                        }
                        "fileAs" -> {
                            c.saveAs = attrs.getString("fileAs")
                        }
                        "image" -> {
                            // An image attribute that is not an object or has no filename is
                            // ignored and leaves profilePicURL unchanged.
                            try {
                                c.profilePicURL = attrs.getJSONObject("image").getString("filename")
                            } catch (_: Exception) {
                            }
                        }
                        else -> {
                            // Address keys are recognised by substring, so any key containing
                            // "Street", "City", "State", "PostalCode" or "Country" is treated as
                            // an address part, whatever its prefix.
                            if (key.toString().contains("Street") || key.toString().contains("City") || key.toString().contains("State") || key.toString().contains("PostalCode") || key.toString().contains("Country")) {
                                val address = ContactAddress()
                                if (key.toString().contains("Street")) {
                                    address.street = attrs.getString(key.toString())
                                } else if (key.toString().contains("City")) {
                                    address.city = attrs.getString(key.toString())
                                } else if (key.toString().contains("State")) {
                                    address.state = attrs.getString(key.toString())
                                } else if (key.toString().contains("PostalCode")) {
                                    address.postalCode = attrs.getString(key.toString())
                                } else if (key.toString().contains("Country")) {
                                    address.country = attrs.getString(key.toString())
                                }

                                //Find the specific type.
                                address.specificType = if (key.toString().contains(Enums.ContactAddressType.HOME.value)) {
                                    Enums.ContactAddressType.HOME.value
                                } else if (key.toString().contains(Enums.ContactAddressType.WORK.value)) {
                                    Enums.ContactAddressType.WORK.value
                                } else {
                                    Enums.ContactAddressType.OTHER.value
                                }
                                // The index is every digit in the key joined in order, so
                                // "homeStreet2" gives 2 and "workCity" gives null; an address with
                                // no digit shares a slot with other undigited keys of the same
                                // type.
                                address.index = key.toString().mapNotNull { it.toString().toIntOrNull() }.joinToString("").toIntOrNull()

                                //Check if exist an address already with the same index.
                                val existAddress = addressesL.firstOrNull { ca ->
                                    ca.specificType == address.specificType && ca.index == address.index
                                }
                                // Street, city and so on arrive as separate keys, so parts with
                                // the same type and index are merged into one address instead of
                                // creating one address per key.
                                if (existAddress != null) {
                                    addressesL[addressesL.indexOf(existAddress)] = existAddress.mergeAddress(address)
                                } else {
                                    addressesL.add(address)
                                }
                            } else {
                                //Save as additional data.
                                val additionalData = ContactAdditionalData()
                                additionalData.fieldName = key.toString()
                                additionalData.value = attrs.getString(key.toString())
                                // Uses the same digit-joining rule as addresses, so "email2" gives
                                // 2 and "email" gives null.
                                additionalData.index = key.toString().mapNotNull { it.toString().toIntOrNull() }.joinToString("").toIntOrNull()

                                //Find the data type.
                                additionalData.type = if (additionalData.fieldName.contains("email")) {
                                    Enums.ContactAdditionalDataType.EMAIL.value
                                } else if (additionalData.fieldName.contains("imAddress")) {
                                    Enums.ContactAdditionalDataType.IM.value
                                } else if (additionalData.fieldName.contains("URL")) {
                                    Enums.ContactAdditionalDataType.URL.value
                                } else if (additionalData.fieldName.contains("Phone")) {
                                    Enums.ContactAdditionalDataType.PHONE.value
                                } else {
                                    var isDate = false
                                    try {
                                        // Any value the "yyyy-MM-dd" pattern accepts counts as a
                                        // date; the default lenient parse also accepts values such
                                        // as "2020-13-40" or a date followed by extra text.
                                        SimpleDateFormat("yyyy-MM-dd").parse(additionalData.value)
                                        isDate = true
                                    } catch (_: Exception) {
                                    }
                                    if (isDate) {
                                        Enums.ContactAdditionalDataType.DATE.value
                                    } else {
                                        Enums.ContactAdditionalDataType.OTHER.value
                                    }
                                }

                                //Find the specific data type.
                                additionalData.specificType = if (additionalData.type == Enums.ContactAdditionalDataType.EMAIL.value) {
                                    ""
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.MOBILE.value)) {
                                    Enums.ContactPhoneType.MOBILE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.WORK_PHONE.value)) {
                                    Enums.ContactPhoneType.WORK_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.WORK_FAX.value)) {
                                    Enums.ContactPhoneType.WORK_FAX.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.COMPANY.value)) {
                                    Enums.ContactPhoneType.COMPANY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.HOME_PHONE.value)) {
                                    Enums.ContactPhoneType.HOME_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.HOME_FAX.value)) {
                                    Enums.ContactPhoneType.HOME_FAX.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.PAGER.value)) {
                                    Enums.ContactPhoneType.PAGER.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.CALLBACK.value)) {
                                    Enums.ContactPhoneType.CALLBACK.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.ASSISTANT.value)) {
                                    Enums.ContactPhoneType.ASSISTANT.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.CAR.value)) {
                                    Enums.ContactPhoneType.CAR.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.OTHER_PHONE.value)) {
                                    Enums.ContactPhoneType.OTHER_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.OTHER_FAX.value)) {
                                    Enums.ContactPhoneType.OTHER_FAX.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.XMPP.value)) {
                                    Enums.ContactIMType.XMPP.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.YAHOO.value)) {
                                    Enums.ContactIMType.YAHOO.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.AOL.value)) {
                                    Enums.ContactIMType.AOL.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.MNS.value)) {
                                    Enums.ContactIMType.MNS.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.OTHER.value)) {
                                    Enums.ContactIMType.OTHER.value
                                } else if (additionalData.fieldName.contains(Enums.ContactOtherType.BIRTHDAY.value)) {
                                    Enums.ContactOtherType.BIRTHDAY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactOtherType.ANNIVERSARY.value)) {
                                    Enums.ContactOtherType.ANNIVERSARY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactAddressType.HOME.value)) {
                                    Enums.ContactAddressType.HOME.value
                                } else if (additionalData.fieldName.contains(Enums.ContactAddressType.WORK.value)) {
                                    Enums.ContactAddressType.WORK.value
                                } else {
                                    Enums.ContactOtherType.CUSTOM.value
                                }

                                additionalDataL.add(additionalData)
                            }
                        }
                    }
                }

                // Existing lists on the new Contact are replaced only when at least one entry was
                // parsed; with no entries they keep whatever Contact() starts with.
                if (addressesL.isNotEmpty()) {
                    c.addressList.clear()
                    c.addressList.addAll(addressesL)
                }
                if (additionalDataL.isNotEmpty()) {
                    c.additionalData.clear()
                    c.additionalData.addAll(additionalDataL)
                }
                // Status becomes SYNCED only when "_attrs" is present; a contact without
                // attributes keeps its default status.
                c.status = Enums.ContactStatus.SYNCED.identifier
            } //Else: Contact with fewer data.

            //Group members.
            if (data.has("m")) {
                val members = data.getJSONArray("m")
                for (i in 0 until members.length()) {
                    //Verify the expected member object.
                    val memberJson = members.getJSONObject(i)
                    // Members without both "type" and "value" are skipped entirely rather than
                    // added half-filled.
                    if (memberJson.has("type") && memberJson.has("value")) {
                        val type = memberJson.optString("type")
                        val value = memberJson.optString("value")

                        val member = ContactGroupMember()
                        member.type = ContactGroupMember.MemberType.getMemberTypeFromString(type)
                        // For CONTACT the value is a contact id; every other type, including
                        // unknown ones, stores the value as an email.
                        when (member.type) {
                            ContactGroupMember.MemberType.INLINE -> {
                                member.email = value
                            }
                            ContactGroupMember.MemberType.CONTACT -> {
                                member.zimbraId = value
                            }
                            ContactGroupMember.MemberType.URL -> {
                                member.email = value
                            }
                            ContactGroupMember.MemberType.GAL -> {
                                member.email = value
                            }
                            else -> {
                                member.email = value
                            }
                        }

                        //The member contacts may also be returned inside the "cn" array
                        //of the member object.
                        val members2 = memberJson.optJSONArray("cn")
                        // Nested contacts are parsed recursively with this same method. For
                        // CONTACT and GAL members their data overwrites the id, email and name; if
                        // several are nested, the last one parsed wins.
                        if (members2 != null) {
                            for (j in 0 until members2.length()) {
                                // A nested entry that is not a JSON object throws
                                // ClassCastException here.
                                val memberContactJson = members2.get(j) as JSONObject
                                val memberContact = parseContactJSONObject(memberContactJson)
                                if (memberContact != null) {
                                    when (member.type) {
                                        ContactGroupMember.MemberType.INLINE -> {
                                        }
                                        ContactGroupMember.MemberType.CONTACT -> {
                                            member.zimbraId = memberContact.uuid
                                            member.email = memberContact.firsEmail
                                            member.name = memberContact.getFullNameString()
                                        }
                                        ContactGroupMember.MemberType.URL -> {
                                        }
                                        ContactGroupMember.MemberType.GAL -> {
                                            member.email = memberContact.firsEmail
                                            member.name = memberContact.getFullNameString()
                                        }
                                        else -> {

                                        }
                                    }
                                }
                            }
                        }

                        c.members.add(member)
                    }
                }
            }

            return c
        } else {
            return null
        }
    }




    /**
     * Unlike contacts, an item is always returned; fields without a key keep their
     * AutoCompleteItem defaults.
     */
    private fun parseAutoCompleteItemJSONObject(data: JSONObject): AutoCompleteItem {
        val aci = AutoCompleteItem()

        //Email object.
        aci.email = if (data.has("email")) {
            val em = data.getString("email")
            em.substring(em.lastIndexOf("<") + 1, em.lastIndexOf(">"))
        } else {
            ""
        }

        if (data.has("id")) aci.id = data.getString("id")
        // A ranking that is not an integer string throws NumberFormatException.
        if (data.has("ranking")) aci.ranking = data.getString("ranking").toInt()
        if (data.has("first")) aci.firstName = data.getString("first")
        if (data.has("middle")) aci.secondName = data.getString("middle")
        if (data.has("last")) aci.lastName = data.getString("last")
        if (data.has("nick")) aci.nickname = data.getString("nick")
        if (data.has("full")) aci.fullName = data.getString("full")
        // When both are present, "display" overrides "full" because it is applied afterwards.
        if (data.has("display")) aci.fullName = data.getString("display")
        if (data.has("company")) aci.company = data.getString("company")
        if (data.has("isGroup")) aci.group = data.getBoolean("isGroup")
        if (data.has("type")) aci.sourceType = AutoCompleteItem.SourceType.getSourceTypeFromZimbraCode(data.getString("type"))

        return aci
    }
}
