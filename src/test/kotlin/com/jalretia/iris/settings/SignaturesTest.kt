package com.jalretia.iris.settings

import android.widget.AutoCompleteTextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.fragments.settings.SettingsAction
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signature chosen for new messages is saved on the server and put in a new mail. */
@RunWith(RobolectricTestRunner::class)
class SignaturesTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theChosenSignatureIsInANewMail() {
        val main = steps.openMailApp().get()
        val settings = steps.openSettings(main)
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

        settings.finish()
        main.findViewById<android.view.View>(R.id.fab_compose_email).performClick()
        val composer = Robolectric.buildActivity(MailComposerActivity::class.java, steps.awaitStarted(MailComposerActivity::class.java)).setup().get()
        val editor = composer.findViewById<ComposerTextEditor>(R.id.editor)
        // The editor's page (assets/editor, not in the tree) has loaded
        (ComposerTextEditor::class.java.getDeclaredField("onEditorLoaded").apply { isAccessible = true }.get(editor) as () -> Unit)()
        assertTrue(steps.await { shadowOf(editor).lastEvaluatedJavascript?.contains("Alice Adams") == true })
    }
}
