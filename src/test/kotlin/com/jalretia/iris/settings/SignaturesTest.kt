package com.jalretia.iris.settings

import android.widget.AutoCompleteTextView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.managers.persistence.RealmManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signature chosen for new messages is saved on the server and in the identity new mails take it from. */
@RunWith(RobolectricTestRunner::class)
class SignaturesTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theChosenSignatureIsSavedForNewMails() {
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.accounts))
        steps.tap(settings, settings.getString(SettingsAction.SIGNATURE_MANAGEMENT.titleId))
        assertTrue(steps.await { settings.findViewById<AutoCompleteTextView>(R.id.signatures_new_selector) != null })
        val selector = settings.findViewById<AutoCompleteTextView>(R.id.signatures_new_selector)
        val position = (0 until selector.adapter.count).first { selector.adapter.getItem(it) == "Alice Adams" }
        selector.onItemClickListener.onItemClick(null, null, position, 0L) // the user picks it from the drop-down
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val signature = alice.request("GetInfoRequest", "{}").getJSONObject("signatures").getJSONArray("signature").getJSONObject(0).getString("id")
        assertTrue(steps.await { alice.prefs().optString("zimbraPrefDefaultSignatureId") == signature })

        assertTrue(steps.stored { realm -> RealmManager.getAllZimbraIdentities(realm = realm).single().defaultSignatureId == signature })
    }
}
