package com.jalretia.iris.fragments.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.calendar.CalendarSteps
import java.time.Duration
import java.time.LocalDate
import java.util.Timer
import kotlin.concurrent.timerTask
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A word typed in the search tab finds the mail with it, and under contacts the contact with that name. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun searchingAWordFindsTheMailAndTheContact() {
        ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").request("SendMsgRequest",
            """{"m":{"su":"Dinner with Carol","e":[{"t":"t","a":"alice@example.test"}],"mp":[{"ct":"text/plain","content":"Friday"}]}}""")
        ServerClient(steps.server, "alice@example.test", "alice-pass").request("CreateContactRequest",
            """{"cn":{"a":[{"n":"firstName","_content":"Carol"},{"n":"lastName","_content":"Clark"},{"n":"email","_content":"carol@example.test"}]}}""")
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_search_tab
        assertTrue(steps.await { main.findViewById<View?>(R.id.search_input_chip)?.isShown == true })
        main.findViewById<View>(R.id.search_input_chip).findViewById<EditText>(R.id.chips_editText).setText("Carol")
        main.findViewById<View>(R.id.search_input_chip).findViewById<View>(R.id.search_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the search waits for typing to pause
        val found = { text: String -> steps.views(main.findViewById<RecyclerView>(R.id.search_recyclerView)).any { it is TextView && text in it.text } }
        assertTrue(steps.await { found("Dinner with Carol") })

        main.findViewById<View>(R.id.contact_search_type).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(steps.await { found("Clark") })
    }

    /** Appointments that don't repeat are found under appointments, both on screen, with their days; a search that never returns fails after two minutes. */
    @Test
    fun theAppointmentSearchListsAnAppointmentThatDoesNotRepeat() {
        val test = Thread.currentThread() // the search's answer is handled on this thread, which no interrupt stops
        @Suppress("DEPRECATION") val limit = Timer(true).apply { schedule(timerTask { test.stop() }, 120_000) }
        val start = LocalDate.now().plusDays(3).atTime(9, 0)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        CalendarSteps.create(alice, "Dentist", start = start)
        CalendarSteps.create(alice, "Dentist", start = start.plusDays(6))
        val main = steps.openMailApp().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_nav_search_tab
        assertTrue(steps.await { main.findViewById<View?>(R.id.search_input_chip)?.isShown == true })
        main.findViewById<View>(R.id.appointment_search_type).performClick()
        main.findViewById<View>(R.id.search_input_chip).findViewById<EditText>(R.id.chips_editText).setText("Dentist")
        main.findViewById<View>(R.id.search_input_chip).findViewById<View>(R.id.search_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val texts = { steps.views(main.findViewById<RecyclerView>(R.id.search_recyclerView)).filterIsInstance<TextView>().map { it.text.toString() } }
        assertTrue(steps.await { texts().count { it == "Dentist" } == 2 }) // both rows on screen at once
        assertTrue(texts().toString(), texts().any { start.dayOfMonth.toString() in it })
        limit.cancel()
    }
}
