/*
 * Shows the current session's stored values from PreferencesManager: user UUID, two auth tokens,
 * the Firebase token and whether that token was sent to the backend. Each value appears as a
 * detail row, and tapping a row copies its value to the clipboard. A menu action copies all of
 * them at once as one text block, with the app version name added. onCreate sets up the toolbar
 * with an up button and then calls setupView, which reads PreferencesManager directly instead of
 * keeping its own copies.
 */
package com.jalretia.iris.activities.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.jalretia.iris.R
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Utils
import kotlinx.android.synthetic.main.activity_hidden_informations.*

class HiddenInformationsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_informations)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupView()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun setupView() {
        title = getString(R.string.current_session)
        // Each row is filled only when its value is present, so an empty value leaves the layout's
        // default details. The row's click listener is still attached and copies the empty value.
        if (PreferencesManager.userUUID.isNotEmpty())
            user_id.setDetails(PreferencesManager.userUUID)

        if (PreferencesManager.zimbraAuthToken.isNotEmpty())
            zimbra_token.setDetails(PreferencesManager.zimbraAuthToken)

        if (PreferencesManager.jalretiaAuthToken.isNotEmpty())
            jalretia_token.setDetails(PreferencesManager.jalretiaAuthToken)

        // firebaseToken is nullable, unlike the other values, so it is checked with isNullOrEmpty
        // here and passed through orEmpty on the click line.
        if (!PreferencesManager.firebaseToken.isNullOrEmpty())
            firebase_token.setDetails(PreferencesManager.firebaseToken)

        // The status row is set only when the flag is true; false leaves the layout's default
        // text.
        if(PreferencesManager.firebaseTokenSentToServer)
            firebase_token_status.setDetails(
                getString(R.string.sent_to_backend)
            )

        // These lambdas read PreferencesManager when tapped, not when set up, so they copy the
        // value stored at that moment even if it changed after setupView ran.
        user_id.setOnClickListener { Utils.copyToClipBoard(PreferencesManager.userUUID) }
        zimbra_token.setOnClickListener { Utils.copyToClipBoard(PreferencesManager.zimbraAuthToken) }
        jalretia_token.setOnClickListener { Utils.copyToClipBoard(PreferencesManager.jalretiaAuthToken) }
        firebase_token.setOnClickListener { Utils.copyToClipBoard(PreferencesManager.firebaseToken.orEmpty()) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hidden_info_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_copy_all -> {
                // If the package lookup throws, version stays empty and the copied text ends with
                // an empty APP Version section.
                var version = ""
                try {
                    version = packageManager
                        .getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // Each label is followed by its value on the next line, with a blank line between
                // sections; a null Firebase token is written as the text null by the string
                // template.
                Utils.copyToClipBoard(
                    "User ID:\n${PreferencesManager.userUUID}" +
                            "\n\n" +
                            "Zimbra token:\n${PreferencesManager.zimbraAuthToken}" +
                            "\n\n" +
                            "Acme token:\n${PreferencesManager.jalretiaAuthToken}" +
                            "\n\n" +
                            "Firebase token:\n${PreferencesManager.firebaseToken}"+
                            "\n\n" +
                            "Firebase token passed:\n${PreferencesManager.firebaseTokenSentToServer}"+
                            "\n\n" +
                            "APP Version:\n$version"
                )
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
