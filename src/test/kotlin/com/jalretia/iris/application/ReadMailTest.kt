package com.jalretia.iris.application

import android.os.Looper
import android.webkit.WebView
import com.jalretia.iris.composer.openMail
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
        steps.openMail(main, "Lunch")

        val bodies = { steps.views(main.window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue(steps.await { bodies().any { "At noon?" in it } })
        assertTrue(steps.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); !unread() })
    }
}
