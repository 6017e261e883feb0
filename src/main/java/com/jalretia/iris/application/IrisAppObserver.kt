package com.jalretia.iris.application

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.NativeCalendarManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.managers.persistence.UndoManager
import com.jalretia.iris.utils.AuthUtils
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.extensions.isLoginActivity
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This is an helper class that is capable to determine if the application is in background and make
 * an action on it.
 */
@Singleton
class IrisAppObserver @Inject constructor(private val undoManager: UndoManager) : LifecycleObserver {
    /**
     * Main.immediate runs the launched block at once when already on the main thread, so setup
     * starts in the same frame as ON_START. SupervisorJob keeps one failed launch from cancelling
     * later ones.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * This method is automatically called when the application comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        Timber.d("FOREGROUND!")
        Utils.setBackground(false)
        NotificationManagerCompat.from(IrisApplication.irisContext).cancelAll()
        coroutineScope.launch {

            // The login screen is exempt from the session check. Any other screen stops the
            // foreground work here if the session cannot be validated.
            if (IrisApplication.currentActivity?.isLoginActivity() != true) {
                if (!ZxAuthProvider.manageSessionValidity().succeeded) return@launch
            }

            AuthUtils.manageInitialSetup()
            // Shared appointments are dropped once the last shared calendar update is older than 10 minutes
            if (Date().time > CalendarManager.lastShareCalendarUpdate + Const.TIME_TO_UPDATE_SHARED_CALENDARS) {
                CalendarManager.downloadingSharedCalendars.clear()
                // The Realm instance is opened and closed around this single delete so no instance
                // stays open on this thread.
                val realm = RealmManager.getRealmInstance()
                RealmManager.deleteSharedAppointments(realm)
                RealmManager.closeRealmInstance(realm)
            }
            NativeCalendarManager.fetchNativeCalendars()
        }
    }

    /**
     * This method is automatically called when the application goes in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        Timber.d("BACKGROUND!")
        Utils.setBackground(true)

        // Sync stops and pending undo state is discarded whenever the app leaves the foreground.
        AuthUtils.stopSyncLoop()
        undoManager.reset()
    }
}
