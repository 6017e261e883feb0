package com.jalretia.iris.composer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.redirect.RedirectActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Redirecting a mail from its actions delivers the mail, as it is, to the address typed. */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {
    @get:Rule
    val steps = SignIn()

    private val bob by lazy { ServerClient(steps.server, "bob@example.test", "bob-pass", "123456") }

    @Test
    fun theRedirectedMailReachesTheTypedAddress() {
        val redirect = redirectReportToBob { }

        val inbox = { bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").optJSONArray("m")?.optJSONObject(0) }
        assertTrue(steps.await { inbox()?.optString("su") == "Report" && redirect.isFinishing })
        assertTrue(inbox()!!.optString("fr").contains("Figures inside"))
    }

    /** A redirect the server refuses, as the mail was deleted meanwhile, shows an error and keeps the screen open. */
    @Test
    fun aRefusedRedirectKeepsTheScreenOpen() {
        val redirect = redirectReportToBob {
            val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
            val id = alice.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").getJSONArray("m").getJSONObject(0).getString("id")
            alice.request("MsgActionRequest", """{"action":{"op":"delete","id":"$id"}}""")
        }
        val error = redirect.getString(R.string.generic_error)
        assertTrue(steps.await { steps.views(redirect.window.decorView).any { (it as? TextView)?.text == error } })
        assertFalse(redirect.isFinishing)
    }

    /** bob's "Report" redirected from alice's mail actions to bob, with [beforeDone] run just before Done is pressed. */
    private fun redirectReportToBob(beforeDone: () -> Unit): RedirectActivity {
        bob.request("SendMsgRequest", """{"m":{"su":"Report","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Figures inside"}]}}""")
        val main = steps.openMailApp().get()
        steps.mailAction(main, "Report", "Redirect")
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, steps.awaitStarted(RedirectActivity::class.java)).setup().get()
        redirect.findViewById<View>(R.id.to_email_input_chip).findViewById<EditText>(R.id.chips_editText).setText("bob@example.test ")
        beforeDone()
        shadowOf(redirect).clickMenuItem(R.id.menu_done_button)
        return redirect
    }
}
