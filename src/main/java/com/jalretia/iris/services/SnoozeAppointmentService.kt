package com.jalretia.iris.services

import android.app.IntentService
import android.content.Intent

import com.jalretia.iris.managers.notification.NotificationsManager

/**
 * Snooze Appointment service class
 *
 * IntentService to snooze single appointment from notification.
 */
class SnoozeAppointmentService : IntentService("Snooze") {

    /**
     * On receive intent handle the snooze
     *
     * @param intent Intent from which retrieve the appointment informations
     */
    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        // A missing appointment or notification id drops the intent silently. A missing start
        // timestamp defaults to 0.
        val uuid = intent.getStringExtra("appointment_id") ?: return
        val startTs = intent.getLongExtra("appointment_start_ts", 0)
        val notificationId = intent.getStringExtra("notification_id") ?: return
        NotificationsManager.snoozeNotification(uuid, startTs, notificationId)
    }
}
