package com.jalretia.iris.settings

import android.view.View
import android.widget.EditText
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.fragments.settings.SettingsAction
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An out-of-office reply switched on in the settings answers the mail another account sends. */
@RunWith(RobolectricTestRunner::class)
class OutOfOfficeTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theOutOfOfficeReplyReachesTheSender() {
        val settings = autoReplyOn()
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await { alice.prefs().optString("zimbraPrefOutOfOfficeReplyEnabled") == "TRUE" })

        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        bob.request("SendMsgRequest", """{"m":{"su":"Lunch","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"At noon?"}]}}""")
        val reply = bob.request("SearchRequest", """{"query":"in:inbox","types":"message","fetch":"all"}""").getJSONArray("m").getJSONObject(0)
        assertTrue(reply.toString(), "Back on Monday" in reply.toString())
    }

    /** An all-day period starting today is sent as starting at today's midnight. */
    @Test
    fun anAllDayPeriodStartsAtItsDaysMidnight() {
        val settings = autoReplyOn()
        settings.findViewById<View>(R.id.oof_time_period_switch).performClick()
        settings.findViewById<View>(R.id.oof_all_day_checkBox).performClick()
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val from = { alice.prefs().optString("zimbraPrefOutOfOfficeFromDate") }
        assertTrue(steps.await { from().isNotEmpty() })
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
        assertEquals(midnight.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss'Z'")), from())
    }

    /** The out-of-office settings, with the reply switched on and "Back on Monday" typed. */
    private fun autoReplyOn() = steps.openSettings().also { settings ->
        steps.tap(settings, settings.getString(R.string.general))
        steps.tap(settings, settings.getString(SettingsAction.OUT_OFFICE.titleId))
        steps.tap(settings, settings.getString(R.string.send_auto_reply))
        settings.findViewById<EditText>(R.id.auto_reply_message_input).apply { setText("Back on Monday"); onFocusChangeListener.onFocusChange(this, false) }
    }
}
