package com.jalretia.iris

import android.content.pm.ProviderInfo
import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.jalretia.iris.application.IrisApplication
import com.liulishuo.okdownload.OkDownload
import io.realm.Realm

/**
 * The app as a device starts it in a new process. Robolectric runs each test in the same JVM, so what a new process
 * would not have is cleared first (the download library's singleton, the in-memory database), and the device gets
 * an ANDROID_ID, which Robolectric leaves unset. A device creates the manifest's providers before onCreate, Robolectric
 * only when one is first queried: the androidx-startup provider (which sets up ProcessLifecycleOwner) is created here,
 * after the process lifecycle and the startup library's singletons are put back as a new process has them.
 */
class TestIrisApplication : IrisApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Realm.init(this)
        Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized")
            .apply { isAccessible = true }.set(null, java.util.concurrent.atomic.AtomicBoolean())
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true,
                "mRegistry" to LifecycleRegistry(owner))) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        super.onCreate()
    }
}
