package com.jalretia.iris.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the sending accounts page the primary row shows its account, and a row dragged by its handle to the top comes first in the composer's From choices. */
@RunWith(RobolectricTestRunner::class)
class SendingAccountsTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun bobDraggedAboveAliceComesFirstInTheFromChoices() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
            .request("GrantRightsRequest", """{"_jsns":"urn:zimbraAccount","ace":{"gt":"usr","d":"alice@example.test","right":"sendAs"}}""")
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.accounts))
        steps.tap(settings, settings.getString(R.string.accounts_management))
        val row = { address: String -> steps.views(settings.findViewById<RecyclerView>(R.id.account_recycler)).first { it is TextView && it.text.toString() == address }.parent.parent as View }
        assertTrue(steps.await { steps.views(settings.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "bob@example.test" } })
        val primary = settings.findViewById<View>(R.id.primary_account)
        assertEquals(settings.getString(R.string.primary_account_email), primary.findViewById<TextView>(R.id.account_title_textView).text.toString())
        assertEquals("alice@example.test", primary.findViewById<TextView>(R.id.account_subtitle_textView).text.toString())

        val handle = IntArray(2).also { row("bob@example.test").findViewById<View>(R.id.account_drag_image).getLocationInWindow(it) }
        val top = IntArray(2).also { row("alice@example.test").getLocationInWindow(it) }[1] - 10
        val x = handle[0] + 5f
        val start = SystemClock.uptimeMillis()
        // The looper runs once the finger is up: a row held above the list's top scrolls the list on every frame
        val touch = { action: Int, y: Int -> settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y.toFloat(), 0)) }
        touch(MotionEvent.ACTION_DOWN, handle[1] + 5)
        for (y in handle[1] + 5 downTo top step 8) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, top)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("bob@example.test", Utils.getAllComposeEmailAccounts(false, false).first().email)
    }
}
