package com.jalretia.iris.application

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
