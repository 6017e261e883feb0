package com.jalretia.iris.composer

import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
}
