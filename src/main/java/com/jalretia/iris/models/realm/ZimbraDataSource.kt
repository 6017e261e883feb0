/*
 * Stores one mail data source's settings as a Realm record and builds labels and an XML element
 * from them. getDisplayName and getSelectorName pick which name fields to show based on
 * useAddressForForwardReply. getXMLSignatureRequestBody writes a self-closing element named by
 * type, with escaped reply and signature attributes.
 */
package com.jalretia.iris.Models.Realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ZimbraDataSource : RealmObject() {

	@PrimaryKey
	var id: String = ""

	// General
	var isEnabled: Boolean = false
	var name: String? = null
	var type: String? = null
	var importOnly: Boolean = false
	var leaveOnServer: Boolean = false
	var emailAddress: String? = null
	var fromDisplay: String? = null
	var username: String? = null

	// Reply to
	var useAddressForForwardReply: Boolean = false
	var replyToAddress: String? = null
	var replyToDisplay: String? = null
	var defaultSignatureId: String? = null
	var forwardReplySignatureId: String? = null

	// Incoming server
	var connectionType: String? = null
	var host: String? = null
	var port: String? = null

	// Smtp
	var smtpPort: String? = null

	var folderID: String? = null

	fun getDisplayName(): String
	{
		return if (this.useAddressForForwardReply) {
			// For example, with the flag on, fromDisplay null and username "jo", this returns
			// "jo". If all three are null, it returns "".
			this.fromDisplay ?: this.username ?: this.name ?: ""
		} else {
			this.username ?: this.name ?: ""
		}
	}

	fun getSelectorName(): String
	{
		return if (this.useAddressForForwardReply) {
			// The address falls back from emailAddress to username and then to an empty string.
			this.name + " (" + this.fromDisplay + " <" + (this.emailAddress ?: this.username ?: "") + ">)"
		} else {
			this.name + " (" + this.username + " <" + (this.emailAddress ?: this.username ?: "") + ">)"
		}
	}

	fun getXMLSignatureRequestBody(): String
	{
		val out = StringBuilder()
		// The element name is the raw type value and is not escaped.
		out.append("<").append(this.type)
		out.append(" \n   id=\"").append(escapeXml(this.id))
		// The fromDisplay attribute is filled from the fromDisplay field, falling back to name.
		out.append("\" \n   fromDisplay=\"").append(escapeXml(this.fromDisplay ?: this.name ?: ""))
		// The Boolean is written in capitals, so true becomes "TRUE".
		out.append("\" \n   useAddressForForwardReply=\"").append(this.useAddressForForwardReply.toString().uppercase())
		out.append("\" \n")
		// Each optional attribute is written only when its field is non-null, and always in this
		// fixed order.
		this.replyToAddress?.let { out.append("   replyToAddress=\"").append(escapeXml(it)).append("\" \n") }
		this.replyToDisplay?.let { out.append("   replyToDisplay=\"").append(escapeXml(it)).append("\" \n") }
		this.defaultSignatureId?.let { out.append("   defaultSignature=\"").append(escapeXml(it)).append("\" \n") }
		this.forwardReplySignatureId?.let { out.append("   forwardReplySignature=\"").append(escapeXml(it)).append("\"\n") }
		out.append("/>")
		return out.toString()
	}

	// Escapes a value for use inside a double-quoted XML attribute
	private fun escapeXml(value: String): String
	{
		// The & is replaced first so the entities added by later replacements are not escaped
		// again: "<" becomes "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;").replace("'", "&apos;")
	}

}
