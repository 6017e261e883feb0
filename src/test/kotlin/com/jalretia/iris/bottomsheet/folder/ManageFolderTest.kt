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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Renaming a folder from its drawer row's action sheet renames it on the server and in the drawer. */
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
        assertTrue(steps.await { row("Projects") != null })
        row("Projects")!!.performLongClick()
        sheet<FolderActionsBottomSheetFragment>(main).findViewById<View>(R.id.edit_folder).performClick()
        val edit = sheet<CreateEditFolderBottomSheetFragment>(main)
        edit.findViewById<EditText>(R.id.folder_name).setText("Plans")
        steps.views(edit).filterIsInstance<Button>().first { it.text == main.getString(R.string.edit) }.performClick()

        assertTrue(steps.await { row("Plans") != null })
        assertTrue(alice.request("GetFolderRequest", "{}").toString().contains("\"name\":\"Plans\""))
    }

    private inline fun <reified T : Fragment> sheet(main: MainActivity) = steps.run {
        var found: Fragment? = null
        await { found = main.supportFragmentManager.fragments.firstOrNull { it is T && it.view != null }; found != null }
        found!!.requireView()
    }
}
