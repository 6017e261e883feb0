package com.jalretia.iris.calendar

import android.view.View
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.CalendarTrashActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.calendar.CalendarSteps.tap
import com.jalretia.iris.calendar.CalendarSteps.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Trashing an appointment from its action sheet sends the attendee the cancellation and puts it in the calendar trash. */
@RunWith(RobolectricTestRunner::class)
class AppointmentTrashTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun trashingAnAppointmentCancelsItAndShowsItInTheTrash() {
        CalendarSteps.deviceHasSpace()
        CalendarSteps.create(ServerClient(steps.server, "alice@example.test", "alice-pass"), "Retro", listOf("bob@example.test"))
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        val root = main.window.decorView
        assertTrue(steps.await(20) { texts(steps, root, R.id.appointment_timeline_title_textView, "Retro").isNotEmpty() })
        CalendarSteps.showLayout(steps, main)
        assertTrue(steps.await { tap(steps, root, "Retro", long = true) })
        CalendarSteps.answer(steps) { // trash it, then send the cancellation
            CalendarSteps.answer(steps) { assertTrue(steps.await { tap(steps, ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.trash)) }) }
        }

        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        assertTrue(steps.await(20) { bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString().contains("Cancelled: Retro") })
        main.findViewById<View>(R.id.toggle_drawer_button).performClick()
        assertTrue(steps.await { tap(steps, main.findViewById(R.id.drawer_layout), main.getString(R.string.trash), shown = false) })
        val trash = Robolectric.buildActivity(CalendarTrashActivity::class.java, steps.awaitStarted(CalendarTrashActivity::class.java)).setup().get()
        assertTrue(steps.await(20) { texts(steps, trash.window.decorView, R.id.appointment_title_text, "Retro").isNotEmpty() })
    }
}
