package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Mail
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
}
