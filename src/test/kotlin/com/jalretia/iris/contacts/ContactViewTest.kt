package com.jalretia.iris.contacts

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A contact of the address book shows in the contacts tab; opening it shows its fields, its mail action writes to it and its address action searches a map. */
@RunWith(RobolectricTestRunner::class)
class ContactViewTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun openingAContactShowsItsFieldsAndItsMailActionStartsAMailToIt() {
        ServerClient(steps.server, "alice@example.test", "alice-pass").request("CreateContactRequest", """{"cn":{"l":"7","a":[
            {"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"},{"n":"jobTitle","_content":"Buyer"},
            {"n":"email","_content":"ann@example.test"},{"n":"mobilePhone","_content":"5550100"},{"n":"workStreet","_content":"5% Main St #2"}]}}""")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_contact_tab
        var row: View? = null
        assertTrue(steps.await(20) {
            row = main.findViewById<RecyclerView?>(R.id.contact_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.contact_list_item_title)?.text == "Lee, Ann" }
            row != null
        })
        row!!.findViewById<View>(R.id.contact_list_item_container).performClick()

        val texts = { steps.views(main.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString().trim() } }
        assertTrue(steps.await { texts().containsAll(listOf("Ann Lee", "Buyer", "ann@example.test", "5550100")) })
        val email = main.findViewById<RecyclerView>(R.id.contact_list_email).getChildAt(0)
        email.findViewById<View>(R.id.contact_details_first_action_container).performClick()
        val composer = steps.awaitStarted(MailComposerActivity::class.java)
        assertEquals(listOf("ann@example.test"), composer?.getStringArrayExtra(MailComposerActivity.NEW_DRAFT_EMAILS)?.toList())

        // The address action opens a map searching the whole address.
        main.findViewById<RecyclerView>(R.id.contact_list_address).getChildAt(0).findViewById<View>(R.id.contact_details_first_action_container).performClick()
        assertTrue(Uri.decode(shadowOf(main).nextStartedActivity.data.toString()).contains("5% Main St #2"))
    }
}
