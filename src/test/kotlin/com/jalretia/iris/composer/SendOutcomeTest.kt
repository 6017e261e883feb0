package com.jalretia.iris.composer

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.managers.persistence.EmailSenderManager.DraftStatus
import com.jalretia.iris.models.realm.Mail
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** What becomes of a sent mail when the user undoes it during the send delay, and when the server refuses it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EditorPage::class])
class SendOutcomeTest {
    @get:Rule
    val steps = SignIn()

    private fun send(to: String, subject: String): ActivityController<MainActivity> {
        val controller = steps.openMailApp()
        val main = controller.get()
        assertTrue(steps.await { main.findViewById<View?>(R.id.fab_compose_email) != null })
        main.findViewById<View>(R.id.fab_compose_email).performClick()
        val composing = steps.composing()
        val composer = composing.get()
        steps.write(composer, to, subject, "<p>Text</p>")
        shadowOf(composer).clickMenuItem(R.id.menu_send)
        assertTrue(steps.await { composer.isFinishing })
        // as on a device, the finished composer goes and the mail app is in front again
        composing.pause().stop().destroy()
        controller.pause().resume()
        return controller
    }

    private fun inbox(email: String, password: String, otp: String = "") =
        ServerClient(steps.server, email, password, otp).request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString()

    @Test
    fun undoDuringTheSendDelayReopensTheMailAndKeepsItAsADraft() {
        val main = send("bob@example.test", "Second thoughts").get()
        var undo: View? = null
        assertTrue(steps.await { undo = steps.views(main.window.decorView).firstOrNull { (it as? TextView)?.text == main.getString(R.string.undo) && it.isShown }; undo != null })
        undo!!.performClick()
        val reopened = steps.compose()
        assertEquals("Second thoughts", reopened.findViewById<EditText>(R.id.subject_editText).text.toString())
        // the sending work still runs after the delay: it saves the mail as a draft instead of sending it
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.awaitInTime { alice.request("SearchRequest", """{"query":"in:drafts","types":"message"}""").toString().contains("Second thoughts") })
        assertFalse(inbox("bob@example.test", "bob-pass", "123456").contains("Second thoughts"))
    }

    @Test
    fun aSendTheServerRefusesStaysAsAnErrorDraftTheMainScreenPointsTo() {
        val main = send("bob", "Lost words")
        val status = { steps.stored { realm -> realm.where(Mail::class.java).equalTo("subject", "Lost words").findFirst()?.draftStatus } }
        assertTrue(steps.awaitInTime { status() == DraftStatus.ERROR_SEND.identifier })
        assertFalse(inbox("bob@example.test", "bob-pass", "123456").contains("Lost words"))

        // Back in the foreground, the mail app warns of the unsent mail; Open shows it in the drafts, marked
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.start().resume()
        val text = main.get().getString(R.string.desynchronized_mail_alert_msg)
        var alert: Dialog? = null
        assertTrue(steps.await { alert = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(R.id.md_text_message)?.text?.toString() == text }; alert != null })
        alert!!.findViewById<View>(R.id.md_button_positive).performClick()
        assertTrue(steps.await {
            main.get().findViewById<RecyclerView>(R.id.mail_list_recycler).children
                .any { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Lost words" && it.findViewById<View>(R.id.mail_list_item_draft_error).visibility == View.VISIBLE }
        })
        assertEquals(DraftStatus.ERROR_SEND.identifier, status())
    }
}
