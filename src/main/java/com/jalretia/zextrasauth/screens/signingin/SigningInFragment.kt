package com.jalretia.zextrasauth.screens.signingin

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.data.AuthRepository.LoginResult
import com.jalretia.zextrasauth.extensions.text
import com.jalretia.zextrasauth.screens.base.BaseActivity
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Signs in with its arguments while showing progress. A failure goes back to the screen before,
 * with the error; a second factor opens TwoFactorsLoginActivity.
 */
@AndroidEntryPoint
class SigningInFragment : Hilt_SigningInFragment() {
    private val viewModel: SigningInViewModel by viewModels()

    private val twoFactors = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onTwoFactorsDone()
        } else {
            viewModel.onTwoFactorsCancelled()
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.auth_signing_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.result.observe(viewLifecycleOwner) { event ->
            when (val result = event.getContentIfNotHandled()) {
                LoginResult.Success -> requireActivity().finish()
                is LoginResult.TwoFactorsRequired ->
                    twoFactors.launch(TwoFactorsLoginActivity.intent(requireContext(), result.otpList, true))
                LoginResult.ScreenLockRequired -> {
                    (requireActivity() as BaseActivity).showPinRequiredAlert()
                    findNavController().popBackStack()
                }
                is LoginResult.Failure -> {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(ERROR, result.error.text(requireContext()))
                    findNavController().popBackStack()
                }
                null -> {}
            }
        }
    }

    companion object {
        const val ERROR = "signInError"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val SERVER = "server"
        const val LOGIN_WITH_QR_CODE = "loginWithQRCode"

        fun args(email: String, password: String, server: String, loginWithQRCode: Boolean) =
            bundleOf(EMAIL to email, PASSWORD to password, SERVER to server, LOGIN_WITH_QR_CODE to loginWithQRCode)
    }
}
