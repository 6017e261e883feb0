package com.jalretia.iris.calendar

import android.view.View
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.calendar.CalendarSteps.tap
import com.jalretia.iris.calendar.CalendarSteps.texts
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calendar tab shows an appointment of the account in the timeline, and in the month grid and list. */
@RunWith(RobolectricTestRunner::class)
class CalendarViewsTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun anAppointmentShowsInTheTimelineAndTheMonth() {
        CalendarSteps.deviceHasSpace()
        CalendarSteps.create(ServerClient(steps.server, "alice@example.test", "alice-pass"), "Planning")
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        val root = main.window.decorView
        assertTrue(steps.await(20) { texts(steps, root, R.id.appointment_timeline_title_textView, "Planning").isNotEmpty() })

        CalendarSteps.showMonthList(steps, main)
        assertTrue(steps.await { texts(steps, root, R.id.appointment_title_text, "Planning").isNotEmpty() })
        val today = texts(steps, root, R.id.calendarDayText, LocalDate.now().dayOfMonth.toString()).filter { it.alpha == 1f }.map { it.parent as View }
        assertTrue(today.any { it.findViewById<View>(R.id.calendarAppointmentAvailableIcon).isShown })
        tap(steps, root, "Planning") // its details
        assertTrue(steps.await { main.supportActionBar?.title == "Planning" })
    }

    /** A calendar bob shares, mounted by alice and ticked in the drawer, shows his appointment on its day. */
    @Test
    fun aSharedCalendarShowsItsAppointment() {
        CalendarSteps.deviceHasSpace()
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val id = bob.request("CreateFolderRequest", """{"folder":{"name":"Team Cal","l":"1","view":"appointment"}}""").getJSONArray("folder").getJSONObject(0).getString("id")
        bob.request("FolderActionRequest", """{"action":{"op":"grant","id":"$id","grant":{"gt":"usr","d":"alice@example.test","perm":"r"}}}""")
        CalendarSteps.create(bob, "Offsite", folder = id)
        ServerClient(steps.server, "alice@example.test", "alice-pass")
            .request("CreateMountpointRequest", """{"link":{"l":"1","name":"Bob Team","view":"appointment","owner":"bob@example.test","rid":"$id"}}""")
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        val root = main.window.decorView
        assertTrue(steps.await { tap(steps, main.findViewById(R.id.drawer_recycler), "Bob Team", shown = false) }) // ticked in the drawer
        assertTrue(steps.await(20) { texts(steps, root, R.id.appointment_timeline_title_textView, "Offsite").isNotEmpty() })
    }
}
