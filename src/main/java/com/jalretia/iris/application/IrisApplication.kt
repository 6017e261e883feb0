/*
 * Sets up the whole process at start-up. It stores the application, its context, the device id and
 * an activity tracker in companion statics, then wires the lifecycle observers, notification
 * channels, the database, the upload service, stored preferences, the theme and the authentication
 * library with its login, logout, data-clearing and error callbacks. The companion fields are
 * lateinit, so reading any of them before onCreate assigns it throws. goBackInPast is a separate
 * debug routine that deletes recent conversations and rewrites the mailbox sync token.
 */
package com.jalretia.iris.application

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.liulishuo.okdownload.OkDownload
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.events.GlobalUploadBroadcastReceiver
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.utils.AuthUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.ZxAuth
import com.jalretia.zextrasauth.ZxAuthConfig
import dagger.hilt.android.HiltAndroidApp
import io.realm.Realm
import javax.inject.Inject
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.observer.request.RequestObserver

/**
 * IrisApplication is the Application class of the project.
 */
@HiltAndroidApp
open class IrisApplication : Hilt_IrisApplication() {
    @Inject
    lateinit var irisAppObserver: IrisAppObserver

    @Inject
    lateinit var zxAuth: ZxAuth

    companion object {
        /**
         * Application can be easily retrieved from everywhere.
         */
        lateinit var application: Application
        lateinit var context: Context
        lateinit var deviceID: String

        lateinit var activityLifeCycleCallbackImplementation: ActivityLifeCycleCallbackImplementation

        val irisContext get() = context

        /**
         * Delegates to the tracker registered in onCreate; IrisAppObserver.onForeground reads it
         * to skip session validation while the login screen is showing.
         */
        val currentActivity get() = Companion.activityLifeCycleCallbackImplementation.currentActivity
    }

    override fun onCreate() {
        // Must run first: the Hilt base class injects irisAppObserver and zxAuth here, and both
        // are read further down.
        super.onCreate()
        application = this
        context = applicationContext
        deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        activityLifeCycleCallbackImplementation = ActivityLifeCycleCallbackImplementation()

        // Because the observer is attached to the process lifecycle, its ON_START and ON_STOP
        // handlers fire for the app as a whole rather than for each activity.
        registerInstanceObservers()
        registerActivityLifecycleCallbacks(activityLifeCycleCallbackImplementation)

        NotificationsManager.createNotificationChannels()

        Realm.init(applicationContext)
        // With no default Realm configuration, onCreate returns here, so the upload service,
        // preference cleanup, theme, authentication setup and downloader below never run.
        val defaultConfiguration = Realm.getDefaultConfiguration() ?: return
        Realm.compactRealm(defaultConfiguration)

        initializeUploadService()

        PreferencesManager.setAllOldestUpdateDateCutOffDate()
        PreferencesManager.clearSelectedMailbox()
        RealmManager.dropAllBeforeCutOff()
        RealmManager.deleteUnsupportedFolders()

        AppCompatDelegate.setDefaultNightMode(PreferencesManager.selectedTheme.prefValue)
        // Must precede the appIsLoggedIn check at the end of onCreate and any session validation
        // in IrisAppObserver.
        ZxAuthProvider.init(zxAuth)
        ZxAuthConfig.init(
            application,
            onLoginSuccess = {
                MainActivity.start(context)
                AuthUtils.manageInitialSetup()
            },
            onClearAppData = {
                AuthUtils.clearAppData()
            },
            onLogout = {
                AuthUtils.stopSyncLoop()
                NotificationsManager.cancelAll()
                Utils.deleteFirebaseToken()
            }
        ) { loggedWithQrCode: Boolean, error: String ->
            val firebaseAnalytics = Firebase.analytics
            // The trailing lambda gets the QR-code login flag and an error string, and logs them
            // in one analytics event with the stored email, server and system type.
            firebaseAnalytics.logEvent("authentication_android_expired") {
                param(
                    "auth_android_email",
                    PreferencesManager.email
                )
                param(
                    "auth_android_server",
                    PreferencesManager.server
                )
                param(
                    "auth_android_system_type",
                    PreferencesManager.systemType.value
                )
                param("auth_android_logged_with_qr_code" , loggedWithQrCode.toString())
                param("auth_android_error_response" , error)
            }
        }
        OkDownload.setSingletonInstance(OkDownload.Builder(context).build())
        FileManager.manageTempFilesDirectory()
        Utils.checkVersionAndUpdate()
        // Calendar status is checked only for a session that already exists; a fresh login goes
        // through onLoginSuccess instead.
        if (ZxAuthProvider.appIsLoggedIn()) {
            CalendarManager.checkCalendarStatus()
        }
    }

    /**
     * Debug feature for iris sync history
     */
    fun goBackInPast() {
        // Uses its own Realm instance, which is closed at the end once both steps are done.
        val realm = RealmManager.getRealmInstance()
        // Collects the uuids of every conversation whose date is at or after the fixed threshold
        // and deletes them through the same realm.
        realm.where(Conversation::class.java)
        .greaterThanOrEqualTo("date", 1626273556000)
        .findAll()
        .map { it.uuid }
        .toTypedArray()
        .apply { RealmManager.deleteConversations(this, realm) }

        // If no mailbox matches the stored email, the sync token is left unchanged.
        RealmManager.getZimbraMailbox(PreferencesManager.email, realm)
            ?.let { zimbraMailbox ->
                realm.executeTransaction {
                    // The write happens inside a transaction, and copyToRealmOrUpdate stores the
                    // changed mailbox.
                    zimbraMailbox.syncToken = 90000
                    realm.copyToRealmOrUpdate(zimbraMailbox)
                }
            }
        RealmManager.closeRealmInstance(realm)
    }

    /**
     * registers the [IrisAppObserver] class as [LifecycleObserver].
     */
    private fun registerInstanceObservers() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(irisAppObserver)
    }

    private fun initializeUploadService() {
        val uploadChannelId = "com.jalretia.iris.notifications.upload.channel"
        UploadServiceConfig.initialize(
            application,
            uploadChannelId,
            false
        )
        // The observer is tied to the process lifecycle owner instead of an activity, and it
        // passes upload events to GlobalUploadBroadcastReceiver.
        RequestObserver(this, lifecycleOwner = ProcessLifecycleOwner.get(), delegate = GlobalUploadBroadcastReceiver()).register()
    }
}
