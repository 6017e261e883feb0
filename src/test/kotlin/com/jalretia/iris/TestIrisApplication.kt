package com.jalretia.iris

import android.content.pm.ProviderInfo
import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.soap.SOAPManager
import com.liulishuo.okdownload.OkDownload
import io.realm.Realm
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app as a device starts it in a new process. Robolectric runs each test in the same JVM, so what a new process
 * would not have is cleared first (the download library's singleton, the in-memory database, the app's network
 * listeners and sync state), and the device gets
 * an ANDROID_ID, which Robolectric leaves unset. A device creates the manifest's providers before onCreate,
 * Robolectric only when one is first queried: the androidx-startup provider (which sets up ProcessLifecycleOwner and
 * WorkManager) is created here, after the process lifecycle and the singletons of the startup and work libraries are
 * put back as a new process has them.
 */
class TestIrisApplication : IrisApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        set(OkDownload::class.java, "singleton", null)
        Realm.init(this)
        Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
        set(AppInitializer::class.java, "sInstance", null)
        set(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized", AtomicBoolean())
        set(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        set(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true,
                "mRegistry" to LifecycleRegistry(owner))) {
            set(ProcessLifecycleOwner::class.java, name, value, owner)
        }
        (NetworkUtils.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        SOAPManager.syncRequestInProgress = false
        SOAPManager.pendingSyncCallbacks.clear()
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
    }

    private fun set(type: Class<*>, field: String, value: Any?, on: Any? = null) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(on, value)
}
