package com.jalretia.iris.contacts

import android.Manifest
import android.accounts.AccountManager
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import contacts.core.Contacts
import contacts.core.entities.NewEmail
import contacts.core.entities.NewName
import contacts.core.entities.RawContactEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Enabling the address book copy when the app asks puts the account's contacts in the phone's address book. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun enablingTheCopyPutsTheContactsInThePhonesAddressBook() {
        shadowOf(steps.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        ServerClient(steps.server, "alice@example.test", "alice-pass").request("CreateContactRequest", """{"cn":{"l":"7","a":[
            {"n":"firstName","_content":"Ann"},{"n":"lastName","_content":"Lee"},{"n":"email","_content":"ann@example.test"}]}}""")
        steps.openMailApp()
        val ask = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
            .single { steps.views(it.window!!.decorView).any { v -> (v as? TextView)?.text == steps.app.getString(R.string.contacts_sync) } }
        ask.getActionButton(WhichButton.POSITIVE).performClick()

        val field = { raw: RawContactEntity, name: String -> RawContactEntity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(raw) }
        val book = { Contacts(steps.app).query().find().flatMap { it.rawContacts } }
        assertTrue(steps.await(20) { book().isNotEmpty() })
        assertEquals(NewName(givenName = "Ann", familyName = "Lee"), field(book()[0], "name"))
        assertEquals(listOf(NewEmail("ann@example.test")), field(book()[0], "emails"))
        assertEquals("alice@example.test", AccountManager.get(steps.app).getAccountsByType("carbonio.mail").single().name)
    }
}
