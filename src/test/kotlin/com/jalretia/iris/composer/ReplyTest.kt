package com.jalretia.iris.composer

import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** Replying from a mail's actions sends bob the answer above his quoted mail. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EditorPage::class])
class ReplyTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theReplyReachesTheSenderWithHisMailQuoted() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        bob.request("SendMsgRequest", """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        val main = steps.openMailApp().get()
        steps.mailAction(main, "Lunch", "Reply")
        val composer = steps.compose()
        steps.write(composer, null, null, "<p>Yes, see you.</p>")
        shadowOf(composer).clickMenuItem(R.id.menu_send)

        val reply = { bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").optJSONArray("m")?.optJSONObject(0) }
        assertTrue(steps.awaitInTime { reply()?.optString("su") == "Re: Lunch" })
        val body = bob.request("GetMsgRequest", """{"m":{"id":"${reply()!!.getString("id")}","html":1}}""").toString()
        assertTrue(body, "Yes, see you." in body && "At noon?" in body)
    }

    /** Forward as attachment sends a new mail, "Fwd:" and the subject, with the original attached as a mail. */
    @Test
    fun forwardAsAttachmentSendsTheMailAttached() {
        val bob = bobSendsOffsitePlan()
        val main = steps.openMailApp().get()
        steps.mailAction(main, "Offsite plan", main.getString(R.string.forward_as_attachment))
        val composer = steps.compose()
        steps.write(composer, "bob@example.test", null, "<p>FYI</p>")
        shadowOf(composer).clickMenuItem(R.id.menu_send)

        val forward = { bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").optJSONArray("m")?.optJSONObject(0) }
        assertTrue(steps.awaitInTime { forward()?.optString("su") == "Fwd: Offsite plan" })
        val body = bob.request("GetMsgRequest", """{"m":{"id":"${forward()!!.getString("id")}"}}""").toString()
        assertTrue(body, "rfc822" in body && "Offsite plan.eml" in body)
    }

    /** Edit as new of a plain-text mail opens the composer with the mail's text. */
    @Test
    fun editAsNewKeepsThePlainText() {
        bobSendsOffsitePlan()
        val main = steps.openMailApp().get()
        steps.mailAction(main, "Offsite plan", main.getString(R.string.edit_as_new))
        val composer = steps.compose()
        val editor = Shadow.extract<EditorPage>(composer.findViewById<ComposerTextEditor>(R.id.editor))
        assertTrue(editor.html, steps.await { "Meet at the lake house." in editor.html })
    }

    private fun bobSendsOffsitePlan() = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").also {
        it.request("SendMsgRequest", """{"m":{"su":"Offsite plan","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Meet at the lake house."}]}}""")
    }
}
