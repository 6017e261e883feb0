package com.jalretia.zextrasauth.screens.qrscanner

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reads a sign-in QR code with the camera (the scanner's capture activity) and answers with the
 * sign-in arguments of the account it carries.
 */
@AndroidEntryPoint
class QRScannerActivity : Hilt_QRScannerActivity() {
    private val viewModel: QRScannerViewModel by viewModels()

    private val scanner = registerForActivityResult(ScanContract()) { result ->
        val text = result.contents
        if (text == null) finish() else viewModel.onScanned(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.account.observe(this) { event ->
            event.getContentIfNotHandled()?.let { account ->
                setResult(RESULT_OK, Intent().putExtras(SigningInFragment.args(account.email, account.password, account.server, true)))
                finish()
            }
        }
        viewModel.invalidCode.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.auth_invalid_qr_code)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { finish() }
                    .show()
            }
        }
        if (savedInstanceState == null) {
            scanner.launch(ScanOptions().setBeepEnabled(false).setOrientationLocked(false).setPrompt(getString(R.string.auth_qr_prompt)))
        }
    }
}
