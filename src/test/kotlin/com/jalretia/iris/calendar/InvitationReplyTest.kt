package com.jalretia.iris.calendar

import android.view.View
import com.afollestad.materialdialogs.WhichButton
import com.google.android.material.button.MaterialButton
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentEditActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.composer.openMail
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Accepting an invitation from its mail reaches the organizer: his copy has the attendee as accepted, with the reply mail. */
@RunWith(RobolectricTestRunner::class)
class InvitationReplyTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun acceptingAnInvitationFromTheMailTellsTheOrganizer() {
        val bob = bobInvitesAlice()
        val main = openInvitation()
        CalendarSteps.answer(steps) { main.findViewById<View>(R.id.accept_btn).performClick() } // notify the organizer

        assertTrue(steps.await(20) { organizerCopy(bob).getString("ptst") == "AC" })
        assertTrue(bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString().contains("Review"))
    }

    /** An invitation already accepted shows so; declining it without notifying changes the organizer's copy but mails him nothing. */
    @Test
    fun anAnsweredInvitationShowsItsAnswerAndIsDeclinedQuietly() {
        val bob = bobInvitesAlice()
        val appt = ServerClient(steps.server, "alice@example.test", "alice-pass").let { alice ->
            alice.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0).also {
                alice.request("SendInviteReplyRequest", """{"id":"${it.getString("id")}-${it.getJSONArray("inv").getJSONObject(0).getString("id")}","verb":"ACCEPT","updateOrganizer":"FALSE"}""")
            }
        }
        val main = openInvitation()
        assertTrue(steps.await { main.findViewById<MaterialButton>(R.id.accept_btn).isChecked })
        CalendarSteps.answer(steps, WhichButton.NEGATIVE) { main.findViewById<View>(R.id.decline_btn).performClick() } // don't notify

        assertTrue(steps.await(20) { organizerCopy(bob).getString("ptst") == "DE" })
        assertTrue(main.findViewById<MaterialButton>(R.id.decline_btn).isChecked)
        assertFalse(bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString().contains("Review"))
    }

    /** An answer whose dialog is closed without a choice is taken back: it is not left checked, and nothing is sent. */
    @Test
    fun anAnswerClosedWithoutAChoiceIsTakenBack() {
        val bob = bobInvitesAlice()
        val main = openInvitation()
        main.findViewById<View>(R.id.accept_btn).performClick()
        assertTrue(steps.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().cancel()
        assertTrue(steps.await { !main.findViewById<MaterialButton>(R.id.accept_btn).isChecked })
        assertEquals("NE", organizerCopy(bob).getString("ptst"))
    }

    /** The organizer accepts the time an attendee proposed, from the proposal's mail: his appointment moves to it on the server. */
    @Test
    fun theOrganizerAcceptsAProposedTime() {
        CalendarSteps.deviceHasSpace()
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        CalendarSteps.create(alice, "Review", listOf("bob@example.test"))
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        val appt = bob.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0)
        val proposed = LocalDate.now().plusDays(1).atTime(14, 0).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"))
        val tz = ZoneId.systemDefault().id
        bob.request("CounterAppointmentRequest", """{"id":"${appt.getString("id")}-${appt.getJSONArray("inv").getJSONObject(0).getString("id")}","m":{"su":"New time",
            "e":[{"t":"t","a":"alice@example.test"}],"inv":{"comp":[{"s":{"d":"$proposed","tz":"$tz"},"e":{"d":"${proposed.replace("T14", "T15")}","tz":"$tz"}}]},"mp":[{"ct":"text/plain","content":"Later?"}]}}""")
        val main = openInvitation("New time", R.id.proposed_new_time_acceptance_container)
        main.findViewById<View>(R.id.proposed_new_time_acceptance_container).findViewById<View>(R.id.acceptBtn).performClick()
        val edit = Robolectric.buildActivity(AppointmentEditActivity::class.java, steps.awaitStarted(AppointmentEditActivity::class.java)).setup().get()
        CalendarSteps.answer(steps) { shadowOf(edit).clickMenuItem(R.id.menu_done_button) } // tell the attendee

        assertTrue(steps.await(20) {
            alice.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0)
                .getJSONArray("inv").getJSONObject(0).getJSONArray("comp").getJSONObject(0).getJSONArray("s").getJSONObject(0).getString("d") == proposed
        })
    }

    /** bob invites alice to "Review"; his client. */
    private fun bobInvitesAlice() = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456").also {
        CalendarSteps.deviceHasSpace()
        CalendarSteps.create(it, "Review", listOf("alice@example.test"))
    }

    /** Opens the mail [subject] (the invitation "Review") from the inbox, up to its answer button [button]. */
    private fun openInvitation(subject: String = "Review", button: Int = R.id.accept_btn): MainActivity {
        val main = steps.openMailApp().get()
        steps.openMail(main, subject, 20)
        if (!steps.await(5) { main.findViewById<View?>(R.id.mail_content_container)?.isShown == true }) main.findViewById<View>(R.id.user_information_container).performClick() // opens the mail
        assertTrue(steps.await { main.findViewById<View>(button)?.isShown == true })
        return main
    }

    private fun organizerCopy(bob: ServerClient) = bob.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0)
        .getJSONArray("inv").getJSONObject(0).getJSONArray("comp").getJSONObject(0).getJSONArray("at").getJSONObject(0)
}
