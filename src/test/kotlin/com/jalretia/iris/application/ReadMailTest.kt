package com.jalretia.iris.application

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a mail from the inbox shows its body, and after the read timer the server has it read. */
@RunWith(RobolectricTestRunner::class)
class ReadMailTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun openingAMailShowsItsBodyAndMarksItReadOnTheServer() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val unread = { alice.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").getJSONArray("m").getJSONObject(0).optString("f").contains("u") }
        assertTrue(unread())
        val main = steps.openMailApp().get()
        var row: View? = null
        assertTrue(steps.await {
            row = main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Lunch" }
            row != null
        })
        row!!.findViewById<View>(R.id.view_foreground).performClick()

        val bodies = { steps.views(main.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(steps.await { bodies().any { "At noon?" in it } })
        assertTrue(steps.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); !unread() })
    }
}
