package com.jalretia.zextrasauth.screens.startup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerActivity
import dagger.hilt.android.AndroidEntryPoint

/** First sign-in screen: email and password, or a QR code; offers the stored accounts first. */
@AndroidEntryPoint
class StartupFragment : Hilt_StartupFragment() {
    private val viewModel: StartupViewModel by viewModels()

    // The scanner answers with the sign-in arguments of the code it read
    private val qrScanner = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val args = result.data?.extras
        if (result.resultCode == Activity.RESULT_OK && args != null) {
            findNavController().navigate(R.id.auth_signing_in_fragment, args)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.auth_startup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.auth_email_button).setOnClickListener {
            findNavController().navigate(R.id.auth_email_fragment)
        }
        view.findViewById<View>(R.id.auth_qr_button).setOnClickListener {
            hideKeyboard()
            qrScanner.launch(Intent(requireContext(), QRScannerActivity::class.java))
        }
        showSignInErrors(view.findViewById<TextView>(R.id.auth_error))
        if (viewModel.shouldOfferAccounts()) findNavController().navigate(R.id.auth_account_fragment)
    }
}
