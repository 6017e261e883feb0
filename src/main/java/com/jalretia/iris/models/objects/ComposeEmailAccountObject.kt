/*
 * Models one sender choice when composing mail: a primary account, an identity or a send-right
 * target. Each non-empty constructor fills the fields and calls createUniqueKey to set the type,
 * realm id and id. Derived properties choose the shown text and address. getSignatureId picks a
 * signature from preferences or from the account, and getFromRelationships turns the choice into
 * From, Sender and Reply-To entries for a draft.
 */
package com.jalretia.iris.models.objects

import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.models.realm.ZimbraIdentity
import com.jalretia.iris.utils.Enums.RelationshipType
import com.jalretia.iris.utils.Enums.RightType

open class ComposeEmailAccountObject {
    enum class AccountType(val key: String) { PRIMARY("primary"), IDENTITY("identity"), SEND_RIGHT_TARGET("send_right_target") }

    var id: String = ""
    var type: AccountType = AccountType.PRIMARY
    var realmID: String = ""
    var email: String = ""
    var listName: String = ""
    var sendingEmail: String? = null
    var sendingName: String? = null
    var rightType: RightType? = null
    var isReplyToEnabled: Boolean = false
    var replyToEmail: String? = null
    var replyToDisplay: String? = null
    var defaultSignatureId: String? = null
    var forwardReplySignatureId: String? = null
    /**
     * Both on-behalf right types count here, but only the distribution-list type also makes
     * isGroup true.
     */
    val isSendOnBehalf: Boolean get() = rightType == RightType.SEND_ON_BEHALF_OF || rightType == RightType.SEND_ON_BEHALF_OF_DIST_LIST
    val isGroup: Boolean get() = rightType == RightType.SEND_ON_BEHALF_OF_DIST_LIST


    /**
     * With listName Work, sendingName Ann and emailToUse a@x, this gives "Work (Ann <a@x>)". When
     * addSendingName is false or there is no sending name, it gives "Work <a@x>".
     */
    fun getDisplayName(addSendingName: Boolean = true): String = if (!sendingName.isNullOrEmpty() && addSendingName) "$listName ($sendingName <$emailToUse>)" else "$listName <$emailToUse>"

    val pickerName: String get() = if (!sendingName.isNullOrEmpty()) "$listName ($sendingName)" else listName

    /**
     * An empty sending email counts as missing and falls back to the account email.
     */
    val emailToUse: String get() = if (sendingEmail.isNullOrEmpty()) email else sendingEmail!!

    /**
     * Leaves the type PRIMARY but the id and realmID empty until createUniqueKey is called.
     */
    constructor()

    constructor(identity: ZimbraIdentity) {
        createUniqueKey(AccountType.IDENTITY, identity.uuid)

        email = identity.fromAddress
        listName = identity.identityName ?: identity.name
        // A missing display name, reply-to address or reply-to display becomes an empty string,
        // not null.
        sendingName = identity.fromDisplay ?: ""
        sendingEmail = identity.fromAddress

        isReplyToEnabled = identity.replyToEnabled
        replyToEmail = identity.replyToAddress ?: ""
        replyToDisplay = identity.replyToDisplay ?: ""

        rightType = identity.getRightType()

        defaultSignatureId = identity.defaultSignatureId
        forwardReplySignatureId = identity.forwardReplySignatureId
    }

    constructor(sendRightTarget: SendRightTarget) {
        createUniqueKey(AccountType.SEND_RIGHT_TARGET, sendRightTarget.id)
        email = sendRightTarget.email
        sendingEmail = sendRightTarget.email
        listName = sendRightTarget.getListName()
        sendingName = sendRightTarget.name
        rightType = sendRightTarget.getRightType()
    }

    fun createUniqueKey(accountType: AccountType, realmID: String) {
        type = accountType
        this.realmID = realmID

        // A primary id is just "primary"; other types join the key and realm id, so IDENTITY with
        // "42" gives "identity_42".
        id = if (accountType == AccountType.PRIMARY) {
            type.key
        } else {
            "${type.key}_${this.realmID}"
        }
    }

    /**
     * Primary accounts read the signatures stored in preferences and treat an empty id as none;
     * other accounts use their own stored ids.
     */
    fun getSignatureId(isReply: Boolean): String? {
        return if (type == AccountType.PRIMARY) {
            if (isReply) {
                PreferencesManager.forwardReplySignatureId.ifEmpty { null }
            } else {
                PreferencesManager.defaultSignatureId.ifEmpty { null }
            }
        } else {
            // A reply with no reply signature of its own falls back to the default signature,
            // which may also be null.
            if (isReply && !forwardReplySignatureId.isNullOrEmpty()) {
                forwardReplySignatureId
            } else {
                defaultSignatureId
            }
        }
    }

    /**
     * Builds the list in this order: an optional From entry for on-behalf sending, then the
     * sender, then Reply-To.
     */
    fun getFromRelationships(draft: Mail): List<UserMailConversationRelationship> {
        val relationships = ArrayList<UserMailConversationRelationship>()

        // When sending on behalf, the account address becomes the From entry and the signed-in
        // user from preferences becomes the Sender.
        if (isSendOnBehalf) {
            val fromRelationship = UserMailConversationRelationship()
            fromRelationship.mailID = draft.uuid
            fromRelationship.email = email
            fromRelationship.relationshipTypes = RelationshipType.FROM.value
            fromRelationship.isGroup = isGroup
            fromRelationship.fullName = sendingName

            relationships.add(fromRelationship)
        }

        val senderRelationship = UserMailConversationRelationship()
        senderRelationship.mailID = draft.uuid
        senderRelationship.email = if (isSendOnBehalf) {
            PreferencesManager.email
        } else {
            sendingEmail ?: email
        }
        senderRelationship.relationshipTypes = if (isSendOnBehalf) {
            RelationshipType.SENDER.value
        } else {
            RelationshipType.FROM.value
        }
        senderRelationship.fullName = if (isSendOnBehalf) PreferencesManager.fullName else sendingName

        relationships.add(senderRelationship)

        if (isReplyToEnabled && !replyToEmail.isNullOrEmpty()) {
            val replyToKey = "${draft.uuid}_$replyToEmail"
            // Looks for an earlier entry whose getIdentify value equals the draft uuid, an
            // underscore and the reply-to address. A match gains the REPLY_TO type instead of a
            // duplicate entry being added.
            val existingReplyToRelationship = relationships.firstOrNull { it.getIdentify() == replyToKey }

            if (existingReplyToRelationship != null) {
                existingReplyToRelationship.addRelationshipType(RelationshipType.REPLY_TO.value)
            } else {
                val replyToRelationship = UserMailConversationRelationship()
                replyToRelationship.mailID = draft.uuid
                replyToRelationship.email = replyToEmail
                replyToRelationship.addRelationshipType(RelationshipType.REPLY_TO.value)
                replyToRelationship.fullName = replyToDisplay

                relationships.add(replyToRelationship)
            }
        }

        return relationships
    }

    /**
     * True when either the sending name or the sending email is non-empty.
     */
    fun showEmail(): Boolean {
        return !(sendingName.isNullOrEmpty() && sendingEmail.isNullOrEmpty())
    }

}
