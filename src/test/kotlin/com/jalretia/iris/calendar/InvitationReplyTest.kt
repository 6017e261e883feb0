package com.jalretia.iris.calendar

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accepting an invitation from its mail reaches the organizer: his copy has the attendee as accepted, with the reply mail. */
@RunWith(RobolectricTestRunner::class)
class InvitationReplyTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun acceptingAnInvitationFromTheMailTellsTheOrganizer() {
        CalendarSteps.deviceHasSpace()
        val bob = ServerClient(steps.server, "bob@example.test", "bob-pass", "123456")
        CalendarSteps.create(bob, "Review", listOf("alice@example.test"))
        val main = steps.openMailApp().get()
        var row: View? = null
        assertTrue(steps.await(20) {
            row = main.findViewById<RecyclerView?>(R.id.mail_list_recycler)?.children?.firstOrNull { it.findViewById<TextView>(R.id.mail_list_item_subtitle)?.text == "Review" }
            row != null
        })
        row!!.findViewById<View>(R.id.view_foreground).performClick()
        if (!steps.await(5) { main.findViewById<View?>(R.id.mail_content_container)?.isShown == true }) main.findViewById<View>(R.id.user_information_container).performClick() // opens the mail
        assertTrue(steps.await { main.findViewById<View>(R.id.accept_btn)?.isShown == true })
        CalendarSteps.answer(steps) { main.findViewById<View>(R.id.accept_btn).performClick() } // notify the organizer

        val organizerCopy = { bob.request("SearchRequest", """{"query":"in:calendar","types":"appointment"}""").getJSONArray("appt").getJSONObject(0)
            .getJSONArray("inv").getJSONObject(0).getJSONArray("comp").getJSONObject(0).getJSONArray("at").getJSONObject(0) }
        assertTrue(steps.await(20) { organizerCopy().getString("ptst") == "AC" })
        assertTrue(bob.request("SearchRequest", """{"query":"in:inbox","types":"message"}""").toString().contains("Review"))
    }
}
