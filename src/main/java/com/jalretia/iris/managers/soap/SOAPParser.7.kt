package com.jalretia.iris.managers.soap

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class SOAPParser {
    companion object {
        private val capabilitySendDelegationUseCase = CapabilityMailSendDelegationUseCase()
    }

    fun getAutoCompleteItemsFromJSONArray(data: JSONArray): List<AutoCompleteItem> {
        val arrayList = ArrayList<AutoCompleteItem>()
        for (i in 0 until data.length()) {
            val `object` = data.get(i)
            if (`object` is JSONObject) {
                val newContact = parseAutoCompleteContactJSONObject(`object`)
                if (newContact != null) {
                    arrayList.add(newContact)
                }
            }
        }
        return arrayList
    }

    /**
     * Returns null only when "_attrs" is absent; otherwise an item is returned even if none of
     * email, fullName or firstName is present.
     */
    private fun parseAutoCompleteContactJSONObject(data: JSONObject): AutoCompleteItem? {
        var item: AutoCompleteItem? = null
        if (data.has("_attrs")) {
            val attrsJO = data.getJSONObject("_attrs")
            item = AutoCompleteItem()
            if (attrsJO.has("email")) {
                item.email = attrsJO.getString("email")
            }
            if (attrsJO.has("fullName")) {
                item.fullName = attrsJO.getString("fullName")
            }
            if (attrsJO.has("firstName")) {
                item.firstName = attrsJO.getString("firstName")
            }
        }
        return item
    }

    /**
     * A response without "cn" yields an empty list instead of an error.
     */
    fun getAutoCompleteItemsFromJSONObject(data: JSONObject): List<AutoCompleteItem> {
        return if (data.has("cn")) {
            getAutoCompleteItemsFromJSONArray(data.getJSONArray("cn"))
        } else {
            arrayListOf()
        }
    }

    fun getAutoCompleteGalItemsFromJSONObject(data: JSONObject): List<AutoCompleteItem> {
        return if (data.has("cn")) {
            getAutoCompleteItemsFromJSONGalArray(data.getJSONArray("cn"))
        } else {
            arrayListOf()
        }
    }

    private fun getAutoCompleteItemsFromJSONGalArray(data: JSONArray): List<AutoCompleteItem> {
        var arrayList = ArrayList<AutoCompleteItem>()
        for (i in 0 until data.length()) {
            val `object` = data.get(i)
            if (`object` is JSONObject) {
                val newContact = parseAutoCompleteGalItemJSONObject(`object`)
                if (newContact != null) {
                    arrayList.add(newContact)
                }
            }
        }
        return arrayList
    }

    /**
     * Same as the contact parser, plus the calendar resource type and the zimbraId, which are left
     * unset when absent.
     */
    private fun parseAutoCompleteGalItemJSONObject(data: JSONObject): AutoCompleteItem? {
        var item: AutoCompleteItem? = null
        if (data.has("_attrs")) {
            val attrsJO = data.getJSONObject("_attrs")
            item = AutoCompleteItem()
            if (attrsJO.has("email")) {
                item.email = attrsJO.getString("email")
            }
            if (attrsJO.has("fullName")) {
                item.fullName = attrsJO.getString("fullName")
            }
            if (attrsJO.has("firstName")) {
                item.firstName = attrsJO.getString("firstName")
            }
            if (attrsJO.has("zimbraCalResType")) {
                item.resourceType = attrsJO.getString("zimbraCalResType")
            }
            if (attrsJO.has("zimbraId")) {
                item.id = attrsJO.getString("zimbraId")
            }
        }
        return item
    }

    fun createOrUpdateConversations(data: JSONArray,
                                    updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL): ArrayList<Conversation> {
        var conversations: ArrayList<Conversation> = ArrayList()
        var mails: ArrayList<Mail> = ArrayList()
        for (i in 0 until data.length()) {
            // The cast throws ClassCastException on any non-object element, unlike the
            // autocomplete parsers, which skip non-object entries.
            val conversationJO: JSONObject = data.get(i) as JSONObject
            val obs: ArrayList<RealmObject>? = parseConversationJSONObject(conversationJO)
            if (obs != null) {
                for (index in 0 until obs.size) {
                    if (obs[index] is Conversation) {
                        conversations.add(obs[index] as Conversation)
                    } else if (obs[index] is Mail) {
                        mails.add((obs[index] as Mail))
                    }
                }
            }
        }

        // Mails are stored before their conversations, and always with INDEX regardless of
        // updateItemType; only the conversations get the caller's update type.
        RealmManager.createOrUpdateMails(mails, Enums.UpdateItemType.INDEX)
        RealmManager.createOrUpdateConversations(conversations, updateItemType)

        return conversations
    }

    private fun getConversations(data: JSONArray): ArrayList<Conversation> {
        var conversations: ArrayList<Conversation> = ArrayList()
        var mails: ArrayList<Mail> = ArrayList()
        var relationships: ArrayList<UserMailConversationRelationship> = ArrayList()
        for (i in 0 until data.length()) {
            val conversationJO: JSONObject = data.get(i) as JSONObject
            val obs: ArrayList<RealmObject>? = parseConversationJSONObject(conversationJO)
            if (obs != null) {
                for (index in 0 until obs.size) {
                    if (obs[index] is Conversation) {
                        conversations.add(obs[index] as Conversation)
                    } else if (obs[index] is Mail) {
                        mails.add((obs[index] as Mail))
                    } else if (obs[index] is UserMailConversationRelationship) {
                        relationships.add((obs[index] as UserMailConversationRelationship))
                    }
                }
            }
        }

        // Only conversations are returned; the mails and relationships gathered alongside are
        // discarded and nothing is written to the store.
        return conversations
    }

    private fun parseConversationJSONObject(data: JSONObject): ArrayList<RealmObject>? {
        var results: ArrayList<RealmObject> = ArrayList()
        // A conversation without an "id" is dropped entirely, including any mails it carries.
        if (!data.has("id")) {
            return null
        }
        val id = data.getString("id")
        val conversation = Conversation()
        conversation.uuid = id

        if (data.has("su")) {
            conversation.subject = data.getString("su")
        }
        if (data.has("fr")) {
            conversation.summary = data.getString("fr")
        }
        if (data.has("n")) {
            conversation.mailCount = data.getInt("n")
        }
        if (data.has("u")) {
            conversation.unreadMailCount = data.getInt("u")
        }
        if (data.has("f")) {
            conversation.flags = data.getString("f")
        }
        if (data.has("d")) {
            // "d" is read as a long; its unit comes from the server and is kept unchanged.
            conversation.date = data.getLong("d")
        }
        if (data.has("tn")) {
            conversation.tags = data.getString("tn")
        }


        if (data.has("m")) {
            val mailsJA = data.getJSONArray("m")
            // The conversation id is passed down so each mail can be tied to this conversation;
            // the same Mail objects go both into conversation.mails and into the result list, so
            // the caller can store them separately.
            val mails = getMails(mailsJA, id)
            conversation.mails.addAll(mails)
            results.addAll(mails)
        }
        // The conversation is appended after its mails, so a result list always ends with its
        // Conversation; a list never holds a Conversation without an "id".
        results.add(conversation)


        if (data.has("e")) {
            val emialsJA = data.getJSONArray("e")
            val relationships = ArrayList<UserMailConversationRelationship>()
            for (j in 0 until emialsJA.length()) {
                val relationShipJO = emialsJA.get(j) as JSONObject
                // isMail is false here, so each relationship gets conversationID set and mailID
                // cleared.
                val relationship = parseUserMailConversationRelationshipJSONObject(relationShipJO, id, false)

                if (relationship != null) {
                    // The same identity may appear more than once; merge its relationship types
                    val exists = relationships.any { it.identify == relationship.identify }
                    if (exists) {
                        val existingRelation = relationships.firstOrNull { it.identify == relationship.identify }
                        existingRelation?.addAllRelationshipTypes(relationship.relationshipTypes)
                    } else {
                        relationships.add(relationship)
                    }
                }
            }
            conversation.relationships.addAll(relationships)
        }
        return results
    }

    private fun parseUserMailConversationRelationshipJSONObject(data: JSONObject, objectID: String, isMail: Boolean): UserMailConversationRelationship? {
        if (!data.has("a")) {
            return null
        }

        val email = data.getString("a")
        // getString throws JSONException when "t" is missing, so an entry with "a" but no "t"
        // aborts the whole conversation parse rather than being skipped.
        val type = data.getString("t")
        var name = ""
        if (data.has("d")) {
            name = data.getString("d")
        }
        var fullName = ""
        if (data.has("p")) {
            fullName = data.getString("p")
        }

        val relationship = UserMailConversationRelationship()
        if (isMail) {
            relationship.mailID = objectID
            relationship.conversationID = null
        } else {
            relationship.mailID = null
            relationship.conversationID = objectID
        }
        relationship.email = email
        relationship.name = name
        relationship.fullName = fullName
        if (data.has("isGroup")) {
            relationship.isGroup = data.getBoolean("isGroup")
        }
        // A freshly created relationship has no types yet, so the type from "t" is added exactly
        // once.
        if (!relationship.hasRelationshipType(type)) {
            relationship.addRelationshipType(type)
        }

        // The relationship is built and its type added before this check, but it is returned only
        // when "t" is present; getString("t") above already throws when it is absent, so null here
        // never comes from a missing "t".
        return if (data.has("t")) relationship else null

    }

    private fun createOrUpdateSendRightTargets(data: JSONArray): List<SendRightTarget> {
        // When the send-delegation capability is off, nothing is parsed or stored and an empty
        // list is returned.
        if (capabilitySendDelegationUseCase.invoke(UseCase.None())) {
        var targets: ArrayList<SendRightTarget> = ArrayList()
            for (i in 0 until data.length()) {
                val conversationJO: JSONObject = data.get(i) as JSONObject
                targets.addAll((parseSendRightTargets(conversationJO)))
            }

            // Every parsed target is stored before returning; an empty input still calls the store
            // with an empty list.
            RealmManager.createOrUpdateSendRightTargets(targets)
            return targets
        } else {
            return emptyList()
        }
    }

    private fun parseSendRightTargets(data: JSONObject): ArrayList<SendRightTarget> {
        var results: ArrayList<SendRightTarget> = ArrayList()
        // An entry without a "right" contributes no targets, since the key cannot be built without
        // it.
        if (!data.has("right")) {
            return results
        }
        val right = data.getString("right")

        if (data.has("target")) {
            val targetsJA = data.getJSONArray("target")
            for (i in 0 until targetsJA.length()) {

                val targetJO: JSONObject = targetsJA.get(i) as JSONObject
                if (targetJO.has("email")) {
                    val emailsJA = targetJO.getJSONArray("email")
                    for (j in 0 until emailsJA.length()) {

                        val emailJO: JSONObject = emailsJA.get(j) as JSONObject
                        if (emailJO.has("addr")) {
                            val target = SendRightTarget()
                            val targetEmail = emailJO.getString("addr")
                            // The unique key combines the right and the address, so the same
                            // address under different rights gives distinct targets.
                            target.createUniqueKey(right, targetEmail)
                            // The display name comes from the enclosing target, so every address
                            // listed under one target shares the same name.
                            if (targetJO.has("d")) {
                                target.name = targetJO.getString("d")
                            }
                            results.add(target)
                        }

                    }
                }

            }
        }
        return results
    }


}
