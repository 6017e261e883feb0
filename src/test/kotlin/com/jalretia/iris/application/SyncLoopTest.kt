package com.jalretia.iris.application

import android.os.Looper
import com.jalretia.iris.managers.persistence.RealmManager
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sync loop brings a mail another account sends to the signed-in one, and keeps the mailbox's sync token. */
@RunWith(RobolectricTestRunner::class)
class SyncLoopTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun aMailSentToTheAccountIsStoredAfterTheNextSyncRound() {
        steps.openMailApp()
        val syncToken = { steps.stored { RealmManager.getZimbraMailbox("alice@example.test", it)!!.syncToken } }
        // The clock moves a second at each look, so that the loop's rounds (every 15 s) come
        val rounds = { done: () -> Boolean -> steps.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); done() } }
        assertTrue(rounds { syncToken() > 0 }) // the first round takes the mailbox's token
        val before = syncToken()

        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        assertTrue(rounds { steps.stored { realm -> RealmManager.getMailsInFolder("2", realm).any { it.subject == "Lunch" } } })
        assertTrue(steps.await { syncToken() > before })
    }
}
