package com.jalretia.iris.composer

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.utils.Enums
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** A draft saved on closing the composer reopens from the Drafts folder as written; a mailto: link fills the composer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EditorPage::class])
class DraftsTest {
    @get:Rule
    val steps = SignIn()

    private fun shows(composer: MailComposerActivity, to: String, subject: String) {
        assertTrue(steps.views(composer.findViewById(R.id.to_relationships_input_chip)).any { (it as? TextView)?.text?.contains(to) == true })
        assertEquals(subject, composer.findViewById<EditText>(R.id.subject_editText).text.toString())
    }

    @Test
    fun aSavedDraftReopensWithItsFields() {
        val main = steps.openMailApp().get()
        assertTrue(steps.await { main.findViewById<View?>(R.id.fab_compose_email) != null })
        main.findViewById<View>(R.id.fab_compose_email).performClick()
        val composer = steps.compose()
        steps.write(composer, "bob@example.test", "Agenda", "<p>Points to raise</p>")
        composer.onBackPressed()
        assertTrue(steps.awaitInTime { composer.isFinishing })
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await { alice.request("SearchRequest", """{"query":"in:drafts","types":"message"}""").toString().contains("Agenda") })

        val drafts = { steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).firstOrNull { it.id == R.id.item_layout && it.findViewById<TextView>(R.id.item_text).text == main.getString(R.string.drafts) } }
        assertTrue(steps.await { drafts() != null })
        drafts()!!.performClick()
        var row: View? = null
        assertTrue(steps.await {
            row = main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Agenda" }
            row != null
        })
        row!!.findViewById<View>(R.id.view_foreground).performClick()
        val reopened = steps.compose()
        shows(reopened, "bob@example.test", "Agenda")
        assertTrue(Shadow.extract<EditorPage>(reopened.findViewById<ComposerTextEditor>(R.id.editor)).html.contains("Points to raise"))
    }

    @Test
    fun aMailtoLinkOpensTheComposerFilled() {
        steps.openMailApp().get()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:bob@example.test?subject=Hello%20there")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MailComposerActivity::class.java.name, steps.app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val composer = Robolectric.buildActivity(MailComposerActivity::class.java, link.setClass(steps.app, MailComposerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shows(composer, "bob@example.test", "Hello there")
    }

    /** A reply to a mail no longer stored closes the composer with a message. */
    @Test
    fun aReplyToAMissingMailClosesTheComposer() {
        steps.openMailApp().get()
        val reply = Intent(steps.app, MailComposerActivity::class.java).putExtra(MailComposerActivity.ACTION_MAIL_ID, "404")
            .putExtra(MailComposerActivity.ACTION, Enums.ComposeEmailAction.REPLY)
        assertTrue(Robolectric.buildActivity(MailComposerActivity::class.java, reply).setup().get().isFinishing)
    }
}
