package com.jalretia.iris.application

import android.widget.Button
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import com.jalretia.zextrasauth.screens.base.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theApplicationGetsItsInjectedFieldsAndTheLauncherShowsTheLoginScreenWhenSignedOut() {
        val app = RuntimeEnvironment.getApplication() as IrisApplication
        assertNotNull(app.zxAuth)
        assertNotNull(app.irisAppObserver)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(main.capabilitySharedFoldersUseCase)
        var started = shadowOf(app).nextStartedActivity
        for (i in 0 until 50) {
            if (started != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(ZxAuthActivity::class.java.name, started.component?.className)

        val login = Robolectric.buildActivity(ZxAuthActivity::class.java, started).setup().get()
        assertTrue(login.findViewById<Button>(R.id.auth_email_button).isShown)
        assertNotNull(login.authRepository)
        val startup = login.supportFragmentManager.findFragmentById(R.id.auth_nav_host)!!.childFragmentManager.fragments.first()
        assertNotNull((startup as BaseFragment).deviceUtils)
    }
}
