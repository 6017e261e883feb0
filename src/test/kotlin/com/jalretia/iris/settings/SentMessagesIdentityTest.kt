package com.jalretia.iris.settings

import com.google.android.material.textfield.TextInputEditText
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.fragments.settings.SettingsAction
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The From name set in the settings for sent messages is the identity's name on the server. */
@RunWith(RobolectricTestRunner::class)
class SentMessagesIdentityTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theFromNameIsSavedInTheIdentity() {
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.accounts))
        steps.tap(settings, settings.getString(SettingsAction.SETTINGS_FOR_SENT_MESSAGES.titleId))
        assertTrue(steps.await { steps.views(settings.window.decorView).any { it is TextInputEditText && it.text.toString() == "Alice Adams" } })
        steps.views(settings.window.decorView).filterIsInstance<TextInputEditText>().first().setText("Alice at home")
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await {
            alice.request("GetInfoRequest", "{}").getJSONObject("identities").getJSONArray("identity").getJSONObject(0)
                .getJSONObject("_attrs").optString("zimbraPrefFromDisplay") == "Alice at home"
        })
    }
}
