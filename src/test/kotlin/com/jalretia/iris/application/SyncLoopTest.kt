package com.jalretia.iris.application

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        assertTrue(rounds { syncToken() > 0 }) // the first round takes the mailbox's token
        val before = syncToken()

        sendLunchMail()
        assertTrue(rounds { steps.stored { realm -> RealmManager.getMailsInFolder("2", realm).any { it.subject == "Lunch" } } })
        assertTrue(steps.await { syncToken() > before })
    }

    @Test
    fun aSessionTheServerNoLongerAcceptsIsRenewedAndTheLoopGoesOn() {
        steps.openMailApp()
        assertTrue(rounds { syncToken() > 0 })
        val session = ZxAuthProvider.preferencesDao.zmAuthToken
        steps.server.expireSessions()

        sendLunchMail()
        assertTrue(rounds { steps.stored { realm -> RealmManager.getMailsInFolder("2", realm).any { it.subject == "Lunch" } } })
        assertNotEquals(session, ZxAuthProvider.preferencesDao.zmAuthToken)
        assertTrue(ZxAuthProvider.appIsLoggedIn())
    }

    /** A token the server no longer knows (it asks for a resync): the account is downloaded again and the loop goes on from a new token. */
    @Test
    fun aResyncTheServerAsksForIsDoneAndTheLoopGoesOn() {
        steps.openMailApp()
        assertTrue(rounds { syncToken() > 0 })
        steps.stored { RealmManager.updateZimbraMailboxToken("alice@example.test", 100000, it) }

        assertTrue(rounds { syncToken() in 1 until 100000 })
        sendLunchMail()
        // The list's oldest date went with the data, so the mail is looked up in the store itself.
        assertTrue(rounds { steps.stored { realm -> realm.where(Mail::class.java).equalTo("folderID", "2").findAll().any { it.subject == "Lunch" } } })
    }

    @Test
    fun aTwoFactorAccountWhoseSessionRunsOutIsAskedForItsCodeAgain() {
        val login = steps.signIn("bob@example.test", "bob-pass")
        val asked = steps.awaitStarted(TwoFactorsLoginActivity::class.java)
        val twoFactors = enterCode(asked)
        steps.await { twoFactors.isFinishing } // Robolectric hands the result back to the login screen only when told
        shadowOf(login).receiveResult(asked, shadowOf(twoFactors).resultCode, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, steps.awaitStarted(MainActivity::class.java) { ZxAuthProvider.appIsLoggedIn() }).setup()
        assertTrue(rounds { syncToken("bob@example.test") > 0 })
        steps.server.expireSessions()

        assertTrue(rounds { ZxAuthProvider.preferencesDao.twoFactoryNeed }) // the loop's renewal meets the second step
        enterCode(steps.awaitStarted(TwoFactorsLoginActivity::class.java))
        assertTrue(steps.awaitStarted(MainActivity::class.java) { ZxAuthProvider.appIsLoggedIn() } != null)
        assertFalse(ZxAuthProvider.preferencesDao.twoFactoryNeed)
        main.pause().stop().destroy()
    }

    private fun enterCode(intent: Intent?) = Robolectric.buildActivity(TwoFactorsLoginActivity::class.java, intent).setup().get().apply {
        findViewById<EditText>(R.id.auth_otp_code).setText("123456")
        findViewById<View>(R.id.auth_verify_button).performClick()
    }

    private fun syncToken(email: String = "alice@example.test") = steps.stored { RealmManager.getZimbraMailbox(email, it)?.syncToken ?: 0 }

    /** The clock moves a second at each look, so that the loop's rounds (every 15 s) come. */
    private fun rounds(done: () -> Boolean) = steps.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); done() }

    private fun sendLunchMail() = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
        """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
}
