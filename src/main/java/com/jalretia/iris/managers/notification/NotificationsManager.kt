/*
 * Builds and cancels the app's system notifications for new mail and appointment reminders, and
 * keeps the alarms that fire those reminders. Reminder alarms are scheduled as broadcasts to
 * NotificationReceiver. Each one is keyed by a string "appointmentId_startTS", which is recorded
 * in PreferencesManager.scheduledAppointmentsAlarms. The cancel methods parse that key back and
 * rebuild the same PendingIntent, so the key format and getAppointmentShowNotificationIntent must
 * stay in step. Mail notifications are posted as children of one group whose summary has the fixed
 * id 1000. The mail and appointment notifications are posted only when POST_NOTIFICATIONS is
 * granted.
 */
package com.jalretia.iris.managers.notification

import android.Manifest.permission
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkBuilder

import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentDetailsActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.getDateTimeInCurrentTz
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.services.MailNotificationActionReceiver
import com.jalretia.iris.services.SnoozeAppointmentService
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

import io.realm.RealmResults

import java.time.LocalDate
import java.time.ZoneId

object NotificationsManager {
    /**
     * Clears both what is on screen and what is still pending. Alarms are cancelled after the
     * visible notifications, so reminders that were never shown also stop.
     */
    fun cancelAll() {
        cancelAllNotifications()
        cancelAllAppointmentsAlarms()
    }

    private fun cancelAllNotifications() {
        val context = IrisApplication.context
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, including the mail group summary with id
        // 1000.
        notificationManager.cancelAll()
    }

    fun cancelNotification(id: String) {
        val context = IrisApplication.context
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are posted with a tag plus an int id, and a cancel must match both. The
        // tag is the string id itself, and the int comes from the same Utils.getIntIdFromString
        // call used when posting.
        notificationManager.cancel(id, Utils.getIntIdFromString(id))
    }

    fun cancelAllAppointmentsAlarms() {
        val am = IrisApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Each stored key has the form "appointmentId_startTS". It is split at the first
        // underscore, and the rebuilt PendingIntent then matches the alarm's request code and
        // target so AlarmManager can cancel it.
        PreferencesManager.scheduledAppointmentsAlarms.forEach { id ->
            am.cancel(
                getAppointmentShowNotificationIntent(
                    id.substringBefore("_"),
                    id.substringAfter("_").toLong()
                )
            )
        }
        // Records the current second as the end of the scheduled range, which marks that no
        // reminders are scheduled ahead of now.
        PreferencesManager.calendarNotificationScheduledUntil = System.currentTimeMillis() / 1000
        PreferencesManager.scheduledAppointmentsAlarms = setOf()
    }

    fun cancelAppointmentAlarms(appointmentIds: Array<String>) {
        val am = IrisApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A key is selected when it starts with any given appointment id, so every start time
        // stored for that appointment is cancelled. For example, ids ["a1"] select both
        // "a1_1700000000" and "a1_1700086400".
        val toRemove = PreferencesManager.scheduledAppointmentsAlarms.filter { id ->
            appointmentIds.any { appointmentId -> id.startsWith(appointmentId) }
        }
        toRemove.forEach { id ->
            am.cancel(
                getAppointmentShowNotificationIntent(
                    id.substringBefore("_"),
                    id.substringAfter("_").toLong()
                )
            )
        }
        // Only the cancelled keys are removed. Keys for other appointments stay recorded.
        PreferencesManager.scheduledAppointmentsAlarms = PreferencesManager.scheduledAppointmentsAlarms - toRemove.toSet()
    }

