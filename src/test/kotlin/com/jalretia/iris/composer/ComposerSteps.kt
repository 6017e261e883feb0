package com.jalretia.iris.composer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.bottomsheet.action.mail.MailActionsBottomSheetFragment
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.fragments.mail.MailFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the composer the app asked for, its editor page loaded. The device's network is online and validated, as
 * WorkManager wants it before it runs the sending work.
 */
fun SignIn.compose(): MailComposerActivity = composing().get()

/** As [compose], with the composer's controller, to end it as a device does. */
fun SignIn.composing(): ActivityController<MailComposerActivity> {
    val network = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    return Robolectric.buildActivity(MailComposerActivity::class.java, awaitStarted(MailComposerActivity::class.java)).setup()
        .also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Types the recipient, subject and the body's first text into the composer as the user does. */
fun SignIn.write(composer: MailComposerActivity, to: String?, subject: String?, body: String) {
    to?.let { composer.findViewById<View>(R.id.to_relationships_input_chip).findViewById<EditText>(R.id.chips_editText).setText("$it ") }
    subject?.let { composer.findViewById<EditText>(R.id.subject_editText).setText(it) }
    val editor = Shadow.extract<EditorPage>(composer.findViewById<ComposerTextEditor>(R.id.editor))
    editor.html = body + editor.html
}

/** Lets the time pass (upload and undo delays) until [done] holds. */
fun SignIn.awaitInTime(done: () -> Boolean) = await(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); done() }

private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** Taps the list's row of the mail [subject] until its mail screen opens: a row still bound to a conversation that the sync has just replaced ignores a tap. */
fun SignIn.openMail(main: MainActivity, subject: String, seconds: Int = 10) = assertTrue(await(seconds) {
    main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == subject }
        ?.findViewById<View>(R.id.view_foreground)?.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    main.supportFragmentManager.all().any { it is MailFragment }
})

/** Opens the mail with [subject] from the inbox and picks the entry [title] of its action sheet ([opened] runs once the mail shows). */
fun SignIn.mailAction(main: MainActivity, subject: String, title: String, opened: () -> Unit = {}) {
    openMail(main, subject)
    var more: View? = null
    assertTrue(await { more = views(main.window.decorView).firstOrNull { it.id == R.id.action_more && it.isShown }; more != null })
    opened()
    more!!.performClick()
    var entry: View? = null
    assertTrue(await {
        val sheet = main.supportFragmentManager.all().firstOrNull { it is MailActionsBottomSheetFragment }?.view
        // the sheet's dialog window is laid out as a device does, so its list shows its rows
        sheet?.let { views(it) }?.filterIsInstance<RecyclerView>()?.forEach { it.measure(1080 or (1 shl 30), 1920 or (2 shl 30)); it.layout(0, 0, 1080, it.measuredHeight) }
        entry = sheet?.let { views(it) }?.filterIsInstance<MenuDescriptionListItem>()?.firstOrNull { views(it).any { v -> (v as? TextView)?.text == title } }
        entry != null
    })
    entry!!.performClick()
}
