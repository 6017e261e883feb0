package com.jalretia.iris.calendar

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TimePicker
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentEditActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.extensions.zimbraValue
import com.jalretia.iris.managers.soap.SOAPUtils
import com.jalretia.iris.models.realm.Appointment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.date.DatePicker
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.GregorianCalendar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An appointment made with the calendar's add button, inviting another account, reaches that account's inbox and calendar. */
@RunWith(RobolectricTestRunner::class)
class AppointmentEditTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun aNewAppointmentInvitesTheAttendee() {
        val edit = newAppointment("Design review")
        edit.findViewById<View>(R.id.attendees_view).performClick()
        steps.await { edit.findViewById<View>(R.id.chips_editText) != null }
        edit.findViewById<EditText>(R.id.chips_editText).setText("bob@example.test")
        edit.onSupportNavigateUp()
        assertTrue(steps.await { edit.findViewById<View>(R.id.subject_editText) != null })
        CalendarSteps.answer(steps) { shadowOf(edit).clickMenuItem(R.id.menu_done_button) } // send the invitation

        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val found = { query: String, type: String -> bob.request("SearchRequest", """{"query":"$query","types":"$type"}""").toString().contains("Design review") }
        assertTrue(steps.await(20) { found("in:inbox", "message") })
        assertTrue(found("in:calendar", "appointment"))
    }

    /** A new all-day appointment set to repeat weekly is stored as a whole day with a weekly rule on its weekday. */
    @Test
    fun anAllDayWeeklyAppointmentIsStoredWithItsRule() {
        val edit = newAppointment("Yoga")
        edit.findViewById<CheckBox>(R.id.oof_all_day_checkBox).performClick()
        edit.findViewById<View>(R.id.repetition_view).performClick()
        assertTrue(steps.await { CalendarSteps.tap(steps, ShadowDialog.getLatestDialog().window!!.decorView, edit.getString(R.string.repeat_weekly)) })
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)

        val comp = storedComp()
        assertEquals("Yoga", comp()!!.getString("name"))
        assertTrue(comp()!!.getBoolean("allDay"))
        val rule = comp()!!.getJSONArray("recur").getJSONObject(0).getJSONArray("add").getJSONObject(0).getJSONArray("rule").getJSONObject(0)
        assertEquals("WEE", rule.getString("freq"))
        assertEquals(1, rule.getJSONArray("interval").getJSONObject(0).getInt("ival"))
        assertEquals(LocalDate.now().dayOfWeek.zimbraValue(), rule.getJSONArray("byday").getJSONObject(0).getJSONArray("wkday").getJSONObject(0).getString("day"))
    }

    /** The start of a new one-hour appointment moved later (tomorrow 16:00) keeps the hour: it is stored 16:00-17:00, in whole minutes. */
    @Test
    fun movingTheStartLaterKeepsTheDuration() {
        val edit = newAppointment("Standup")
        val start = LocalDate.now().plusDays(1).atTime(16, 0)
        edit.findViewById<View>(R.id.start_container).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val pickers = steps.views(dialog.window!!.decorView)
        pickers.filterIsInstance<DatePicker>().first().setDate(GregorianCalendar.from(start.atZone(ZoneId.systemDefault())), false)
        pickers.filterIsInstance<TimePicker>().first().apply { hour = 16; minute = 0 }
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)

        val comp = storedComp()
        val time = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
        assertEquals(start.format(time), comp()!!.getJSONArray("s").getJSONObject(0).getString("d"))
        assertEquals(start.plusHours(1).format(time), comp()!!.getJSONArray("e").getJSONObject(0).getString("d"))
    }

    /** A monthly repetition on the start's weekday names that weekday's place in the month: Monday 7 September 2026 is the first Monday. */
    @Test
    fun aMonthlyRepetitionOnAWeekdayNamesItsPlaceInTheMonth() {
        val start = LocalDate.of(2026, 9, 7).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        val appointment = Appointment().apply { getInvite().apply { startTS = start; endTS = start + 3600; repeatInterval = 2592001; repeatRule = 4 } }
        val request = SOAPUtils.generateCreateAppointmentJSONObject(appointment, false).toString()
        assertTrue(request, "\"byday\":{\"wkday\":[{\"ordwk\":1," in request)
    }

    /** Editing one occurrence of a daily appointment renames that occurrence only: the series keeps its name. */
    @Test
    fun editingAnOccurrenceLeavesTheSeries() {
        CalendarSteps.deviceHasSpace()
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        CalendarSteps.create(alice, "Daily", daily = true)
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        CalendarSteps.showLayout(steps, main)
        assertTrue(steps.await(20) { CalendarSteps.tap(steps, main.window.decorView, "Daily", long = true) })
        CalendarSteps.answer(steps) { assertTrue(steps.await { CalendarSteps.tap(steps, ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.edit)) }) }
        val edit = Robolectric.buildActivity(AppointmentEditActivity::class.java, steps.awaitStarted(AppointmentEditActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.subject_editText).setText("Moved")
        shadowOf(edit).clickMenuItem(R.id.menu_done_button)

        val names = { alice.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0)
            .getJSONArray("inv").let { inv -> (0 until inv.length()).map { inv.getJSONObject(it).getJSONArray("comp").getJSONObject(0).getString("name") } } }
        assertTrue(steps.await(20) { names().size == 2 })
        assertEquals(listOf("Daily", "Moved"), names())
    }

    /** The first appointment of alice's calendar on the server, once it is there. */
    private fun storedComp(): () -> JSONObject? {
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        val comp = { alice.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").optJSONArray("appt")?.optJSONObject(0)
            ?.optJSONArray("inv")?.optJSONObject(0)?.optJSONArray("comp")?.optJSONObject(0) }
        assertTrue(steps.await(20) { comp() != null })
        return comp
    }

    /** The editor opened from the calendar's add button, with the subject typed. */
    private fun newAppointment(subject: String): AppointmentEditActivity {
        CalendarSteps.deviceHasSpace()
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        main.findViewById<View>(R.id.fab_create_appointment).performClick()
        val edit = Robolectric.buildActivity(AppointmentEditActivity::class.java, steps.awaitStarted(AppointmentEditActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.subject_editText).setText(subject)
        return edit
    }
}
