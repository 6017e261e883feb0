package com.jalretia.iris

import android.provider.Settings
import com.jalretia.iris.application.IrisApplication
import com.liulishuo.okdownload.OkDownload
import io.realm.Realm

/**
 * The app as a device starts it in a new process. Robolectric runs each test in the same JVM, so what a new process
 * would not have is cleared first (the download library's singleton, the in-memory database), and the device gets
 * an ANDROID_ID, which Robolectric leaves unset.
 */
class TestIrisApplication : IrisApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Realm.init(this)
        Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
        super.onCreate()
    }
}
