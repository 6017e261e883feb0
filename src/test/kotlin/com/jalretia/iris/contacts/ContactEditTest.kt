package com.jalretia.iris.contacts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.leinardi.android.speeddial.FabWithLabelView
import com.jalretia.iris.R
import com.jalretia.iris.activities.contact.ContactEditActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.fragments.contact.EditContact.ContactEditFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** A contact edited from its view, then put in a new group from its actions, is so on the server. */
@RunWith(RobolectricTestRunner::class)
class ContactEditTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun editingAContactAndAddingItToANewGroupReachTheServer() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val id = alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[{"n":"firstName","_content":"Ann"},
            {"n":"lastName","_content":"Lee"},{"n":"email","_content":"ann@example.test"}]}}""").getJSONArray("cn").getJSONObject(0).getString("id")
        val contacts = { alice.request("GetContactsRequest", "{}").getJSONArray("cn").let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        openContact(main)
        pick(main, R.id.menu_edit_contact)
        edit { it.findViewById<EditText>(R.id.contact_details_edit_job).setText("Buyer") }
        assertTrue(steps.await { contacts().first { it.getString("id") == id }.getJSONObject("_attrs").optString("jobTitle") == "Buyer" })

        pick(main, R.id.menu_group_contact)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_folder_list).performClick()
        edit { it.findViewById<EditText>(R.id.contact_details_edit_prefixName).setText("Team") }
        val group = { contacts().firstOrNull { it.getJSONObject("_attrs").optString("nickname") == "Team" } }
        assertTrue(steps.await { group() != null })
        assertEquals(id, group()!!.getJSONArray("m").getJSONObject(0).getString("value"))
    }

    /** Avatar tapped, a PNG chosen in the image picker sheet and cropped: the contact on the server has the image. */
    @Test
    fun aPickedAvatarIsSavedWithTheContact() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val id = alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[{"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"}]}}""")
            .getJSONArray("cn").getJSONObject(0).getString("id")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        openContact(main)
        pick(main, R.id.menu_edit_contact)
        edit { e ->
            val png = File(e.cacheDir, "picked.png").apply { writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==", 0)) }
            e.findViewById<View>(R.id.contact_details_edit_item_avatar).performClick()
            assertTrue(steps.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.action_choose_picture) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_choose_picture).performClick()
            val chooser = shadowOf(e).nextStartedActivityForResult.intent
            shadowOf(e).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            val fragment = e.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ContactEditFragment>().first()
            assertTrue(steps.await { fragment.viewModel.contact?.profilePicURL?.contains("CROP_") == false })
        }
        val image = { alice.request("GetContactsRequest", """{"cn":[{"id":"$id"}]}""").getJSONArray("cn").getJSONObject(0).getJSONObject("_attrs").optJSONObject("image") }
        assertTrue(steps.await { image() != null })
        assertTrue(image()!!.getString("filename").startsWith("CROP_"))
    }

    /** A second address added to a contact that has one is stored beside it, not over it. */
    @Test
    fun aSecondAddressIsKeptBesideTheFirst() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[{"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"},{"n":"workStreet","_content":"1 Old Rd"}]}}""")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        openContact(main)
        pick(main, R.id.menu_edit_contact)
        edit {
            it.findViewById<View>(R.id.contact_item_details_new_address_container).performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.findViewById<EditText>(R.id.address_edit_street).setText("2 New Rd")
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
        }
        val attrs = { alice.request("GetContactsRequest", "{}").getJSONArray("cn").getJSONObject(0).getJSONObject("_attrs") }
        assertTrue(steps.await { attrs().optString("workStreet2").startsWith("2 New Rd") })
        assertEquals("1 Old Rd", attrs().optString("workStreet"))
    }

    /** A tag picked in the editor's tag sheet is saved with the contact, beside the one it had. */
    @Test
    fun aTagPickedInTheEditorIsSaved() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val create = { attrs: String -> alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[$attrs]}}""").getJSONArray("cn").getJSONObject(0).getString("id") }
        val tag = { id: String, name: String -> alice.request("ContactActionRequest", """{"action":{"op":"tag","id":"$id","tn":"$name"}}""") }
        tag(create("""{"n":"firstName","_content":"Bo"}"""), "Home") // the server holds tags through their items
        val id = create("""{"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"}""")
        tag(id, "Work")
        val main = steps.openMailApp().get()
        steps.awaitFirstSyncRound() // it brings the tags
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        openContact(main)
        pick(main, R.id.menu_edit_contact)
        edit { e ->
            e.findViewById<View>(R.id.tags_container).performClick()
            var home: View? = null
            assertTrue(steps.await { home = ShadowDialog.getLatestDialog()?.let { d -> steps.views(d.window!!.decorView).firstOrNull { (it as? TextView)?.text == "Home" } }; home != null })
            generateSequence(home) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.done_button).performClick()
        }
        val tags = { alice.request("GetContactsRequest", """{"cn":[{"id":"$id"}]}""").getJSONArray("cn").getJSONObject(0).optString("tn") }
        assertTrue(steps.await { tags().contains("Home") })
        assertTrue(tags().contains("Work"))
    }

    /** A new contact saved without a name is refused with a message and not sent; once named it is created. */
    @Test
    fun aNewContactWithoutANameIsNotSaved() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        assertTrue(steps.await { main.findViewById<View?>(R.id.fab_create_contact_option) != null })
        main.findViewById<FabWithLabelView>(R.id.fab_create_contact_option).fab.performClick()
        val edit = Robolectric.buildActivity(ContactEditActivity::class.java, steps.awaitStarted(ContactEditActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.contact_details_edit_job).setText("Buyer")
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)
        val message = edit.getString(R.string.error_empty_group_name)
        assertTrue(steps.await { ShadowDialog.getLatestDialog()?.let { d -> steps.views(d.window!!.decorView).any { (it as? TextView)?.text == message } } == true })
        assertFalse(edit.isFinishing)

        ShadowDialog.getLatestDialog().dismiss()
        edit.findViewById<EditText>(R.id.contact_details_edit_firstName).setText("Ann")
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)
        assertTrue(steps.await { edit.isFinishing })
        val contacts = { alice.request("GetContactsRequest", "{}").optJSONArray("cn").let { a -> (0 until (a?.length() ?: 0)).map { a!!.getJSONObject(it).getJSONObject("_attrs") } } }
        assertTrue(steps.await { contacts().isNotEmpty() })
        assertEquals(listOf("Ann" to "Buyer"), contacts().map { it.optString("firstName") to it.optString("jobTitle") })
    }

    /** A contact trashed from its actions closes, leaves the list, and is in the trash on the server. */
    @Test
    fun aTrashedContactLeavesTheList() {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val id = alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[{"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"}]}}""")
            .getJSONArray("cn").getJSONObject(0).getString("id")
        alice.request("CreateContactRequest", """{"cn":{"l":"7","a":[{"n":"firstName","_content":"Bo"},{"n":"lastName","_content":"Kim"}]}}""")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        // The sync loop's first round takes the mailbox's token; the trash's sync then brings the contact's new folder.
        steps.awaitFirstSyncRound()
        openContact(main)
        pick(main, R.id.menu_trash_contact)
        assertTrue(steps.await(20) {
            main.findViewById<RecyclerView?>(R.id.contact_list_recycler)?.takeIf { it.isShown }?.children?.map { it.findViewById<TextView>(R.id.contact_list_item_title)?.text }?.toList() == listOf("Kim, Bo")
        })
        assertEquals("3", alice.request("GetContactsRequest", """{"cn":[{"id":"$id"}]}""").getJSONArray("cn").getJSONObject(0).getString("l"))
    }

    /** Opens Ann Lee from the contact list. */
    private fun openContact(main: MainActivity) {
        var row: View? = null
        assertTrue(steps.await(20) {
            row = main.findViewById<RecyclerView?>(R.id.contact_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.contact_list_item_title)?.text == "Lee, Ann" }
            row != null
        })
        row!!.findViewById<View>(R.id.contact_list_item_container).performClick()
        assertTrue(steps.await { main.findViewById<View?>(R.id.contact_action_show_bottom_sheet) != null })
    }

    /** Picks [item] in the actions of the contact shown. */
    private fun pick(main: MainActivity, item: Int) {
        shadowOf(main).clickMenuItem(R.id.contact_action_show_bottom_sheet)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /** Opens the edit screen just started, lets [change] fill it and presses done. */
    private fun edit(change: (ContactEditActivity) -> Unit) {
        val intent = steps.awaitStarted(ContactEditActivity::class.java)
        val edit = Robolectric.buildActivity(ContactEditActivity::class.java, intent).setup().get()
        change(edit)
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)
        assertTrue(steps.await { edit.isFinishing })
    }
}