    fun createNotificationChannels() {
        // Notification channels exist only from API 26 (O). On older levels the sound and
        // vibration fields set on each notification are used instead.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val context = IrisApplication.context
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Shared by the mail and appointment channels so that both custom sounds play as
            // notification sonification.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val mailChannelId = "com.jalretia.iris.notifications.mail.channel"
            val mailChannelName: CharSequence = context.getString(R.string.mail)
            val mailChannelImportance = NotificationManager.IMPORTANCE_HIGH
            val mailChannel = NotificationChannel(mailChannelId, mailChannelName, mailChannelImportance)
            // Points at a raw resource in this package. The same URI is passed to setSound on the
            // mail notification for pre-O devices.
            val mailSoundPath =
                "android.resource://" + context.packageName + "/raw/" + "mail_notification_sound"
            mailChannel.description = context.getString(R.string.toggle_mail_notifications)
            mailChannel.setSound(mailSoundPath.toUri(), audioAttributes)

            val appointmentChannelId = "com.jalretia.iris.notifications.appointments.channel"
            val appointmentChannelName: CharSequence = context.getString(R.string.appointment)
            val appointmentChannelImportance = NotificationManager.IMPORTANCE_HIGH
            val appointmentChannel =
                NotificationChannel(appointmentChannelId, appointmentChannelName, appointmentChannelImportance)
            val appointmentSoundPath =
                "android.resource://" + context.packageName + "/raw/" + "calendar_notification_sound"
            appointmentChannel.description = context.getString(R.string.toggle_appointments_notifications)
            appointmentChannel.setSound(appointmentSoundPath.toUri(), audioAttributes)

            val uploadChannelId = "com.jalretia.iris.notifications.upload.channel"
            val uploadChannelName: CharSequence = context.getString(R.string.upload_notifications)
            // Low importance, so upload progress appears without sound or heads-up. No sound is
            // set on this channel.
            val uploadChannelImportance = NotificationManager.IMPORTANCE_LOW
            val uploadChannel = NotificationChannel(uploadChannelId, uploadChannelName, uploadChannelImportance)

            // Re-creating existing channels is allowed. However, Android keeps the sound and
            // importance from a channel's first creation, so changes to these settings take effect
            // only after the channel is deleted.
            notificationManager.createNotificationChannels(listOf(mailChannel, appointmentChannel, uploadChannel))
        }
    }

    fun removeNotificationChannels() {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val context = IrisApplication.context
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channels: List<NotificationChannel> = notificationManager.notificationChannels
            // Deletes every channel the app owns, not just the three created above. Calling
            // createNotificationChannels afterwards rebuilds them.
            channels.forEach { channel -> notificationManager.deleteNotificationChannel(channel.id) }
        }
    }

    fun showMailNotification(
        mailID: String, conversationID: String, title: String, subject: String, summary: String
    ) {
        // This Realm instance is closed at the end of the method. It backs the unread-mail query
        // used for the summary lines.
        val realmInstance = RealmManager.getRealmInstance()
        val context = IrisApplication.context
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Ensures the mail channel exists before a notification is posted to it.
            createNotificationChannels()
        }

        // On M and above, the summary lists mails whose ids match the tags of notifications
        // already on screen. The summary itself (id 1000) is excluded. Below M, active
        // notifications cannot be read, so all unread inbox mails are listed instead.
        val unreadInboxMails: RealmResults<Mail> = if (SDK_INT >= Build.VERSION_CODES.M) {
            val notifications = notificationManager.activeNotifications
            val activeNotificationUuidList = notifications
                .filter { it.id != 1000 }
                .mapNotNull { it.tag }

            // The new mail is not posted yet at this point, so it is not in this result. That is
            // why the title below adds 1.
            RealmManager.getMails(activeNotificationUuidList.toTypedArray(), realmInstance)
        } else {
            RealmManager.getUnreadInboxMails(realmInstance)
        }

        // With two mails already showing, the title is formatted with 3. Each existing mail then
        // adds one line of title followed by subject.
        val summaryNotificationBuilder = NotificationCompat.InboxStyle()
            .setBigContentTitle(
                String.format(
                    context.getString(R.string.x_new_mails),
                    unreadInboxMails.size + 1
                )
            )
            .setSummaryText(PreferencesManager.email)
            .also {
                unreadInboxMails.forEach { unreadMail ->
                    it.addLine("${unreadMail.title} ${unreadMail.subject}")
                }
            }

        // This summary stands for the whole group. GROUP_ALERT_CHILDREN makes only the child
        // notifications sound or vibrate, not the summary. Tapping it opens the newly arrived
        // mail.
        val summaryNotification = NotificationCompat.Builder(
            context, "com.jalretia.iris.notifications.mail.channel"
        )
            .setSmallIcon(R.drawable.ic_mail_mod_outline)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setStyle(summaryNotificationBuilder)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setGroup("com.jalretia.iris.MAIL_NOTIFICATION_GROUP")
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroupSummary(true)
            .setContentIntent(getMailNotificationIntent(context, mailID, conversationID, ""))
            .build()

        // This is the single-mail notification. Its tag is the mail id, which lets
        // cancelNotification and removeAlreadyReadMailNotifications find it later.
        val notification: Notification = NotificationCompat.Builder(
            context, "com.jalretia.iris.notifications.mail.channel"
        )
            .setSmallIcon(R.drawable.ic_mail_mod_outline)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(subject)
            .setStyle(NotificationCompat.BigTextStyle().bigText("$subject\n$summary"))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setGroup("com.jalretia.iris.MAIL_NOTIFICATION_GROUP")
            .setContentIntent(getMailNotificationIntent(context, mailID, conversationID, ""))
            .setSound(Uri.parse("android.resource://" + context.packageName + "/raw/" + "mail_notification_sound"))
            .addAction(
                R.drawable.ic_reply, context.getString(R.string.reply),
                getMailNotificationIntent(context, mailID, conversationID, "com.jalretia.iris.ACTION_MAIL_REPLY")
            )
            .addAction(
                R.drawable.ic_eva_book_open_outline, context.getString(R.string.mark_as_read),
                getMailNotificationIntent(context, mailID, conversationID, "com.jalretia.iris.ACTION_MARK_READ")
            )
            .addAction(
                R.drawable.ic_eva_trash_outline, context.getString(R.string.delete_action),
                getMailNotificationIntent(context, mailID, conversationID, "com.jalretia.iris.ACTION_MAIL_DELETE")
            )
            .build()

        if (PreferencesManager.isMailVibrationEnabled()) {
            summaryNotification.vibrate = longArrayOf(100, 500, 100)
        }
        if (PreferencesManager.isMailSoundEnabled()) {
            if (SDK_INT < Build.VERSION_CODES.O) {
                summaryNotification.sound = Settings.System.DEFAULT_NOTIFICATION_URI
            }
        }

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (ActivityCompat.checkSelfPermission(
                context, permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The child is posted before the summary, and both are in the same group. Reusing id
            // 1000 replaces the previous summary rather than adding a second one.
            notificationManagerCompat.notify(mailID, Utils.getIntIdFromString(mailID), notification)
            notificationManagerCompat.notify(1000, summaryNotification)
        }

        // This close also runs when permission is missing, because it sits outside the permission
        // check.
        RealmManager.closeRealmInstance(realmInstance)
    }

    private fun getMailNotificationIntent(
        context: Context, mailID: String, conversationID: String, action: String
    ): PendingIntent {
        // An empty action, which is the plain tap, and the reply action both open the inbox mail
        // list screen with the mail and conversation ids. Reply also sets show_composer so that
        // screen opens the composer.
        if (action == "" || action == "com.jalretia.iris.ACTION_MAIL_REPLY") {
            val navDeepLinkBuilder =
                NavDeepLinkBuilder(context).setGraph(R.navigation.mail_list_navigation)
                    .setDestination(R.id.nav_mail_list)
            val bundle = Bundle()
            // The !! throws if INBOX has no folder id, so opening any mail notification depends on
            // that id being set.
            bundle.putString("folder_id", Enums.FolderType.INBOX.getFolderId()!!)
            bundle.putString("mail_id", mailID)
            bundle.putString("conversation_id", conversationID)
            if (action == "com.jalretia.iris.ACTION_MAIL_REPLY") {
                bundle.putBoolean("show_composer", true)
            }
            return navDeepLinkBuilder.setArguments(bundle).createPendingIntent()
        }

        // Mark-read and delete are handled in the background by MailNotificationActionReceiver,
        // with no screen opened. The action string tells the receiver which one to run.
        val intent = Intent(context, MailNotificationActionReceiver::class.java)
            .putExtra("mail_uuid", mailID)
            .putExtra("conversation_uuid", conversationID)
            .setAction(action)

        // The request code depends only on the mail id, while the actions differ. For one mail,
        // the two broadcasts stay separate because intents with different actions do not match.
        return PendingIntent.getBroadcast(
            context, Utils.getIntIdFromString(mailID), intent, Utils.getPendingIntentFlags()
        )
    }

    fun removeAlreadyReadMailNotifications(readMails: List<Mail>) {
        // Each mail's uuid is the tag its notification was posted with.
        readMails.forEach { mail -> cancelNotification(mail.uuid) }
    }

    fun scheduleNextAppointmentsReminders(
        fromTS: Long,
        appointmentIds: Array<String>? = null
    ) {
        val nowTS = System.currentTimeMillis() / 1000
        // The end of the window is local midnight today plus 15 days (1,296,000 s). For example,
        // if midnight is 1,700,000,000, then toTS is 1,701,296,000.
        val toTS = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
            .toEpochMilli() / 1000 + 15 * 24 * 3600 // today + 15 days
        // Nothing is scheduled when the start lies at or after the window end.
        if (toTS <= fromTS) return
        if (appointmentIds != null && appointmentIds.isEmpty()) return // avoid scheduling for empty lists
        // Targeted rescheduling first drops the old alarms for those appointments, so a changed
        // start time does not leave a stale reminder.
        if (appointmentIds != null) cancelAppointmentAlarms(appointmentIds)
        CalendarManager.getAppointmentsFromTo(
            fromTS,
            toTS,
            null,
            null,
            appointmentIds
        ) { nextAppointments ->
            nextAppointments.forEach { appointment ->
                if (appointment.getInvite().startTS > fromTS) {
                    // All-day appointments are reminded relative to local midnight of their start
                    // date rather than their stored start second.
                    val startTS = if (appointment.getInvite().isAllDay == true) {
                        getDateTimeInCurrentTz(appointment.getInvite().startTS).toLocalDate()
                            .atStartOfDay(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli() / 1000
                    } else {
                        appointment.getInvite().startTS
                    }
                    // A null reminder means notifying at the start. For example, a start of
                    // 1,000,000 with 15 minutes gives 1,000,000 − 900 = 999,100.
                    val notifyTS = startTS - ((appointment.getInvite().reminderMinutes ?: 0) * 60)
                    // A reminder time that has already passed is dropped rather than fired
                    // immediately.
                    if (notifyTS > nowTS) {
                        // The alarm key keeps the invite's original startTS, even for all-day
                        // appointments, so cancel keys and notification ids use the stored value.
                        scheduleAppointmentIn(notifyTS, appointment.uuid, appointment.getInvite().startTS)
                    }
                }
            }
            // The covered range is advanced only for a full pass. A targeted pass covers just some
            // appointments.
            if (appointmentIds == null) {
                PreferencesManager.calendarNotificationScheduledUntil = toTS
            }
        }
    }

    internal fun scheduleAppointmentIn(notifyTS: Long, appointmentId: String, startTS: Long) {
        val context = IrisApplication.context
        val pendingIntent = getAppointmentShowNotificationIntent(appointmentId, startTS)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Without exact alarm permission an inexact alarm is used. On lower levels setAlarmClock
        // is used, which also shows the alarm to the user.
        if (SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms())
            // Times are kept in seconds, and AlarmManager expects milliseconds, hence the × 1000.
            // All three branches use wall-clock time and wake the device.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifyTS * 1000, pendingIntent)
        else if (SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifyTS * 1000, pendingIntent)
        } else {
            am.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    notifyTS * 1000, pendingIntent
                ), pendingIntent
            )
        }
        // Scheduling the same appointment and start again reuses the same PendingIntent, so
        // AlarmManager replaces the alarm. The set then keeps a single key for it.
        PreferencesManager.scheduledAppointmentsAlarms =
            PreferencesManager.scheduledAppointmentsAlarms.distinct()
                .toMutableList().apply {
                add("${appointmentId}_${startTS}")
            }.toSet()
    }

    fun showAppointmentNotification(
        context: Context,
        appointment: Appointment,
        notificationId: String,
        meetingRoomsFunctionality: Boolean
    ) {
        val invite = appointment.getInvite()
        // After trimIndent and trim, the body becomes the schedule text, a space and a line break,
        // then the room description. If there is no room description, the appointment description
        // is used, and if that is missing too, nothing follows.
        val notificationBody = (
            "\n            " +
                invite.getScheduleNotificationString() + " \n" +
                "            " +
                (
                    invite
                        .getLocationRoomDescription(meetingRoomsFunctionality)
                        ?: invite.appointmentDescription ?: ""
                    ) + "\n" +
                "        "
            )
            .trimIndent()
            .trim()

        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Ensures the appointments channel exists before posting to it.
            createNotificationChannels()
        }

        // The request code comes from the notification id, so each notification keeps its own
        // PendingIntent and extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            Utils.getIntIdFromString(notificationId),
            AppointmentDetailsActivity.getActivityIntent(context, appointment),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Auto-cancel removes the notification when it is tapped. Snooze removes it explicitly
        // through snoozeNotification.
        val notification = NotificationCompat.Builder(
            context,
            "com.jalretia.iris.notifications.appointments.channel"
        )
            .setContentTitle("\uD83D\uDCC5 ${invite.title ?: context.getString(R.string.appointment)}")
            .setContentText(notificationBody)
            .setSmallIcon(R.drawable.ic_mail_mod_outline)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setSound(Uri.parse("android.resource://" + context.packageName + "/raw/" + "calendar_notification_sound"))
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_eva_clock_outline,
                context.getString(R.string.snooze),
                getAppointmentSnoozeNotificationIntent(
                    context,
                    appointment.uuid,
                    appointment.getInvite().startTS,
                    notificationId
                )
            )
            .build()

        // On O and above, the channel settings decide sound and vibration. These per-notification
        // fields only take effect on earlier levels.
        if (PreferencesManager.isAppointmentVibrationEnabled()) {
            notification.vibrate = longArrayOf(100, 500, 100)
        }
        if (PreferencesManager.isAppointmentSoundEnabled()) {
            if (SDK_INT < Build.VERSION_CODES.O) {
                notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI
            }
        }

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (ActivityCompat.checkSelfPermission(
                context,
                permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Tagging with notificationId, which is "appointmentId_startTS" when posted from an
            // alarm, lets snoozeNotification cancel this exact notification.
            notificationManagerCompat.notify(
                notificationId,
                Utils.getIntIdFromString(notificationId),
                notification
            )
        }
    }

    private fun getAppointmentShowNotificationIntent(appointmentId: String, startTS: Long): PendingIntent {
        val context = IrisApplication.context
        val intent = Intent(
            context,
            NotificationReceiver::class.java
        )

        // Must match the key format stored by scheduleAppointmentIn and parsed in the cancel
        // methods. Otherwise the request codes differ and alarms cannot be cancelled.
        val notificationId = "${appointmentId}_${startTS}"
        intent.putExtra("appointment_id", appointmentId)
        intent.putExtra("appointment_start_ts", startTS)
        intent.putExtra("notification_id", notificationId)
        return PendingIntent.getBroadcast(
            context, Utils.getIntIdFromString(notificationId), intent, Utils.getPendingIntentFlags()
        )
    }

    fun snoozeNotification(appointmentId: String, startTS: Long, notificationId: String) {
        // Reuses the original alarm key, so snoozing replaces any alarm already set for this
        // appointment and start. For example, with snoozeMinutes at 10 and now at 5,000, the
        // reminder fires at 5,600.
        scheduleAppointmentIn(
            (System.currentTimeMillis() / 1000) + PreferencesManager.snoozeMinutes.minutes * 60,
            appointmentId,
            startTS
        )
        // The shown notification is removed only after the new alarm is set.
        cancelNotification(notificationId)
    }

    private fun getAppointmentSnoozeNotificationIntent(
        context: Context,
        appointmentId: String,
        startTS: Long,
        notificationId: String,
    ): PendingIntent {
        // The fixed action "Snooze" is given to the service. The extras carry what
        // snoozeNotification needs to reschedule and cancel.
        val intent = Intent(
            context,
            SnoozeAppointmentService::class.java
        ).also { it.action = "Snooze" }

        intent.putExtra("appointment_id", appointmentId)
        intent.putExtra("appointment_start_ts", startTS)
        intent.putExtra("notification_id", notificationId)

        // The request code comes from the notification id, like the content intent. Each
        // appointment notification therefore keeps its own snooze extras.
        return PendingIntent.getService(
            context,
            Utils.getIntIdFromString(notificationId),
            intent,
            Utils.getPendingIntentFlags()
        )
    }
}
