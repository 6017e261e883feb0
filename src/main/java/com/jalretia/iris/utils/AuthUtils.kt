/*
 * Clears local data on demand, runs the setup after a login and keeps a repeating sync going on
 * the main thread. In manageInitialSetup, the mail sender, the sync loop and the appointment
 * reminders start only inside the first sync's callback. The background work cancel, the Firebase
 * token step and the Crashlytics and Analytics reporting run at once, without waiting for that
 * sync. The sync loop uses one main-looper Handler and one Runnable field, and every start
 * replaces that field.
 */
package com.jalretia.iris.utils

import android.os.Handler
import android.os.Looper

import androidx.work.WorkManager

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.ContactManager
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager

/**
 * Auth Utils class
 */
object AuthUtils {

    /**
     * A delay of 15000 ms, about 15 seconds, before the first sync and between sync rounds.
     */
    private const val SYNC_TIME_MILLIS: Long = 15000

    private val handler: Handler =
        Handler(Looper.getMainLooper())

    /**
     * The new lambda re-posts this field by reference, so it reads the current runnable each time
     * it runs.
     */
    private var runnable: Runnable = Runnable {}

    /**
     * Delete app data
     */
    fun clearAppData() {
        PreferencesManager.clearSharedPreferences()
        CalendarManager.clearCalendarFilesDirectory()
        NotificationsManager.cancelAll()
        RealmManager.dropAll()
        FileManager.clearTempFilesDirectory()
    }

    /**
     * Run the first sync and set up sync loop, Firebase keys and login analytics
     */
    fun manageInitialSetup() {
        RealmManager.createOrUpdateMainZimbraMailbox()
        ContactManager.pushChangesToServer()
        NetworkManager.firstSyncRequest {
            EmailSenderManager.start()
            startSyncLoop()
            NotificationsManager.scheduleNextAppointmentsReminders(
                PreferencesManager.calendarNotificationScheduledUntil
            )
            // Signalled last in the callback, after the sender, the loop and the reminders are set
            // up.
            NetworkUtils.notifyFirstSyncDone()
        }
        scheduleBackgroundSync()
        Utils.manageFirebaseToken()
        Firebase.crashlytics.setUserId(PreferencesManager.email)
        Firebase.crashlytics.setCustomKeys {
            key("email", PreferencesManager.email)
            key("user_id", PreferencesManager.userUUID)
            key("server", PreferencesManager.server)
            key("firebase_token_passed", PreferencesManager.firebaseTokenSentToServer)
            key("system_type", PreferencesManager.systemType.value)
        }
        Firebase.analytics.logEvent(
            "authentication_android_success",
            ParametersBuilder().apply {
                param("auth_android_user_id", PreferencesManager.userUUID)
                param("auth_android_server", PreferencesManager.server)
                param("auth_android_system_type", PreferencesManager.systemType.value)
                param("auth_android_logged_with_qr_code",
                    ZxAuthProvider.preferencesDao.loginWithQRCode.toString())
            }.bundle
        )
    }

    /**
     * Handler for sync request
     */
    internal fun startSyncLoop() {
        // Cancels any earlier loop first, so repeated calls never run two chains of posts.
        stopSyncLoop()
        runnable = Runnable {
            // Re-posts only while the email and the auth token are both non-empty. Once either one
            // is empty, the chain stops and needs a new startSyncLoop.
            if (PreferencesManager.email.isNotEmpty() &&
                PreferencesManager.zimbraAuthToken.isNotEmpty()
            ) {
                NetworkManager.syncRequest()
                handler.postDelayed(runnable, SYNC_TIME_MILLIS)
            }
        }
        // The first sync fires 15 seconds after this call, not immediately.
        handler.postDelayed(runnable, SYNC_TIME_MILLIS)
    }

    /**
     * Handler for sync request stop
     */
    fun stopSyncLoop() {
        // A null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Remove sync work scheduled
     */
    private fun scheduleBackgroundSync() {
        // Cancels the unique work named BackgroundSyncWork and enqueues nothing.
        WorkManager.getInstance(IrisApplication.irisContext)
            .cancelUniqueWork("BackgroundSyncWork")
    }
}
