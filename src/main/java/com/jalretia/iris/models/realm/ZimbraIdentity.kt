/*
 * Stores a mail identity in Realm (its sender, reply-to, signature and auto-selection settings)
 * and turns it into an identity XML element for a request body. getRightType maps the stored
 * from-address type text onto Enums.RightType. getXMLRequestBody only reads the fields. Nullable
 * fields add an element only when they are set, while the three boolean flags are always written.
 * Every string value goes through the private escapeXml helper before it is joined into the
 * markup.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.utils.Enums

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Locale

open class ZimbraIdentity : RealmObject() {

  /**
   * Primary key; it is also written as the id attribute of the identity element.
   */
  @PrimaryKey
  var uuid: String = ""

  var name: String = ""
  var identityId: String? = null
  /**
   * When null, getXMLRequestBody sends name as the identity name instead.
   */
  var identityName: String? = null
  var creationDataTS: Long = 0

  // from
  var fromAddress: String = ""
  var fromAddressType: String? = null
  var fromDisplay: String? = null

  // reply to
  var replyToEnabled = false
  var replyToAddress: String? = null
  var replyToDisplay: String? = null

  // signatures
  var defaultSignatureId: String? = null
  var forwardReplySignatureId: String? = null

  var whenSentToEnabled = false
  /**
   * Written into the XML as one escaped string, so any separator between addresses is whatever the
   * caller stored.
   */
  var whenSentToAddresses: String? = null

  var whenInFoldersEnabled = false
  var whenInFolderIds: String? = null

  init {
    uuid = ""
    name = ""
    fromAddress = ""
  }

  /**
   * Compares each constant's rightName with fromAddressType by string equality and returns the
   * first match. A null or unknown type falls through to SEND_AS, so callers always get a value.
   */
  fun getRightType() : Enums.RightType {
    for(type : Enums.RightType in Enums.RightType.values()) {
      if( type.rightName == this.fromAddressType ) {
        return type
      }
    }
    return Enums.RightType.SEND_AS
  }



  /**
   * Booleans are upper-cased with Locale.getDefault(), so false becomes FALSE. For example, with
   * only uuid u1, name Work and fromAddress a@b set, the result holds the id attribute, Work, a@b
   * and three FALSE flags, and no optional elements.
   */
  fun getXMLRequestBody(): String {
    //@formatter:off
    return "<identity id=\"" + escapeXml(this.uuid) +"\">\n" +
            "    <a name=\"zimbraPrefIdentityName\">"+ escapeXml(this.identityName ?: this.name)+"</a>\n" +
            "    <a name=\"zimbraPrefFromAddress\">"+escapeXml(this.fromAddress)+"</a>\n" +
            (
                    if(this.defaultSignatureId != null) {
                      "    <a name=\"zimbraPrefDefaultSignatureId\">"+escapeXml(defaultSignatureId ?: "")+"</a>\n"
                    } else ""
                    ) +
            (
                    if(this.fromDisplay != null) {
                      "     <a name=\"zimbraPrefFromDisplay\">"+escapeXml(this.fromDisplay ?: "")+"</a>\n"
                    } else ""
                    ) +
            (
                    if(this.fromAddressType != null) {
                      "     <a name=\"zimbraPrefFromAddressType\">"+escapeXml(this.fromAddressType ?: "")+"</a>\n"
                    } else ""
                    ) +
            "     <a name=\"zimbraPrefReplyToEnabled\">"+this.replyToEnabled.toString().toUpperCase(Locale.getDefault())+"</a>\n" +
            (
                    if(this.replyToDisplay != null) {
                      "     <a name=\"zimbraPrefReplyToDisplay\">"+escapeXml(this.replyToDisplay ?: "")+"</a>\n"
                    } else ""
                    ) +
            (
                    if(this.replyToAddress != null) {
                      "     <a name=\"zimbraPrefReplyToAddress\">"+escapeXml(this.replyToAddress ?: "")+"</a>\n"
                    } else ""
                    ) +
            (
                    if(this.forwardReplySignatureId != null) {
                      "     <a name=\"zimbraPrefForwardReplySignatureId\">"+escapeXml(this.forwardReplySignatureId ?: "")+"</a>\n"
                    } else ""
                    ) +
            "     <a name=\"zimbraPrefWhenSentToEnabled\">"+this.whenSentToEnabled.toString().toUpperCase(Locale.getDefault())+"</a>\n" +
            (
                    if(this.whenSentToAddresses != null) {
                      "     <a name=\"zimbraPrefWhenSentToAddresses\">"+escapeXml(this.whenSentToAddresses ?: "")+"</a>\n"
                    } else ""
                    ) +
            "     <a name=\"zimbraPrefWhenInFoldersEnabled\">"+this.whenInFoldersEnabled.toString().toUpperCase(Locale.getDefault())+"</a>\n" +
            (
                    if(this.whenInFolderIds != null) {
                      "     <a name=\"zimbraPrefWhenInFolderIds\">"+escapeXml(this.whenInFolderIds ?: "")+"</a>\n"
                    } else ""
                    ) +
            "</identity>"
    //@formatter:on
  }

  /**
   * Escapes the five XML special characters so values are safe inside element text and quoted
   * attributes. An ampersand is replaced before anything else is appended, so it is never escaped
   * twice. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
   */
  private fun escapeXml(value: String): String {
    val sb = StringBuilder(value.length)
    for (c in value) {
      when (c) {
        '&' -> sb.append("&amp;")
        '<' -> sb.append("&lt;")
        '>' -> sb.append("&gt;")
        '"' -> sb.append("&quot;")
        '\'' -> sb.append("&apos;")
        else -> sb.append(c)
      }
    }
    return sb.toString()
  }
}
