/*
 * Stores a mail conversation in Realm and works out its state from the stored fields. Flags and
 * tags are strings that helper methods edit in place. Read, flagged and priority state come from
 * the flag characters. The deleted, spam and search checks look at the linked mails. The title
 * lists the relationships chosen for the folder being shown.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.extensions.addTags
import com.jalretia.iris.extensions.getNotInListTags
import com.jalretia.iris.extensions.getTags
import com.jalretia.iris.extensions.removeTags
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class Conversation : RealmObject() {

	@PrimaryKey
	open var uuid: String = ""
	@Index
	open var subject: String? = null
	@Index
	open var summary: String? = null
	open var mailCount: Int? = null
	open var unreadMailCount: Int? = null
	/**
	 * Each flag is one character. addFlag keeps at most one copy of each, so a contains test is
	 * enough to check for it.
	 */
	open var flags: String? = null
	open var tags: String? = null
	open var date: Long? = null
	open var mails: RealmList<Mail> = RealmList()
	open var relationships: RealmList<UserMailConversationRelationship> = RealmList()

	fun hasFlag(flag: Enums.FlagTypes): Boolean {
		return flags != null && flags!!.contains(flag.zimbraValue)
	}

	fun addFlag(flag: Enums.FlagTypes) {
		if (flags == null) {
			flags = flag.zimbraValue.toString()
		} else {
			if (!hasFlag(flag)) {
				flags += flag.zimbraValue
			}
		}
	}

	fun removeFlag(flag: Enums.FlagTypes) {
		if (hasFlag(flag)) {
			// Every occurrence of the flag character is stripped, wherever it sits in the string.
			flags = flags?.filter { it != flag.zimbraValue }
		}
	}

	fun getTitleRelationships(folderID: String): List<UserMailConversationRelationship> {

		return when (folderID) {
			// In the sent and drafts folders the title lists recipients (TO). Every other folder
			// lists senders (FROM).
			Enums.FolderType.SENT.folderId, Enums.FolderType.DRAFTS.folderId ->
				relationships.filter { it.hasRelationshipType(Enums.RelationshipType.TO) }
			else ->
				relationships.filter { it.hasRelationshipType(Enums.RelationshipType.FROM) }
		}
	}

	fun getTitle(folderID: String): String {
		// Returns an empty string when no relationship matches.
		return getTitleRelationships(folderID).joinToString(", ") { it.getDisplayName() }
	}

	fun getTagList(): ArrayList<Tag> = tags.getTags()
	fun getNotInListTags(): ArrayList<Tag> = tags.getNotInListTags()

	fun addTags(tagsNames: Array<String>) {
		tags = tags.addTags(tagsNames)
	}
	fun removeTags(tagsNames: Array<String>) {
		tags = tags.removeTags(tagsNames)
	}

	fun isRead(): Boolean {
		return !hasFlag(Enums.FlagTypes.UNREAD)
	}

	fun isFlagged(): Boolean {
		return hasFlag(Enums.FlagTypes.FLAGGED)
	}

	// Only the part of the folder ID after the last ':' is compared
	fun isDeleted(): Boolean {
		// A conversation with no mails counts as deleted, because all is true on an empty list. A
		// mail with a null folder ID makes the result false.
		return mails.all { it.folderID?.substringAfterLast(":") == Enums.FolderType.TRASH.folderId }
	}

	fun isSpam(): Boolean {
		// Unlike isDeleted, this compares the whole folder ID. An empty mail list gives false.
		return mails.any { it.folderID == Enums.FolderType.JUNK.folderId }
	}

	fun getPriority(): Enums.PriorityTypes {
		// PRIORITY or URGENT wins even when LOW_PRIORITY is also set.
		return if (hasFlag(Enums.FlagTypes.PRIORITY) || hasFlag(Enums.FlagTypes.URGENT)) {
			Enums.PriorityTypes.URGENT
		} else if (hasFlag(Enums.FlagTypes.LOW_PRIORITY)) {
			Enums.PriorityTypes.LOW
		} else {
			Enums.PriorityTypes.NORMAL
		}
	}

	fun needSearchConversation(): Boolean {
		// Sorts newest date first, with null dates last. On equal dates, a mail not sent by me
		// sorts before one sent by me, since false orders before true.
		val mailsCross = mails.sortedWith(compareByDescending<Mail> { it.date }.thenBy { it.isSentByMe() })

		if (mailsCross.isNotEmpty() && !mailsCross.first().isComplete()) {
			return true
		}
		return false
	}

	fun hasMailWithAutoSendTime(): Boolean {
		return PreferencesManager.mailSendLaterEnabled && mails.any { it.hasScheduledSendTime() }
	}
}
