package com.jalretia.iris.actions

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.activities.shares.bobSharesTeam
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.composer.awaitInTime
import com.jalretia.iris.composer.mailAction
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Two mails selected in the inbox (long press, then tap) move through the actions sheet to the folder picked; a viewer of a shared folder gets no such actions. */
@RunWith(RobolectricTestRunner::class)
class MailActionsTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun selectedMailsMoveToThePickedFolder() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        for (subject in listOf("Lunch", "Plans"))
            bob.request("SendMsgRequest", """{"m":{"su":"$subject","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Hi"}]}}""")
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        alice.request("CreateFolderRequest", """{"folder":{"name":"Work","l":"1","view":"message"}}""")
        val main = steps.openMailApp().get()
        val row = { subject: String ->
            main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == subject }
        }
        assertTrue(steps.await { row("Lunch") != null && row("Plans") != null })
        steps.awaitFirstSyncRound()

        press(row("Lunch")!!, 1000)
        press(row("Plans")!!, 50)
        steps.views(main.window.decorView).first { it.id == R.id.action_options }.performClick()
        tapInDialog(main.getString(R.string.move))
        tapInDialog("Work")

        val inWork = { alice.request("SearchRequest", """{"query":"in:Work","types":"message"}""").optJSONArray("m")?.length() ?: 0 }
        assertTrue(steps.await { inWork() == 2 })
        assertTrue(steps.await(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); row("Lunch") == null && row("Plans") == null })
    }

    @Test
    fun aViewerOfASharedFolderCanNeitherSwipeNorMoveItsMails() {
        val id = steps.bobSharesTeam()
        ServerClient(steps.server, "alice@example.test", "alice-pass").request("CreateMountpointRequest", """{"link":{"l":"1","name":"Team","owner":"bob@example.test","rid":"$id"}}""")
        val main = steps.openMailApp().get()
        val team = { steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).firstOrNull { it.id == R.id.item_layout && "Team" in it.findViewById<TextView>(R.id.item_text).text } }
        assertTrue(steps.await { team() != null })
        team()!!.performClick()
        val list = { main.findViewById<RecyclerView?>(R.id.mail_list_recycler) }
        val row = { list()?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Roadmap" } }
        assertTrue(steps.await { row() != null })

        assertTrue((0 until list()!!.itemDecorationCount).none { list()!!.getItemDecorationAt(it) is ItemTouchHelper })
        press(row()!!, 1000)
        steps.views(main.window.decorView).first { it.id == R.id.action_options }.performClick()
        // The sheet finds no action the viewer may take: it says so and closes.
        assertTrue(steps.await { ShadowToast.getTextOfLatestToast() == main.getString(R.string.no_action_permitted) })
    }

    /** A mail opened and sent to Junk at once, as its list fades in, goes to Junk and the app goes on. */
    @Test
    fun aMailSentToJunkAsItOpensGoesToJunk() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
            .request("SendMsgRequest", """{"m":{"su":"Offer","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Buy"}]}}""")
        val main = steps.openMailApp().get()
        // Frames come only as the clock is moved: the list starts fading in (after 400 ms) and the mail closes on the server's answer before the fade ends.
        steps.mailAction(main, "Offer", main.getString(R.string.junk)) { ShadowChoreographer.setPaused(true); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450)) }
        assertTrue(steps.await { main.findViewById<View?>(R.id.mails_recycler) == null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await { alice.request("SearchRequest", """{"query":"in:junk","types":"message"}""").toString().contains("Offer") })
        assertTrue(steps.awaitInTime { main.findViewById<View?>(R.id.mail_list_recycler)?.isShown == true })
    }

    /** Touches the middle of the list row for [millis]. */
    private fun press(row: View, millis: Long) {
        val list = row.parent as RecyclerView
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the innermost clickable view showing [text] in the dialog on top. */
    private fun tapInDialog(text: String) {
        var target: View? = null
        assertTrue(steps.await {
            val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: return@await false
            target = steps.views(root).lastOrNull { v -> v.hasOnClickListeners() && steps.views(v).any { (it as? TextView)?.text?.toString() == text } }
            target != null
        })
        target!!.performClick()
    }
}
