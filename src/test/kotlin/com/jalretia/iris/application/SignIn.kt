package com.jalretia.iris.application

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import io.realm.Realm
import java.nio.file.Path
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.MailServer

/**
 * The stand-in server (started from ../stubs/server/accounts.txt) and the steps of signing in from the login screen the
 * signed-out app shows, shared by the tests. After a test the server stops only once no request has been on the way
 * for a second, so that none reaches the next test.
 */
class SignIn : ExternalResource() {
    val server = MailServer(0, Path.of("../stubs/server/accounts.txt"))
    val app get() = RuntimeEnvironment.getApplication() as IrisApplication
    private var login: ActivityController<ZxAuthActivity>? = null
    private var main: ActivityController<MainActivity>? = null

    override fun before() {
        server.start()
    }

    override fun after() {
        var quiet = 0 // looks in a row with no request on the way: ten make a quiet second
        val dispatcher = NetworkManager.client.dispatcher
        main?.pause()?.stop()?.destroy() // as the process ends
        await(30) { quiet = if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) quiet + 1 else 0; quiet >= 10 }
        server.stop()
    }

    /** Idles the main looper until [done] holds, for at most [seconds]; tells whether it holds. */
    fun await(seconds: Int = 10, done: () -> Boolean): Boolean {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** Runs the clock until the sync loop's first round has stored the mailbox's token: the changes after it come with the later rounds. */
    fun awaitFirstSyncRound() = assertTrue(await(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stored { RealmManager.getZimbraMailbox("alice@example.test", it)!!.syncToken } > 0
    })

    /** Idles the main looper until an activity of the class is started (the others started meanwhile are passed). */
    fun awaitStarted(activity: Class<*>, until: () -> Boolean = { true }): Intent? {
        var found: Intent? = null
        await {
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == activity.name && until()) found = next
            }
            found != null
        }
        return found
    }

    /** Starts the app signed out, fills the email form of the login screen and presses sign in. */
    fun signIn(email: String, password: String): ZxAuthActivity {
        val signedOut = Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = awaitStarted(ZxAuthActivity::class.java)
        signedOut.pause().stop().destroy() // the login screen starts in a new task, clearing the old one
        val login = Robolectric.buildActivity(ZxAuthActivity::class.java, intent).setup().also { login = it }
        login.get().findViewById<View>(R.id.auth_email_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.get().findViewById<EditText>(R.id.auth_server).setText(server.url())
        login.get().findViewById<EditText>(R.id.auth_email).setText(email)
        login.get().findViewById<EditText>(R.id.auth_password).setText(password)
        login.get().findViewById<View>(R.id.auth_sign_in_button).performClick()
        return login.get()
    }

    /**
     * Signs in and opens the mail app it starts; the login screen goes, as the start's new task clears it.
     */
    fun openMailApp(email: String = "alice@example.test", password: String = "alice-pass"): ActivityController<MainActivity> {
        signIn(email, password)
        val intent = awaitStarted(MainActivity::class.java) { ZxAuthProvider.appIsLoggedIn() }
        assertTrue(intent != null)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main = it }
        closeLogin()
        return main
    }

    /** The login screen goes, as when the app is left from it. */
    fun closeLogin() {
        login?.pause()?.stop()?.destroy()
    }

    /** The view and all views under it. */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: listOf())

    /** What [check] finds in the app's database as it is now. */
    fun <T> stored(check: (Realm) -> T): T {
        val realm = RealmManager.getRealmInstance()
        realm.refresh()
        return check(realm).also { RealmManager.closeRealmInstance(realm) }
    }
}
