/*
 * Handles a scheduled appointment alarm by turning it into a notification when the saved settings
 * and the stored appointment still call for one. The broadcast's extras name the appointment, the
 * occurrence start and the notification; the notification ID is dropped from the persisted set of
 * scheduled alarms before any other check. The appointment is then loaded from Realm, filtered by
 * repetition exceptions and reminder type, and resolved to the single occurrence at that start
 * when it repeats, before NotificationsManager shows it.
 */
package com.jalretia.iris.managers.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Formatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

  @Inject
  lateinit var capabilityAppointmentMeetingRoomsUseCase: CapabilityAppointmentMeetingRoomsUseCase

  companion object {
    const val APPOINTMENT_ID = "appointment_id"
    const val APPOINTMENT_START_TIMESTAMP = "appointment_start_ts"
    const val NOTIFICATION_ID = "notification_id"
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Hilt's generated base class performs field injection in onReceive, so this call must come
    // first or the use case is still uninitialised in handleIntent.
    super.onReceive(context, intent)
    handleIntent(context, intent)
  }

  private fun handleIntent(context: Context, intent: Intent) {
    //Retrieving the appointment
    val appointmentID = intent.getStringExtra(APPOINTMENT_ID) ?: return
    // A missing start timestamp falls back to 0.
    val startTS = intent.getLongExtra(APPOINTMENT_START_TIMESTAMP, 0)
    val notificationID = intent.getStringExtra(NOTIFICATION_ID) ?: return

    // Runs before every later early return, so a fired alarm stops being tracked even when no
    // notification ends up shown.
    PreferencesManager.scheduledAppointmentsAlarms =
      PreferencesManager.scheduledAppointmentsAlarms.toMutableSet().apply { this.remove(notificationID) }

    //If notifications are disabled
    if (!PreferencesManager.isAppointmentNotificationEnabled()) return

    val realmInstance = RealmManager.getRealmInstance()
    val appointment = RealmManager.getAppointment(appointmentID, realmInstance) ?: return

    // Skips the appointment when the day code of this alarm's occurrence is listed among its
    // repetition exceptions.
    if (appointment.repetitionExceptions.contains(Formatter.getDayCodeFromTS(startTS))) {
      return
    }

    //If reminder type is not 'notification'
    if (appointment.getInvite().reminderTypeEnum != Enums.AppointmentReminderTypes.NOTIFICATION) return

    // Result is passed through to the notification builder unchanged.
    val isMeetingRoomCapabilityActive = capabilityAppointmentMeetingRoomsUseCase.invoke(UseCase.None())

    if (appointment.isRepeatable) {
      // The window from startTS to startTS + 1 only admits an occurrence beginning exactly at this
      // alarm's start; for example, with startTS 5000 the window is 5000 to 5001, and the first
      // match is used.
      val recurrence = with(CalendarManager) { appointment.getRecurrences(startTS, startTS + 1, realmInstance) }.firstOrNull()
      if (recurrence == null) {
        return
      } else {
        NotificationsManager.showAppointmentNotification(context, recurrence, notificationID, isMeetingRoomCapabilityActive)
      }
    } else {
      NotificationsManager.showAppointmentNotification(context, appointment, notificationID, isMeetingRoomCapabilityActive)
    }

    RealmManager.closeRealmInstance(realmInstance)
  }
}
