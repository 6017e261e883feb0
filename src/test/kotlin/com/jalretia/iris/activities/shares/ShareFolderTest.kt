package com.jalretia.iris.activities.shares

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing a folder from its action sheet with an address picked by autocomplete grants it to that user, who gets the note. */
@RunWith(RobolectricTestRunner::class)
class ShareFolderTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun sharingAFolderGrantsItToTheChosenUser() {
        ServerClient(steps.server, "alice@example.test", "alice-pass").request("CreateFolderRequest", """{"folder":{"name":"Projects","l":"1","view":"message"}}""")
        val main = steps.openMailApp().get()
        val row = { steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).firstOrNull { it.id == R.id.item_layout && it.findViewById<TextView>(R.id.item_text).text == "Projects" } }
        assertTrue(steps.await { row() != null })
        row()!!.performLongClick()
        var sheet: View? = null
        assertTrue(steps.await { sheet = main.supportFragmentManager.fragments.firstOrNull { it.view != null && it.view!!.findViewById<View>(R.id.share_folder) != null }?.view; sheet != null })
        sheet!!.findViewById<View>(R.id.share_folder).performClick()
        val share = Robolectric.buildActivity(ShareFolderActivity::class.java, steps.awaitStarted(ShareFolderActivity::class.java)).setup().get()
        share.findViewById<View>(R.id.emails_input_chip).findViewById<EditText>(R.id.chips_editText).setText("bob")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the lookup waits for typing to pause
        val results = { steps.views(share.findViewById<RecyclerView>(R.id.results_recyclerView)).filter { it.id == R.id.container } }
        assertTrue(steps.await { results().isNotEmpty() })
        results().first().performClick()
        share.findViewById<View>(R.id.viewer_option).performClick()
        share.findViewById<AutoCompleteTextView>(R.id.share_message_type).let { it.onItemClickListener.onItemClick(null, it, ShareFolderActivity.MessageType.ADD_NOTE.ordinal, 0) }
        share.findViewById<EditText>(R.id.custom_share_message).setText("The \"Q3\" plans\nare in")
        share.findViewById<View>(R.id.share_action_fab).performClick()

        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        assertTrue(steps.await { share.isFinishing })
        assertTrue(bob.request("GetShareInfoRequest", "{}").toString().contains("/Projects"))
        assertTrue(bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString().contains("Share Created: Projects"))
    }

    /** bob's grant on the calendar, opened for editing, shows its private permission switched on. */
    @Test
    fun editingACalendarGrantShowsItsPrivatePermission() {
        ServerClient(steps.server, "alice@example.test", "alice-pass")
            .request("FolderActionRequest", """{"action":{"op":"grant","id":"10","grant":{"gt":"usr","d":"bob@example.test","perm":"rp"}}}""")
        steps.openMailApp().get()
        val realm = RealmManager.getRealmInstance()
        val grant = { RealmManager.getFolder("10", realm)?.grantList?.firstOrNull() }
        assertTrue(steps.await(20) { grant() != null })
        val edit = Intent(steps.app, ShareFolderActivity::class.java).putExtra(ShareFolderActivity.EXTRA_FOLDER_ID, "10")
            .putExtra(ShareFolderActivity.EXTRA_FOLDER_GRANT_ID, grant()!!.zimbraId).putExtra(ShareFolderActivity.EXTRA_ACTION_TYPE, Enums.ShareAction.EDIT)
        val share = Robolectric.buildActivity(ShareFolderActivity::class.java, edit).setup().get()
        assertTrue(share.findViewById<SwitchMaterial>(R.id.allow_see_private_appointments_switch).isChecked)
        RealmManager.closeRealmInstance(realm)
    }
}
