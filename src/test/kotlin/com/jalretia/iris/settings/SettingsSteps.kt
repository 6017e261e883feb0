package com.jalretia.iris.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.application.ServerClient
import com.jalretia.iris.application.SignIn
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the settings from the drawer's settings button of the mail app (alice's, signed in, by default). */
fun SignIn.openSettings(main: MainActivity = openMailApp().get()): SettingsActivity {
    main.findViewById<View>(R.id.drawer_settings_button).performClick()
    return Robolectric.buildActivity(SettingsActivity::class.java, awaitStarted(SettingsActivity::class.java)).setup().get()
}

/** Taps the row or button that shows [text] on the screen, once it shows. */
fun SignIn.tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

fun SignIn.tap(root: View, text: String) {
    var view: View? = null
    assertTrue(text, await { view = views(root).firstOrNull { (it as? TextView)?.text?.toString() == text && it.isShown }; view != null })
    while (!view!!.isClickable) view = view!!.parent as View
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The preferences of the account as the server has them. */
fun ServerClient.prefs(): JSONObject = request("GetInfoRequest", "{}").getJSONObject("prefs").getJSONObject("_attrs")
