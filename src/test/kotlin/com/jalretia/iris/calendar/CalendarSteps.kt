package com.jalretia.iris.calendar

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.ZoneId
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** Steps the calendar tests share: the device's free space, appointments made by another client, the calendar tab. */
object CalendarSteps {
    /** The device has free space (Robolectric's StatFs reports none, and the calendar download checks it). */
    fun deviceHasSpace() = ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)

    /** [client] creates [name] at [start] for an hour in its calendar [folder], inviting [attendees], with a reminder [alarm] minutes before, [daily] or once. */
    fun create(client: ServerClient, name: String, attendees: List<String> = listOf(), start: LocalDateTime = LocalDate.now().atTime(10, 0), alarm: Int? = null, folder: String = "10", daily: Boolean = false) =
        client.request("CreateAppointmentRequest", """{"m":{"l":"$folder","su":"$name","inv":{"comp":[{"name":"$name",${if (daily) """"recur":{"add":{"rule":{"freq":"DAI","interval":{"ival":1}}}},""" else ""}
            "s":{"d":"${start.format(TIME)}","tz":"${ZoneId.systemDefault().id}"},"e":{"d":"${start.plusHours(1).format(TIME)}","tz":"${ZoneId.systemDefault().id}"},
            "alarm":[${alarm?.let { """{"action":"DISPLAY","trigger":[{"rel":[{"m":$it,"related":"START","neg":"1"}]}]}""" } ?: ""}],
            "at":[${attendees.joinToString(",") { """{"a":"$it","role":"REQ","ptst":"NE","rsvp":true}""" }}]}]},
            "e":[${attendees.joinToString(",") { """{"t":"t","a":"$it"}""" }}]}}""")

    private val TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm'00'")

    fun openCalendar(steps: SignIn, main: Activity) {
        main.findViewById<View>(R.id.menu_nav_calendar_tab).performClick()
        steps.await { main.findViewById<View>(R.id.calendarView) != null }
    }

    /**
     * Taps (or long-presses) what shows [text] under [root] as the user would: its nearest view that takes the tap. A drawer
     * slides in only as frames are drawn, which Robolectric doesn't do, so its rows are taken when not [shown].
     */
    fun tap(steps: SignIn, root: View, text: String, long: Boolean = false, shown: Boolean = true): Boolean {
        var view: View? = steps.views(root).lastOrNull { it is TextView && (it.isShown || !shown) && it.text.toString() == text } ?: return false
        while (view != null && !(if (long) view.isLongClickable else view.hasOnClickListeners())) view = view.parent as? View
        return view != null && (if (long) view.performLongClick() else view.performClick())
    }

    /** Does [action] and presses the [which] button of the dialog it shows. */
    fun answer(steps: SignIn, which: WhichButton = WhichButton.POSITIVE, action: () -> Unit) {
        val before = ShadowDialog.getLatestDialog()
        action()
        assertTrue(steps.await { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()
    }

    /** Chooses the layout [name] in the calendar's layout dialog (by default the month grid with the list under it). */
    fun showLayout(steps: SignIn, main: Activity, name: String = "Month + List") {
        val before = ShadowDialog.getLatestDialog()
        main.findViewById<View>(R.id.change_visualization_type_button).performClick()
        steps.await { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        steps.views(ShadowDialog.getLatestDialog().window!!.decorView).last { it is TextView && it.text.toString() == name }.let { (it.parent as View).performClick() }
    }

    /** The shown text views under [root] with the id [id] and the text [text]. */
    fun texts(steps: SignIn, root: View, id: Int, text: String) =
        steps.views(root).filter { it.id == id && it.isShown && (it as TextView).text.toString() == text }
}
