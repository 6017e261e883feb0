package com.jalretia.iris.composer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.bottomsheet.filepicker.FilePickerBottomSheetFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers

/**
 * A mail written in the composer, with a file attached through the picker, reaches bob's inbox after the undo delay.
 * One sent From bob, who granted alice sendAs, reaches its recipient From bob.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EditorPage::class])
class SendMailTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun aMailWithAnAttachmentReachesBobsInbox() {
        val main = steps.openMailApp().get()
        assertTrue(steps.await { main.findViewById<View?>(R.id.fab_compose_email) != null })
        main.findViewById<View>(R.id.fab_compose_email).performClick()
        val composer = steps.compose()
        steps.write(composer, "bob@example.test", "Minutes", "<p>See the notes.</p>")

        val unsaved = composer.draft.uuid
        shadowOf(composer).clickMenuItem(R.id.menu_add_attachment)
        steps.await { composer.supportFragmentManager.fragments.any { it is FilePickerBottomSheetFragment } }
        val picker = composer.supportFragmentManager.fragments.first { it is FilePickerBottomSheetFragment }
        picker.requireView().findViewById<View>(R.id.document_item).performClick()
        val file = File(composer.cacheDir, "notes.txt").apply { writeText("Item one") }
        shadowOf(composer).receiveResult(shadowOf(composer).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload done, the composer saves the draft with it and goes on with the saved copy
        assertTrue(steps.awaitInTime { composer.draft.uuid != unsaved && composer.draft.multiparts.any { it.fileName == "notes.txt" } })
        shadowOf(composer).clickMenuItem(R.id.menu_send)
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val inbox = { bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").optJSONArray("m")?.optJSONObject(0) }
        assertTrue(steps.awaitInTime { inbox()?.optString("su") == "Minutes" })
        assertTrue(inbox()!!.optString("f").contains("a"))
    }

    @Test
    fun aMailSentFromBobWhoGrantedSendAsReachesAliceFromBob() {
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        bob.request("GrantRightsRequest", """{"_jsns":"urn:zimbraAccount","ace":{"gt":"usr","d":"alice@example.test","right":"sendAs"}}""")
        val main = steps.openMailApp().get()
        assertTrue(steps.await { main.findViewById<View?>(R.id.fab_compose_email) != null })
        main.findViewById<View>(R.id.fab_compose_email).performClick()
        val composer = steps.compose()
        composer.findViewById<View>(R.id.from_selector_container).performClick() // shown once DiscoverRights found bob
        val accounts = ShadowPopupMenu.getLatestPopupMenu().menu.let { m -> (0 until m.size()).map { m.getItem(it) } }
        ReflectionHelpers.callInstanceMethod<Boolean>(accounts.single { it.title.contains("bob@example.test") }, "invoke") // a tap on it
        steps.write(composer, "alice@example.test", "Sent as Bob", "<p>From Bob.</p>")
        shadowOf(composer).clickMenuItem(R.id.menu_send)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val inbox = { alice.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").optJSONArray("m")?.optJSONObject(0) }
        assertTrue(steps.awaitInTime { inbox()?.optString("su") == "Sent as Bob" })
        val from = inbox()!!.getJSONArray("e").let { e -> (0 until e.length()).map { e.getJSONObject(it) } }.single { it.getString("t") == "f" }
        assertEquals("bob@example.test", from.getString("a"))
    }
}
