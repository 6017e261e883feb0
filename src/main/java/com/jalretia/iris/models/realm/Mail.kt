/*
 * Mail is a Realm-stored message keyed by uuid, keeping its state flags as one string of
 * concatenated flag values and its addresses as a list of relationships filtered by type. Flag
 * helpers, priority, read-receipt, trust and scheduling checks all read that string, the
 * relationships or PreferencesManager settings. For display, getHTMLMultiparts and
 * getTextPlainMultiparts work on copies of the parts taken out of the realm. They can strip quoted
 * text, and the HTML path also rewrites inline "cid:" image references to local file URLs and
 * starts downloads of missing inline files.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.extensions.addTags
import com.jalretia.iris.extensions.escapeHTML
import com.jalretia.iris.extensions.getNotInListTags
import com.jalretia.iris.extensions.getTags
import com.jalretia.iris.extensions.removeTags
import com.jalretia.iris.managers.persistence.DownloadManager
import com.jalretia.iris.managers.persistence.NotificationRelationshipPredicate
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.HTMLMultipartsResult
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

open class Mail : RealmObject() {

    var conversationID: String? = null
    var folderID: String? = null
    /**
     * Null means no flags; each flag is its zimbraValue text appended to the string, and hasFlag
     * only checks that this text occurs somewhere in it.
     */
    var flags: String? = null
    var size: Long? = null
    @Index var subject: String? = null
    var date: Long? = null
    var draftStatus: Int? = null
    var draftExistsInServer: Boolean = false

    /**
     * Assigned by setId; an empty string until then.
     */
    @PrimaryKey var uuid: String = ""
    var relationships: RealmList<UserMailConversationRelationship> = RealmList()
    var multiparts: RealmList<Multipart> = RealmList()
    var invite: Invite? = null
    var shares: RealmList<Share> = RealmList()

    @Index var summary: String? = null
    var tags: String? = null
    var latestLocalUpdate: Long? = null
    var origId: String? = null
    var part: String? = null

    /**
     * In epoch milliseconds, as getScheduledTime divides it by 1000 before building an Instant.
     */
    var autoSendTime: Long? = null

    var temporaryId: String? = null

    var attachedMailsIds: RealmList<String> = RealmList()

    /**
     * With no part the uuid is the id itself. With a part it becomes id + "_" + part, for example
     * "123" and "2" give "123_2", so each part gets its own primary key while origId keeps the
     * plain id.
     */
    fun setId(id: String, part: String? = null) {
        var zUuid = id
        part?.let {
            this.part = part
            origId = id
            zUuid += "_$part"
        }
        uuid = zUuid
    }

    /**
     * True whenever part is non-null, which setId sets together with origId.
     */
    fun isEml() = part != null

    fun isInvite() = hasFlag(Enums.FlagTypes.CALENDAR_INVITE)

    fun hasFlag(flag: Enums.FlagTypes): Boolean {
        return flags?.contains(flag.zimbraValue) ?: false
    }

    /**
     * Appends only when the value is not already present, so repeated calls leave a single copy; a
     * null string starts with just this flag.
     */
    fun addFlag(flag: Enums.FlagTypes) {
        if (flags == null) {
            flags = flag.zimbraValue.toString()
        } else {
            if (!hasFlag(flag)) {
                flags = flags + flag.zimbraValue
            }
        }
    }

    /**
     * replace drops every occurrence of the value, not only the first.
     */
    fun removeFlag(flag: Enums.FlagTypes) {
        if (hasFlag(flag)) {
            flags = flags?.replace(flag.zimbraValue.toString(), "")
        }
    }

    /**
     * Sent and draft mails are titled by their TO recipients, every other folder by the FROM
     * senders.
     */
    val titleRelationships: List<UserMailConversationRelationship>
        get() = if (folderID == Enums.FolderType.SENT.folderId ||
            folderID == Enums.FolderType.DRAFTS.folderId
        ) {
            relationships.filter {
                it.hasRelationshipType(
                    Enums.RelationshipType.TO
                )
            }
        } else {
            relationships.filter {
                it.hasRelationshipType(
                    Enums.RelationshipType.FROM
                )
            }
        }

    /**
     * Empty when no relationship of the chosen type exists.
     */
    val title: String
        get() = titleRelationships.joinToString(", ") { it.getDisplayName() }

    fun getTags(): ArrayList<Tag> {
        return tags.getTags()
    }

    fun getNotInListTags(): ArrayList<Tag> {
        return tags.getNotInListTags()
    }

    fun addTags(tagsNames: Array<String>) {
        tags = tags.addTags(tagsNames)
    }

    fun removeTags(tagsNames: Array<String>) {
        tags = tags.removeTags(tagsNames)
    }

    fun getRelationshipByType(type: Enums.RelationshipType): List<UserMailConversationRelationship> {
        val frr = relationships.filter { it.hasRelationshipType(type) }
        return frr.filterNotNull()
    }

    /**
     * A single pass over the relationships, so one that has both FROM and SENDER appears once.
     */
    fun getFromAndSenderRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter {
            it.hasRelationshipType(Enums.RelationshipType.FROM) ||
                it.hasRelationshipType(Enums.RelationshipType.SENDER)
        }
    }

    fun getFromRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.FROM) }
    }

    fun getSenderRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.SENDER) }
    }

    fun getToRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.TO) }
    }

    fun getCcRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.CC) }
    }

    fun getBccRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.BCC) }
    }

    fun getReplyToRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.REPLY_TO) }
    }

    fun getNotificationRelationships(): List<UserMailConversationRelationship> {
        return relationships.filter { it.hasRelationshipType(Enums.RelationshipType.NOTIFICATION) }
    }

    fun getRelationshipsInformationText(type: Enums.RelationshipType): String {
        return getRelationshipByType(type).joinToString(", ") {
            if (it.fullName.isNullOrEmpty()) {
                "${it.email}"
            } else {
                "\"" + it.fullName + "\" - " + "\"" + it.email + "\""
            }
        }
    }

    /**
     * Treats the mail as complete as soon as any multipart is stored.
     */
    fun isComplete() = multiparts.isNotEmpty()
    fun isRead() = !hasFlag(Enums.FlagTypes.UNREAD)
    fun isFlagged() = hasFlag(Enums.FlagTypes.FLAGGED)
    fun isDeleted() = folderID == Enums.FolderType.TRASH.folderId
    fun isSpam() = folderID == Enums.FolderType.JUNK.folderId
    fun isDraft() = hasFlag(Enums.FlagTypes.DRAFT)
    fun isSentByMe() = hasFlag(Enums.FlagTypes.SENT_BY_ME)
    fun isReply() = hasFlag(Enums.FlagTypes.REPLIED)
    fun isForward() = hasFlag(Enums.FlagTypes.FORWARDED)
    fun isNotificationSent() = hasFlag(Enums.FlagTypes.NOTIFICATION_SENT)
    fun hasAttachment() = hasFlag(Enums.FlagTypes.HAS_ATTACHMENT)

    fun hasReadReceiptRelationships() = getNotificationRelationships().isNotEmpty()
    /**
     * A receipt is never required when any FROM address is one of the user's own; otherwise it
     * needs at least one NOTIFICATION relationship and no NOTIFICATION_SENT flag yet.
     */
    fun readReceiptRequired(): Boolean {
        getFromRelationships().forEach {
            if (PreferencesManager.isUserEmail(it.email ?: "")) {
                return false
            }
        }
        return !isNotificationSent() && hasReadReceiptRelationships()
    }

    /**
     * PRIORITY or URGENT is tested before LOW_PRIORITY, so a string holding both kinds reads as
     * URGENT.
     */
    var priority: Enums.PriorityTypes
        get() = when {
            hasFlag(Enums.FlagTypes.PRIORITY) || hasFlag(Enums.FlagTypes.URGENT) -> {
                Enums.PriorityTypes.URGENT
            }
            hasFlag(Enums.FlagTypes.LOW_PRIORITY) -> {
                Enums.PriorityTypes.LOW
            }
            else -> {
                Enums.PriorityTypes.NORMAL
            }
        }
        set(newPriority) {
            flags = flags?.replace(Enums.PriorityTypes.URGENT.flag, "")
            flags = flags?.replace(Enums.PriorityTypes.LOW.flag, "")
            flags = flags?.let { it + newPriority.flag } ?: newPriority.flag
        }

    /**
     * Order matters: junk mail is untrusted even when external images are globally allowed, and
     * only then is the first FROM address checked; a mail without a sender address is untrusted.
     */
    fun isTrustEmail(): Boolean {
        if (isSpam()) {
            return false
        }
        if (PreferencesManager.displayExternalImages) {
            return true
        }
        return getFromRelationships().firstOrNull()?.email?.let { PreferencesManager.isTrustedAddress(it) } ?: false
    }

    /**
     * Looks only at non-empty HTML parts; the prefix src="http also matches https sources.
     */
    fun haveInlineLink(): Boolean {
        multiparts.filter {
            it.content.isNullOrEmpty().not() &&
                it.getMultipartType() == Enums.ContentType.TEXT_HTML
        }.forEach {
            if (it.content?.contains("src=\"http") == true) {
                return true
            }
        }
        return false
    }

    /**
     * Non-inline attachments, calendar parts that carry a file name, and EML parts are all listed
     * as attachments.
     */
    fun getAttachmentMultiparts() = multiparts.filter {
        (it.isAttachment && !it.isInline) ||
            (
                it.contentType == "text/calendar" &&
                    it.fileName != null
                ) ||
            it.isEML
    }

    fun getHTMLMultiparts(
        realm: Realm,
        forceInlineDownload: Boolean = false,
        hideQuotedText: Boolean = false
    ): HTMLMultipartsResult {
        // copyFromRealm yields in-memory copies, so the content rewrites below stay off the stored
        // records; if copying throws, the managed list is used instead.
        val rMultiparts = multiparts
        val multiparts = try {
            realm.copyFromRealm(rMultiparts)
        } catch (e: Exception) {
            rMultiparts
        }
        // Unlike the plain-text path, HTML parts with empty content are left out.
        val htmlMultiparts = multiparts.filter {
            it.content?.isEmpty() == false &&
                it.getMultipartType() == Enums.ContentType.TEXT_HTML
        }
        val inlineMultiparts = multiparts.filter { it.isInline }
        val multipartsToDownload = arrayListOf<Multipart>()
        val usedMultiparts = arrayListOf<Multipart>()
        val notUsedMultiparts = arrayListOf<Multipart>()
        var isQuotedTextHidden = false

        htmlMultiparts.forEach { htmlMultipart ->
            var htmlContent: String = htmlMultipart.content ?: return@forEach
            // The quoted-text flag in the result is set only when stripping actually changed some
            // part's content.
            if (hideQuotedText) {
                val modifiedHtmlContent =
                    Utils.quotedTextUtil.getOriginalContent(htmlMultipart, true)
                if (modifiedHtmlContent != htmlContent) {
                    htmlContent = modifiedHtmlContent
                    isQuotedTextHidden = true
                }
            }

            // Point "cid:" references of inline parts at their local files
            inlineMultiparts.forEach { inlineMultipart ->
                val contentId = inlineMultipart.contentId
                // An inline part with no content id can't be referenced from HTML. With several
                // HTML parts, the same inline part can land in these lists once per HTML part.
                if (contentId.isNullOrEmpty()) {
                    notUsedMultiparts.add(inlineMultipart)
                    return@forEach
                }
                val multipartFile = File(inlineMultipart.path)
                // Both the HTML-escaped and the raw content id are matched and replaced, since
                // either form may appear in the markup.
                if (htmlContent.contains("src=\"cid:" + contentId.escapeHTML() + "\"") ||
                    htmlContent.contains("src=\"cid:$contentId\"")
                ) {
                    // A referenced part already on disk is reported as used but not queued for
                    // download.
                    if (inlineMultipart.isDownloaded().not()) {
                        multipartsToDownload.add(inlineMultipart)
                    }
                    usedMultiparts.add(inlineMultipart)
                    htmlContent =
                        htmlContent.replace(
                            "src=\"cid:" + contentId.escapeHTML() + "\"",
                            "src=\"file://${multipartFile.absolutePath}\""
                        ).replace(
                            "src=\"cid:$contentId\"",
                            "src=\"file://${multipartFile.absolutePath}\""
                        )
                } else {
                    notUsedMultiparts.add(inlineMultipart)
                }
            }
            // Stores the rewritten HTML on the copied part returned in the result.
            htmlMultipart.content = htmlContent
        }

        // Inline parts are fetched automatically only below 3 MB in total, unless forced
        val totalDownloadSize = multipartsToDownload.sumOf { (it.size ?: 0L).toInt() }
        if (forceInlineDownload || totalDownloadSize < 3 * 1024 * 1024) {
            multipartsToDownload.forEach { multipart ->
                DownloadManager.downloadInlineMultipart(multipart)
            }
        }

        return HTMLMultipartsResult(
            this,
            htmlMultiparts,
            usedMultiparts,
            multipartsToDownload,
            notUsedMultiparts,
            isQuotedTextHidden
        )
    }

    /**
     * Parts with empty but non-null content are kept. Each part that quoted-text stripping changes
     * gets its content replaced, and the Boolean reports whether any part changed.
     */
    fun getTextPlainMultiparts(realm: Realm, hideQuotedText: Boolean): Pair<List<Multipart>, Boolean> {
        val rMultiparts = multiparts
        val multiparts = try {
            realm.copyFromRealm(rMultiparts)
        } catch (e: Exception) {
            rMultiparts
        }
        var isQuotedTextHidden = false
        val textPlainMultiparts = multiparts.filter {
            it.content != null &&
                it.getMultipartType() == Enums.ContentType.TEXT_PLAIN
        }
        if (hideQuotedText) {
            textPlainMultiparts.forEach {
                val originalContent = Utils.quotedTextUtil.getOriginalContent(it, false)
                if (originalContent != it.content) {
                    it.content = originalContent
                    isQuotedTextHidden = true
                }
            }
        }
        return Pair(textPlainMultiparts, isQuotedTextHidden)
    }

    /**
     * True only outside Trash, for a share whose action is CREATE and whose grantee address is one
     * of the user's own.
     */
    fun hasSharedFolderInvite(): Boolean {
        return folderID != Enums.FolderType.TRASH.folderId &&
            shares.any { share ->
            share.actionType == Share.ActionType.CREATE.value &&
                PreferencesManager.isUserEmail(share.granteeEmail)
        }
    }

    /**
     * Sub-second milliseconds are dropped by the integer division, and the time is shown in the
     * device's default zone; a mail with no send time gives an empty string.
     */
    fun getScheduledTime(): String {
        val time = autoSendTime
        return if (time != null) {
            val dateLocalTime = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(
                    time / 1000
                ),
                ZoneId.systemDefault()
            )
            val formatter = DateTimeFormatter.ofPattern("E, MMM dd yyyy HH:mm a")
            dateLocalTime.format(formatter)
        } else {
            ""
        }
    }

    /**
     * A send time alone is not enough; the send-later preference must also be enabled.
     */
    fun hasScheduledSendTime(): Boolean {
        return PreferencesManager.mailSendLaterEnabled &&
            autoSendTime != null
    }

    /**
     * Uses only the first FROM relationship; null when there is none or it has no email.
     */
    fun getFromEmail(): String? {
        return getRelationshipByType(Enums.RelationshipType.FROM).firstOrNull()?.email
    }

    fun getFrom(): String? = getFromEmail()

    /** The domain of the sender's address, as the trusted senders list holds domains. */
    fun getFromDomain(): String? = getFromEmail()?.substringAfterLast("@")

    /**
     * Returns the first part whose content id equals the given one, or null if none matches.
     */
    fun getMultipartByContentId(contentId: String): Multipart? = multiparts.firstOrNull { it.contentId == contentId }

    companion object {
        /** The relationships dropped once the read receipt has been sent. */
        val notificationSentRemovalFilter: (UserMailConversationRelationship) -> Boolean = NotificationRelationshipPredicate
    }
}
