package com.jalretia.iris.application

import android.os.Looper
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** After sign-in the first download stores the account's folders, identity and mailbox, and the mail app is told. */
@RunWith(RobolectricTestRunner::class)
class FirstSyncTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theFirstDownloadStoresTheInboxIdentityAndMailboxAndReachesTheMailApp() {
        ServerClient(steps.server, "alice@example.test", "alice-pass")
            .request("ModifyPrefsRequest", """{"_attrs":{"zimbraPrefOutOfOfficeReplyEnabled":"TRUE","zimbraPrefOutOfOfficeReply":"Away"}}""")
        val main = steps.openMailApp()
        assertTrue(steps.await { steps.stored { realm ->
            RealmManager.getFolder("2", realm) != null && RealmManager.getZimbraMailbox("alice@example.test", realm) != null &&
                RealmManager.getAllZimbraIdentities(realm = realm).any { it.fromAddress == "alice@example.test" }
        } })
        assertEquals("Alice Adams", PreferencesManager.fullName)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        // Back in the foreground, the first download runs again; when it is done the mail app shows the out-of-office alert
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.start().resume()
        val alert = main.get().getString(R.string.out_office_alert_title)
        assertTrue(steps.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.md_text_title)?.text == alert } })
    }
}
