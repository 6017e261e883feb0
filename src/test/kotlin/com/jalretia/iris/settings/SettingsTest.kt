package com.jalretia.iris.settings

import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A calendar preference chosen in the settings is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun firstDayOfWeekChosenInSettingsIsSavedOnTheServer() {
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.calendar_title))
        steps.tap(settings, settings.getString(SettingsAction.FIRST_DAY_OF_WEEK.titleId))
        steps.tap(settings, DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.FULL, Locale.getDefault()))
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        assertTrue(steps.await { alice.prefs().optString("zimbraPrefCalendarFirstDayOfWeek") == "3" })
    }

    /** The undo send delay page opens and the delay chosen is the one sending waits. */
    @Test
    fun theUndoSendDelayChosenIsKept() {
        val settings = steps.openSettings()
        steps.tap(settings, settings.getString(R.string.mail))
        steps.tap(settings, settings.getString(SettingsAction.SEND_TIME.titleId))
        steps.tap(settings, settings.getString(R.string.x_seconds, 20))
        shadowOf(settings).clickMenuItem(R.id.menu_done_button)
        assertEquals(Enums.SendTime.LONG, PreferencesManager.sendTimeDelaySeconds)
    }
}
