package com.jalretia.iris.settings

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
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
        var row: View? = null
        assertTrue(steps.await {
            row = main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Logo" }
            row != null
        })
        row!!.findViewById<View>(R.id.view_foreground).performClick()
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
}
