package com.jalretia.iris.calendar

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.calendar.CalendarSteps.tap
import com.jalretia.iris.calendar.CalendarSteps.texts
import java.time.LocalDate
import org.junit.Assert.assertEquals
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
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        CalendarSteps.create(alice, "Planning")
        CalendarSteps.create(alice, "Review", start = LocalDate.now().atTime(11, 0))
        val main = steps.openMailApp().get()
        CalendarSteps.openCalendar(steps, main)
        val root = main.window.decorView
        assertTrue(steps.await(20) { texts(steps, root, R.id.appointment_timeline_title_textView, "Planning").isNotEmpty() })
        // The hour labels end at their lines: the tenth, "10 AM", where Planning at 10:00 starts.
        val label = main.findViewById<ViewGroup>(R.id.timeline_view_hours_holder).getChildAt(9) as TextView
        var marker = texts(steps, root, R.id.appointment_timeline_title_textView, "Planning").first()
        while ((marker.parent as View).id != R.id.timeline_appointments_container) marker = marker.parent as View
        val y = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertEquals(y(marker).toFloat(), (y(label) + label.totalPaddingTop + label.layout.height).toFloat(), label.lineHeight / 2f)

        // The week's day list shows both rows at once; today's cell has its appointments mark, on a filled circle under its white number.
        CalendarSteps.showLayout(steps, main, "Week + List")
        assertTrue(steps.await { listOf("Planning", "Review").all { texts(steps, root, R.id.appointment_title_text, it).isNotEmpty() } })
        val today = { texts(steps, root, R.id.calendarDayText, LocalDate.now().dayOfMonth.toString()).filter { it.alpha == 1f }.map { it.parent as View } }
        assertTrue(today().any { it.findViewById<ImageView>(R.id.calendarAppointmentAvailableIcon).let { mark -> mark.isShown && mark.drawable != null } })
        assertTrue(today().any { (it.background as? GradientDrawable)?.color != null })

        CalendarSteps.showLayout(steps, main)
        assertTrue(steps.await { texts(steps, root, R.id.appointment_title_text, "Planning").isNotEmpty() })
        assertTrue(today().any { it.findViewById<View>(R.id.calendarAppointmentAvailableIcon).isShown })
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
