package com.jalretia.iris.calendar

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.services.SnoozeAppointmentService
import java.time.LocalDateTime
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reminder of the next appointment is scheduled after sign-in, shows its notification, and snoozing brings it back later. */
@RunWith(RobolectricTestRunner::class)
class AppointmentReminderTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun theReminderNotifiesAndComesBackAfterSnooze() {
        CalendarSteps.deviceHasSpace()
        shadowOf(steps.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        CalendarSteps.create(ServerClient(steps.server, "alice@example.test", "alice-pass"), "Standup", start = LocalDateTime.now().plusMinutes(40), alarm = 15)
        steps.openMailApp()
        val alarms = shadowOf(steps.app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(steps.app.getSystemService(NotificationManager::class.java))
        val reminder = { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE)?.endsWith("Standup") == true } }
        assertTrue(steps.await(20) { alarms.scheduledAlarms.isNotEmpty() })
        val alarm = alarms.scheduledAlarms.single()
        alarms.fireAlarm(alarm) // its time comes
        assertTrue(steps.await { reminder() != null })

        reminder()!!.actions.single().actionIntent.send() // snooze
        Robolectric.buildService(SnoozeAppointmentService::class.java, shadowOf(steps.app).nextStartedService).create().startCommand(0, 1)
        assertTrue(steps.await { reminder() == null && alarms.scheduledAlarms.singleOrNull()?.operation == alarm.operation })
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        assertTrue(steps.await { reminder() != null })
    }

    /** Two reminders shown together each open their own appointment. */
    @Test
    fun eachReminderOpensItsOwnAppointment() {
        CalendarSteps.deviceHasSpace()
        shadowOf(steps.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alice = ServerClient(steps.server, "alice@example.test", "alice-pass")
        CalendarSteps.create(alice, "Standup", start = LocalDateTime.now().plusMinutes(40), alarm = 15)
        CalendarSteps.create(alice, "Review", start = LocalDateTime.now().plusMinutes(45), alarm = 15)
        steps.openMailApp()
        val alarms = shadowOf(steps.app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(steps.app.getSystemService(NotificationManager::class.java))
        assertTrue(steps.await(20) { alarms.scheduledAlarms.size == 2 })
        alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
        val opens = { title: String -> notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE)?.endsWith(title) == true }
            ?.let { shadowOf(it.contentIntent).savedIntent.getStringExtra("extra_appointment_id") } }
        assertTrue(steps.await { opens("Standup") != null && opens("Review") != null })
        assertNotEquals(opens("Standup"), opens("Review"))
    }
}
