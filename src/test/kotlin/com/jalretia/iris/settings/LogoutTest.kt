package com.jalretia.iris.settings

import com.jalretia.iris.R
import com.jalretia.iris.application.SignIn
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logging out from the settings shows the login screen, with the session and the stored mail gone. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun logoutShowsTheLoginScreenWithNoDataLeft() {
        val settings = steps.openSettings()
        assertTrue(steps.await { steps.stored { RealmManager.getFolder("2", it) != null } })
        steps.tap(settings, settings.getString(R.string.logout))
        assertTrue(steps.awaitStarted(ZxAuthActivity::class.java) != null)
        assertFalse(ZxAuthProvider.appIsLoggedIn())
        assertTrue(steps.await { steps.stored { RealmManager.getFolder("2", it) == null && RealmManager.getZimbraMailbox("alice@example.test", it) == null } })
    }
}
