package com.jalretia.iris.application

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.MailServer

/** Email sign-in against the stand-in server, from the login screen the signed-out app shows. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = MailServer(0, Path.of("../stubs/server/accounts.txt"))
    private val app get() = RuntimeEnvironment.getApplication() as IrisApplication

    @Before
    fun startServer() {
        server.start()
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until an activity of the class is started (the others started meanwhile are passed). */
    private fun awaitStarted(activity: Class<*>, until: () -> Boolean = { true }): Intent? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == activity.name && until()) return next
            }
            Thread.sleep(100)
        }
        return null
    }

    /** Starts the app signed out, fills the email form of the login screen and presses sign in. */
    private fun signIn(email: String, password: String): ZxAuthActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val login = Robolectric.buildActivity(ZxAuthActivity::class.java, awaitStarted(ZxAuthActivity::class.java)).setup().get()
        login.findViewById<View>(R.id.auth_email_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.auth_server).setText("http://127.0.0.1:${server.port}")
        login.findViewById<EditText>(R.id.auth_email).setText(email)
        login.findViewById<EditText>(R.id.auth_password).setText(password)
        login.findViewById<View>(R.id.auth_sign_in_button).performClick()
        return login
    }

    @Test
    fun signingInOpensTheMailAppAndStoresTheSession() {
        signIn("alice@example.test", "alice-pass")
        val main = awaitStarted(MainActivity::class.java) { ZxAuthProvider.appIsLoggedIn() }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val preferences = ZxAuthProvider.preferencesDao
        assertEquals("alice@example.test", preferences.email)
        assertTrue(preferences.zmAuthToken.isNotEmpty())
        assertTrue(preferences.zxAuthToken.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        val login = signIn("alice@example.test", "wrong")
        val error = { login.findViewById<TextView?>(R.id.auth_error) }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (error()?.isShown == true) break
            Thread.sleep(100)
        }
        assertTrue(error()!!.isShown)
        assertTrue(error()!!.text.isNotEmpty())
        assertFalse(login.isFinishing)
        assertFalse(ZxAuthProvider.appIsLoggedIn())
    }
}
