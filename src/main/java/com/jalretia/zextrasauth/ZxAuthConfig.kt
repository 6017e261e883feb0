package com.jalretia.zextrasauth

import android.app.Application
import android.os.Build
import com.jalretia.zextrasauth.common.Enums

/**
 * Set up once by the app (Application.onCreate): the calling app, and the code the sign-in flow
 * runs on success, on data clearing, on logout and when an authentication expires.
 */
object ZxAuthConfig {
    lateinit var application: Application
        private set

    var callingApp: Enums.JalretiaApps = Enums.JalretiaApps.MAIL
        private set

    val isDeveloperInstallation: Boolean get() = callingApp.isDevelopment()

    var userAgent: String = "Android/${Build.VERSION.RELEASE}"
        private set

    var onLoginSuccess: () -> Unit = {}
        private set
    var onClearAppData: () -> Unit = {}
        private set
    var onLogout: () -> Unit = {}
        private set
    private var onAuthExpired: (Boolean, String) -> Unit = { _, _ -> }

    fun init(
        application: Application,
        onLoginSuccess: () -> Unit,
        onClearAppData: () -> Unit,
        onLogout: () -> Unit,
        onAuthExpired: (loggedWithQrCode: Boolean, error: String) -> Unit
    ) {
        this.application = application
        // The calling app is the installed package; an unknown package is treated as the mail app
        callingApp = Enums.JalretiaApps.values().find { it.value == application.packageName } ?: Enums.JalretiaApps.MAIL
        val version = try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        userAgent = "${callingApp.value}/${version ?: "0"} Android/${Build.VERSION.RELEASE}"
        this.onLoginSuccess = onLoginSuccess
        this.onClearAppData = onClearAppData
        this.onLogout = onLogout
        this.onAuthExpired = onAuthExpired
    }

    /** Reports an expired authentication that sent the user back to the login page. */
    fun logOnCrashlytics(loggedWithQrCode: Boolean, error: String) = onAuthExpired(loggedWithQrCode, error)

    /** Runs when the login page is about to show: the app stops what needs a session. */
    fun onLoginPageShowedCode() = onLogout()
}
