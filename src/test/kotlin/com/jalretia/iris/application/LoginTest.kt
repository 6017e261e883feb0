package com.jalretia.iris.application

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Email sign-in against the stand-in server, from the login screen the signed-out app shows. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val steps = SignIn()

    @Test
    fun signingInOpensTheMailAppAndStoresTheSession() {
        steps.signIn("alice@example.test", "alice-pass")
        val main = steps.awaitStarted(MainActivity::class.java) { ZxAuthProvider.appIsLoggedIn() }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val preferences = ZxAuthProvider.preferencesDao
        assertEquals("alice@example.test", preferences.email)
        assertTrue(preferences.zmAuthToken.isNotEmpty())
        assertTrue(preferences.zxAuthToken.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        val login = steps.signIn("alice@example.test", "wrong")
        val error = { login.findViewById<TextView?>(R.id.auth_error) }
        steps.await { error()?.isShown == true }
        assertTrue(error()!!.isShown)
        assertTrue(error()!!.text.isNotEmpty())
        assertFalse(login.isFinishing)
        assertFalse(ZxAuthProvider.appIsLoggedIn())
    }

    @Test
    fun aTwoFactorAccountAsksForItsCodeAndAcceptsIt() {
        bobEntersCode("123456")
        steps.await { ZxAuthProvider.appIsLoggedIn() }
        assertEquals("bob@example.test", ZxAuthProvider.preferencesDao.email)
        assertTrue(ZxAuthProvider.appIsLoggedIn())
    }

    @Test
    fun aWrongTwoFactorCodeShowsTheErrorAndSignsNobodyIn() {
        val twoFactors = bobEntersCode("654321")
        val error = twoFactors.findViewById<TextView>(R.id.auth_error)
        assertTrue(steps.await { error.isShown })
        assertEquals(twoFactors.getString(R.string.wrong_otp_code_message), error.text.toString())
        assertFalse(twoFactors.isFinishing)
        assertFalse(ZxAuthProvider.appIsLoggedIn())
    }

    @Test
    fun anUnreachableServerShowsTheConnectionErrorAndStaysOnTheLoginScreen() {
        steps.server.stop()
        val login = steps.signIn("alice@example.test", "alice-pass")
        val error = { login.findViewById<TextView?>(R.id.auth_error) }
        assertTrue(steps.await { error()?.isShown == true })
        assertEquals(login.getString(R.string.auth_connection_failed), error()!!.text.toString())
        assertFalse(login.isFinishing)
        assertFalse(ZxAuthProvider.appIsLoggedIn())
    }

    /** The app left at the code screen (no session yet) shows the login screen again when it is opened next. */
    @Test
    fun aTwoFactorStepLeftOpenShowsTheLoginScreenOnTheNextStart() {
        steps.signIn("bob@example.test", "bob-pass")
        assertTrue(steps.awaitStarted(TwoFactorsLoginActivity::class.java) != null)
        steps.closeLogin()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app goes to the background

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(steps.awaitStarted(ZxAuthActivity::class.java) != null)
        main.pause().stop().destroy()
    }

    /** Bob signs in with his password and enters the given code on the two-factor screen. */
    private fun bobEntersCode(code: String): TwoFactorsLoginActivity {
        steps.signIn("bob@example.test", "bob-pass")
        val intent = steps.awaitStarted(TwoFactorsLoginActivity::class.java)
        val twoFactors = Robolectric.buildActivity(TwoFactorsLoginActivity::class.java, intent).setup().get()
        twoFactors.findViewById<EditText>(R.id.auth_otp_code).setText(code)
        twoFactors.findViewById<View>(R.id.auth_verify_button).performClick()
        return twoFactors
    }
}
