package com.jalretia.zextrasauth.screens

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.ZxAuthConfig
import dagger.hilt.android.AndroidEntryPoint

/** The sign-in screens: startup, stored account, email form and the signing-in progress. */
@AndroidEntryPoint
class ZxAuthActivity : Hilt_ZxAuthActivity() {
    private val viewModel: ZxAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity)
        if (intent.getBooleanExtra(EXTRA_SHOW_PIN_REQUIRED_ALERT, false) && !viewModel.pinAlertShown) {
            viewModel.pinAlertShown = true
            showPinRequiredAlert()
        }
    }

    companion object {
        const val EXTRA_SHOW_PIN_REQUIRED_ALERT = "EXTRA_SHOW_PIN_REQUIRED"

        /** Shows the login page in a new task, over nothing else of the app. */
        fun start(showPinRequiredAlert: Boolean) {
            val context = ZxAuthConfig.application
            context.startActivity(
                Intent(context, ZxAuthActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(EXTRA_SHOW_PIN_REQUIRED_ALERT, showPinRequiredAlert)
            )
        }
    }
}
