package com.jalretia.iris.activities.shares

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.composer.openMail
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Folders shared with the user, added together from the drawer's shares dialog, show in the drawer, with the owner's mails. */
@RunWith(RobolectricTestRunner::class)
class AddSharedFolderTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun sharedFoldersAddedTogetherListTheOwnersMails() {
        steps.bobSharesTeam()
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val recipes = bob.request("CreateFolderRequest", """{"folder":{"name":"Recipes","l":"1","view":"message"}}""").getJSONArray("folder").getJSONObject(0).getString("id")
        bob.request("FolderActionRequest", """{"action":{"op":"grant","id":"$recipes","grant":{"gt":"usr","d":"alice@example.test","perm":"r"}}}""")
        val main = steps.openMailApp().get()
        main.findViewById<View>(R.id.drawer_add_shares_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val shares = { steps.views(dialog.window!!.decorView).filter { it.id == R.id.item_layout } }
        assertTrue(steps.await { shares().size == 2 })
        shares().forEach { it.performClick() }
        dialog.getActionButton(WhichButton.POSITIVE).performClick()

        val row = { name: String -> steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).firstOrNull { it.id == R.id.item_layout && name in it.findViewById<TextView>(R.id.item_text).text } }
        assertTrue(steps.await { row("Team") != null && row("Recipes") != null })
        row("Team")!!.performClick()
        assertTrue(steps.await {
            main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children.orEmpty().any { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Roadmap" }
        })
    }

    @Test
    fun acceptingAShareMailMountsTheFolderInTheDrawer() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val id = bob.request("CreateFolderRequest", """{"folder":{"name":"Plans","l":"1","view":"message"}}""").getJSONArray("folder").getJSONObject(0).getString("id")
        bob.request("FolderActionRequest", """{"action":{"op":"grant","id":"$id","grant":{"gt":"usr","d":"alice@example.test","perm":"r"}}}""")
        bob.request("SendShareNotificationRequest", """{"item":{"id":"$id"},"e":[{"a":"alice@example.test"}]}""")
        val main = steps.openMailApp().get()
        steps.openMail(main, "Share Created: Plans shared by Bob Brown")
        val accept = { steps.views(main.window.decorView).firstOrNull { it.id == R.id.acceptBtn && it.isShown } }
        assertTrue(steps.await { accept() != null })
        accept()!!.performClick()
        val share = Robolectric.buildActivity(ShareAcceptanceActivity::class.java, steps.awaitStarted(ShareAcceptanceActivity::class.java)).setup().get()
        share.findViewById<View>(R.id.share_action_fab).performClick()

        assertTrue(steps.await { steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).any { it.id == R.id.item_layout && "Plans" in it.findViewById<TextView>(R.id.item_text).text } })
    }
}

/** Bob's folder "Team", holding his mail "Roadmap", shared with alice to read; its id on bob's side. */
internal fun SignIn.bobSharesTeam(): String {
    val bob = ServerClient(server, "bob@example.test", "bob-pass", "123456")
    val id = bob.request("CreateFolderRequest", """{"folder":{"name":"Team","l":"1","view":"message"}}""").getJSONArray("folder").getJSONObject(0).getString("id")
    bob.request("SendMsgRequest", """{"m":{"su":"Roadmap","e":[{"t":"t","a":"bob@example.test"}],"mp":[{"ct":"text/plain","content":"Soon"}]}}""")
    val mail = bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").getJSONArray("m").getJSONObject(0).getString("id")
    bob.request("MsgActionRequest", """{"action":{"op":"move","id":"$mail","l":"$id"}}""")
    bob.request("FolderActionRequest", """{"action":{"op":"grant","id":"$id","grant":{"gt":"usr","d":"alice@example.test","perm":"r"}}}""")
    return id
}
