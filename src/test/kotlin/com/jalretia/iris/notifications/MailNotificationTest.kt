package com.jalretia.iris.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A mail arriving while the app runs is notified; the notification's mark-as-read action reads it on the server. */
@RunWith(RobolectricTestRunner::class)
class MailNotificationTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun aNewMailIsNotifiedAndItsActionMarksItRead() {
        shadowOf(steps.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = steps.openMailApp().get()
        // The mail comes after the sync loop has taken the mailbox's token, as a change since then.
        steps.awaitFirstSyncRound()
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val unread = { alice.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").getJSONArray("m").getJSONObject(0).optString("f").contains("u") }
        val shown = { shadowOf(steps.app.getSystemService(NotificationManager::class.java)).allNotifications }
        val lunch = { shown().firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Lunch" } }
        assertTrue(steps.await(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); lunch() != null })

        lunch()!!.actions.first { it.title == main.getString(R.string.mark_as_read) }.actionIntent.send()
        assertTrue(steps.await(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); !unread() && lunch() == null })
    }

    /** Of two mails whose ids have the same digits' sum (as 261 and 270), each notification's action reads its own mail. */
    @Test
    fun eachNotificationsActionTakesItsOwnMail() {
        shadowOf(steps.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = steps.openMailApp().get()
        steps.awaitFirstSyncRound()
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        (1..12).forEach { bob.request("SendMsgRequest", """{"m":{"su":"Note $it","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"-"}]}}""") }
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val inbox = { alice.request("SearchRequest", """{"query":"in:inbox","types":"message","limit":50}""").getJSONArray("m").let { m -> (0 until m.length()).map { m.getJSONObject(it) } } }
        val (first, second) = inbox().groupBy { it.getString("id").sumOf { c -> c.code } }.values.first { it.size > 1 }.sortedBy { it.getString("id").toInt() }
        val shown = { subject: String -> shadowOf(steps.app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == subject } }
        assertTrue(steps.await(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shown(first.getString("su")) != null && shown(second.getString("su")) != null })

        val unread = { mail: JSONObject -> inbox().first { it.getString("id") == mail.getString("id") }.optString("f").contains("u") }
        for (mail in listOf(first, second)) {
            shown(mail.getString("su"))!!.actions.first { it.title == main.getString(R.string.mark_as_read) }.actionIntent.send()
            assertTrue(steps.await(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); !unread(mail) })
        }
    }
}
