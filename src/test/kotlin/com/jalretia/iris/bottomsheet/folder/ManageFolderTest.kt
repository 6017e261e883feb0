package com.jalretia.iris.bottomsheet.folder

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionsBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderBottomSheetFragment
import com.jalretia.iris.managers.persistence.RealmManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Renaming a folder from its drawer row's action sheet renames it on the server and in the drawer; a name the server refuses is told. */
@RunWith(RobolectricTestRunner::class)
class ManageFolderTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun renamingAFolderShowsTheNewNameInTheDrawer() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        alice.request("CreateFolderRequest", """{"folder":{"name":"Projects","l":"1","view":"message"}}""")
        val main = steps.openMailApp().get()
        val row = { name: String -> steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).firstOrNull { it.id == R.id.item_layout && it.findViewById<TextView>(R.id.item_text).text == name } }
        val rename = { from: String, to: String ->
            assertTrue(steps.await { row(from) != null })
            row(from)!!.performLongClick()
            sheet<FolderActionsBottomSheetFragment>(main).findViewById<View>(R.id.edit_folder).performClick()
            val edit = sheet<CreateEditFolderBottomSheetFragment>(main)
            edit.findViewById<EditText>(R.id.folder_name).setText(to)
            steps.views(edit).filterIsInstance<Button>().first { it.text == main.getString(R.string.edit) }.performClick()
            assertTrue(steps.await { row(to) != null })
        }
        rename("Projects", "Plans")
        assertTrue(alice.request("GetFolderRequest", "{}").toString().contains("\"name\":\"Plans\""))
        // A change of case alone is no clash with the folder itself.
        rename("Plans", "PLANS")
    }

    /** A folder's subfolders show in the drawer once under its expanded row, and go when it is collapsed. */
    @Test
    fun aFoldersArrowShowsAndHidesItsSubfolders() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val id = alice.request("CreateFolderRequest", """{"folder":{"name":"Projects","l":"1","view":"message"}}""").getJSONArray("folder").getJSONObject(0).getString("id")
        alice.request("CreateFolderRequest", """{"folder":{"name":"Plans","l":"$id","view":"message"}}""")
        val main = steps.openMailApp().get()
        val rows = { name: String -> steps.views(main.findViewById<RecyclerView>(R.id.drawer_recycler)).filter { it.id == R.id.item_layout && it.findViewById<TextView>(R.id.item_text).text == name } }
        assertTrue(steps.await { rows("Projects").isNotEmpty() })
        assertTrue(rows("Plans").isEmpty())

        rows("Projects").first().findViewById<View>(R.id.arrow_imageview).performClick()
        assertTrue(steps.await { rows("Plans").size == 1 })
        rows("Projects").first().findViewById<View>(R.id.arrow_imageview).performClick()
        assertTrue(steps.await { rows("Plans").isEmpty() })
    }

    /** The server holds a calendar named Work in the inbox, which the app's own check (mail folders only) lets pass. */
    @Test
    fun creatingAFolderWhoseNameTheServerHoldsShowsTheServersError() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        alice.request("CreateFolderRequest", """{"folder":{"name":"Work","l":"2","view":"appointment"}}""")
        val main = steps.openMailApp().get()
        assertTrue(steps.await { steps.stored { realm -> RealmManager.getFoldersByName("Work", "2", realm).isNotEmpty() } })
        main.findViewById<View>(R.id.drawer_new_folder_button).performClick()
        val create = sheet<CreateEditFolderBottomSheetFragment>(main)
        create.findViewById<EditText>(R.id.folder_name).setText("Work")
        steps.views(create).filterIsInstance<Button>().first { it.text == main.getString(R.string.create) }.performClick()

        val error = main.getString(R.string.error_already_exists)
        assertTrue(steps.await { steps.views(create.rootView).any { (it as? TextView)?.text?.toString() == error } })
        assertTrue(create.isAttachedToWindow)
        assertEquals(1, Regex("\"name\":\"Work\"").findAll(alice.request("GetFolderRequest", "{}").toString()).count())
    }

    private inline fun <reified T : Fragment> sheet(main: MainActivity) = steps.run {
        var found: Fragment? = null
        await { found = main.supportFragmentManager.fragments.firstOrNull { it is T && it.view != null }; found != null }
        found!!.requireView()
    }
}
