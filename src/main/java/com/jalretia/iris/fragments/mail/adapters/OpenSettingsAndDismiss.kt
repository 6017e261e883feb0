/*
 * Dialog button action that starts the settings screen from the given activity and then closes the
 * stored dialog.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.app.Activity
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.activities.settings.SettingsActivity

/**
 * Click listener for going to settings
 *
 * @property activity [Activity]
 * @property dialog [MaterialDialog]
 */
class OpenSettingsAndDismiss(
    private val activity: Activity,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        val intent = Intent(activity, SettingsActivity::class.java)
        activity.startActivity(intent)
        // Closes the dialog given at construction, and the dialog passed to invoke is ignored.
        dialog.dismiss()
    }
}
