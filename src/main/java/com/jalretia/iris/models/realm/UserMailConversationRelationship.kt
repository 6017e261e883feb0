/*
 * An embedded Realm record that links one email participant to a mail or conversation. It holds
 * that participant's name fields and a set of relationship types packed into one comma-separated
 * string. The type helpers split that string on commas, trim each entry, and write it back. Types
 * added through addRelationshipType appear at most once.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class UserMailConversationRelationship() : RealmObject() {

    var conversationID: String? = null
    var mailID: String? = null
    var email: String? = null
    var name: String? = null
    var fullName: String? = null
    var isGroup: Boolean = false
    // comma-separated list of relationship type values
    var relationshipTypes: String = ""

    fun copy(
        conversationID: String? = this.conversationID,
        mailID: String? = this.mailID,
        email: String? = this.email,
        name: String? = this.name,
        fullName: String? = this.fullName,
        isGroup: Boolean = this.isGroup,
        relationshipTypes: String = this.relationshipTypes
    ): UserMailConversationRelationship {
        val relationship = UserMailConversationRelationship()
        relationship.conversationID = conversationID
        relationship.mailID = mailID
        relationship.email = email
        relationship.name = name
        relationship.fullName = fullName
        relationship.isGroup = isGroup
        relationship.relationshipTypes = relationshipTypes
        return relationship
    }

    fun getIdentify(): String {
        // The key uses mailID when it is set and conversationID otherwise, so mailID "m1" and
        // email "a@b" give "m1_a@b". A null email is rendered as "null".
        return "${this.mailID ?: this.conversationID}_${this.email}"
    }

    fun getDisplayName(): String {
        // Blank names are skipped, but the chosen name is returned untrimmed.
        return when {
            (this.fullName != null && this.fullName!!.trim().isNotEmpty()) -> this.fullName!!
            (this.name != null && this.name!!.trim().isNotEmpty()) -> this.name!!
            else -> this.email ?: ""
        }
    }

    fun getRelationshipTypeList(): ArrayList<String> {
        val list = arrayListOf<String>()

        // Without this guard, splitting "" would yield a single empty entry.
        if (relationshipTypes.isNotEmpty()) {
            list.addAll(relationshipTypes.split(",").map { it.trim() })
        }

        return list
    }

    fun hasRelationshipType(type: Enums.RelationshipType) = hasRelationshipType(type = type.value)

    fun hasRelationshipType(type: String): Boolean {
        // An empty string splits into one empty entry, so here only a blank type matches it.
        val list = relationshipTypes.split(",").map { it.trim() }
        return list.contains(type)
    }

    fun addRelationshipType(type: String) {
        val list = relationshipTypes.split(",").map { it.trim() }

        // Stored entries are trimmed before comparing, but the argument is not.
        if (!list.contains(type)) {
            // Adding "b" to "a" gives "a,b", and adding "b" to "" gives "b" with no leading comma.
            relationshipTypes = relationshipTypes.plus(if (relationshipTypes.isEmpty()) type else ",$type")
        }
    }

    fun addAllRelationshipTypes(types: ArrayList<String>) {
        val arr = types.distinct()
        for (type in arr) {
            addRelationshipType(type)
        }
    }

    fun removeRelationshipTypes(vararg types: Enums.RelationshipType) {
        for (type in types) {
            removeRelationshipType(type = type.value)
        }
    }

    fun removeRelationshipType(type: Enums.RelationshipType) = removeRelationshipType(type = type.value)

    fun removeRelationshipType(type: String) {
        val list = relationshipTypes.split(",").map { it.trim() }.toMutableList()
        if (list.contains(type)) {
            // Every copy of the type is removed and the rest are rejoined without spaces, so
            // removing "a" from "a, b, a" gives "b".
            this.relationshipTypes = if (list.size == 1) "" else list.removeAll { it == type }.let { list.joinToString(separator = ",") }
        }
    }
}
