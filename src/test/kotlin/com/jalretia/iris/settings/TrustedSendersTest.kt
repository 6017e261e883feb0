package com.jalretia.iris.settings

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.composer.openMail
import com.jalretia.iris.fragments.settings.SettingsAction
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** "Always from this address" on a mail's hidden images trusts the sender on the server and shows the images. */
@RunWith(RobolectricTestRunner::class)
class TrustedSendersTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun trustingTheSenderShowsItsImages() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Logo","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/html","content":"<img src=\"http://img.example.test/logo.png\">"}]}}""")
        val main = steps.openMailApp().get()
        steps.openMail(main, "Logo")
        val warning = { steps.views(main.window.decorView).firstOrNull { it.id == R.id.waring_component_container } }
        assertTrue(steps.await { warning()?.visibility == View.VISIBLE })
        warning()!!.performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        steps.tap(dialog, main.getString(R.string.always_from_mail))
        steps.tap(dialog, main.getString(R.string.select))

        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await { alice.prefs().optString("zimbraPrefMailTrustedSenderList") == "bob@example.test" })
        assertTrue(steps.await { warning()?.visibility == View.GONE && steps.views(main.window.decorView).filterIsInstance<WebView>().any { !it.settings.blockNetworkLoads } })
    }

    /** Two senders added in the settings list show as rows and are both on the server; removing one leaves the other. */
    @Test
    fun sendersAddedAndRemovedInTheSettingsList() {
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.general))
        steps.tap(settings, settings.getString(SettingsAction.TRUST_SENDER.titleId))
        val rows = { steps.views(settings.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        for (sender in listOf("news@shop.example.test", "team@partner.example.test")) {
            steps.views(settings.window.decorView).first { it is FloatingActionButton }.performClick()
            ShadowDialog.getLatestDialog().let { (it as MaterialDialog).getInputField().setText(sender); it.getActionButton(WhichButton.POSITIVE).performClick() }
            assertTrue(steps.await { sender in rows() })
        }
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val trusted = { alice.prefs().optJSONArray("zimbraPrefMailTrustedSenderList")?.toString() ?: alice.prefs().optString("zimbraPrefMailTrustedSenderList") }
        assertTrue(trusted(), "news@shop.example.test" in trusted() && "team@partner.example.test" in trusted())

        steps.tap(settings, "news@shop.example.test")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(steps.await { "news@shop.example.test" !in rows() })
        assertTrue(trusted(), "news@shop.example.test" !in trusted() && "team@partner.example.test" in trusted())
    }
}
