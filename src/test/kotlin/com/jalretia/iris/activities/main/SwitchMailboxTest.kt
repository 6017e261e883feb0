package com.jalretia.iris.activities.main

import android.view.View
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

/** A mailbox shared with the user shows in the drawer; choosing it lists that mailbox's inbox. */
@RunWith(RobolectricTestRunner::class)
class SwitchMailboxTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun choosingASharedMailboxListsItsInbox() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        bob.request("FolderActionRequest", """{"action":{"op":"grant","id":"1","grant":{"gt":"usr","d":"alice@example.test","perm":"r"}}}""")
        bob.request("SendMsgRequest", """{"m":{"su":"Budget","e":[{"t":"t","a":"bob@example.test"}],"mp":[{"ct":"text/plain","content":"Q3"}]}}""")
        val main = steps.openMailApp().get()
        val mailboxes = { main.findViewById<RecyclerView>(R.id.left_drawer_mailbox_recycler).children.toList() }
        assertTrue(steps.await { mailboxes().size == 2 })
        mailboxes().map { it.findViewById<View>(R.id.item_drawer_mailbox_container) }.first { !it.isSelected }.performClick()

        assertTrue(steps.await {
            main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children.orEmpty().any { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Budget" }
        })
    }
}
