package com.jalretia.iris.application

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox of the mail tab lists the mails with their sender and subject. */
@RunWith(RobolectricTestRunner::class)
class MailListTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theInboxRowsShowSenderAndSubject() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        val main = steps.openMailApp().get()
        val rows = { main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.toList().orEmpty() }
        val text = { row: View, id: Int -> row.findViewById<TextView>(id)?.text?.toString() }
        assertTrue(steps.await {
            rows().any { text(it, R.id.mail_list_item_title)!!.contains("Bob") && text(it, R.id.mail_list_item_subtitle) == "Lunch" }
        })
    }
}
