/*
 * Converts the parts of an Android MailTo link into message fields: body line breaks become <br>
 * tags, subject line breaks become spaces, and the to, cc and bcc strings are split on commas or
 * semicolons into Address arrays keyed by relationship type. Each piece is trimmed and kept only
 * if it is a valid email on its own or inside a pair of brackets, where the text before the
 * opening bracket becomes the name.
 */
package com.jalretia.iris.utils

import androidx.core.net.MailTo
import com.jalretia.iris.extensions.isEmailValid
import com.jalretia.iris.models.objects.Address
import com.jalretia.iris.utils.Enums.RelationshipType
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

class MailToParser @Inject constructor() {

    fun parseBody(mailTo: MailTo): String? {
        // Replacing "\r\n" first turns each two-character break into one <br>; doing "\n" first
        // would leave a stray "\r".
        return mailTo.body?.replace("\r\n", "<br>")?.replace("\n", "<br>")
    }

    fun parseSubject(mailTo: MailTo): String? {
        return mailTo.subject?.replace("\r\n", " ")?.replace("\n", " ")
    }

    fun parseMailToAddress(mailTo: MailTo) : HashMap<RelationshipType, Array<Address>> {
        val hashMap : HashMap<RelationshipType, Array<Address>> = hashMapOf()
        // A missing field still yields an empty array, so the map always holds TO, CC and BCC
        // keys.
        val toList = mailTo.to?.split(",", ";")?.toTypedArray() ?: emptyArray()
        hashMap[RelationshipType.TO] = parseAddressArray(toList)

        val ccList = mailTo.cc?.split(",", ";")?.toTypedArray() ?: emptyArray()
        hashMap[RelationshipType.CC] = parseAddressArray(ccList)

        val bccList = mailTo.headers?.get("bcc")?.split(",", ";")?.toTypedArray() ?: emptyArray()
        hashMap[RelationshipType.BCC] = parseAddressArray(bccList)

        return hashMap
    }


    fun parseAddressArray(parserValue: Array<String>): Array<Address> {
        return parserValue.mapNotNull { item ->
            toAddress(item)
        }.toTypedArray()
    }

    private fun toAddress(value: String): Address? {
        val addressValue = value.trim()
        return if(addressValue.isEmailValid()) {
            Address(address = addressValue)
        } else {
            when {
                addressValue.contains('<') && addressValue.contains('>') -> getAddressBetweenCharacters(addressValue, "<", ">")
                addressValue.contains('(') && addressValue.contains(')') -> getAddressBetweenCharacters(addressValue, "(", ")")
                addressValue.contains('[') && addressValue.contains(']') -> getAddressBetweenCharacters(addressValue, "[", "]")
                addressValue.contains('{') && addressValue.contains('}') -> getAddressBetweenCharacters(addressValue, "{", "}")
                else -> null
            }
        }
    }

    private fun getAddressBetweenCharacters(value: String, open: String, close: String): Address? {
        val substringBetween = StringUtils.substringBetween(value, open, close) ?: return null
        val addressValue = substringBetween.trim()
        if(!addressValue.isEmailValid()) { return null }
        val nameValue = StringUtils.substringBefore(value, open)
        return Address(address = addressValue, name = nameValue?.trim())
    }
}
