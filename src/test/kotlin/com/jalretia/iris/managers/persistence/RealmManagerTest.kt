package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Mail
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class RealmManagerTest {
    private fun mail(id: String, folder: String, date: Long, conversation: String? = null) = Mail().apply {
        uuid = id
        folderID = folder
        this.date = date
        conversationID = conversation
        subject = "subject $id"
    }

    @Test
    fun folderListIsSortedNewestFirstAndFollowsLaterWritesAndDeletes() {
        RealmManager.createOrUpdateMails(listOf(mail("1", "2", 1000), mail("2", "2", 3000), mail("3", "5", 2000)))
        PreferencesManager.setFolderOldestUpdateDate("2", 1000)
        val realm = RealmManager.getRealmInstance()
        val inbox = RealmManager.getMailsInFolder("2", realm)
        assertEquals(listOf("2", "1"), inbox.map { it.uuid })

        RealmManager.createOrUpdateMails(listOf(mail("4", "2", 5000), mail("5", "2", 500)))
        shadowOf(Looper.getMainLooper()).idle()
        // Mail 5 is older than the oldest date the list has loaded, so the list does not show it yet.
        assertEquals(listOf("4", "2", "1"), inbox.map { it.uuid })

        val deleted = inbox.first()!!
        RealmManager.deleteMails(arrayOf("4"), realm)
        assertEquals(listOf("2", "1"), inbox.map { it.uuid })
        assertFalse(deleted.isValid)
        RealmManager.closeRealmInstance(realm)
    }

    @Test
    fun conversationsOfAFolderAreFoundThroughTheirMails() {
        val conversation = Conversation().apply {
            uuid = "c1"
            date = 4000
            mails = RealmList<Mail>().apply { add(mail("10", "2", 4000, "c1")); add(mail("11", "5", 3500, "c1")) }
        }
        val other = Conversation().apply { uuid = "c2"; date = 6000; mails = RealmList<Mail>().apply { add(mail("12", "5", 6000, "c2")) } }
        // Mails are stored before their conversations, as the sync does.
        RealmManager.createOrUpdateMails(conversation.mails + other.mails)
        RealmManager.createOrUpdateConversations(listOf(conversation, other))
        // A folder shows nothing older than what its list has loaded, nothing at all before a first load.
        PreferencesManager.setFolderOldestUpdateDate("2", 0)
        PreferencesManager.setFolderOldestUpdateDate("5", 0)
        val realm = RealmManager.getRealmInstance()
        assertEquals(listOf("c1"), RealmManager.getConversationsInFolder("2", realm).map { it.uuid })
        assertEquals(listOf("c2", "c1"), RealmManager.getConversationsInFolder("5", realm).map { it.uuid })
        RealmManager.closeRealmInstance(realm)
    }

    /** Marking a conversation read clears its unread flag wherever it stands among the others. */
    @Test
    fun markingAConversationReadClearsItsUnreadFlag() {
        RealmManager.createOrUpdateConversations(listOf(Conversation().apply { uuid = "c1"; flags = "fua" }))
        RealmManager.updateConversationsReadStatus(arrayOf("c1"), true)
        val realm = RealmManager.getRealmInstance()
        assertEquals("fa", RealmManager.getConversation("c1", realm)!!.flags)
        RealmManager.closeRealmInstance(realm)
    }
}
