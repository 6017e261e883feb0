package com.jalretia.zextrasauth.screens.base

import android.app.admin.DevicePolicyManager
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.utils.DeviceUtils
import javax.inject.Inject

/** Base of the sign-in activities. */
abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var deviceUtils: DeviceUtils

    /** The server asks for a screen lock the device does not have: the alert opens its settings. */
    fun showPinRequiredAlert() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.auth_attention)
            .setMessage(R.string.auth_unlock_code_required)
            .setPositiveButton(R.string.auth_open_settings) { _, _ ->
                startActivity(Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
