package com.jalretia.zextrasauth.screens.twofactors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.ZxAuth
import com.jalretia.zextrasauth.ZxAuthConfig
import com.jalretia.zextrasauth.data.models.results.auth.OTPMethod
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The second sign-in step: a method and its code. Opened by a sign-in it answers RESULT_OK once
 * the code is accepted; opened by a session refresh it starts the app again itself.
 */
@AndroidEntryPoint
class TwoFactorsLoginActivity : Hilt_TwoFactorsLoginActivity() {
    @Inject
    lateinit var zxAuth: ZxAuth

    private val viewModel: TwoFactorsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_two_factors)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val otpList = (intent.getSerializableExtra(EXTRA_OTP_LIST) as? ArrayList<OTPMethod>).orEmpty()
        val fromLoginActivity = intent.getBooleanExtra(EXTRA_FROM_LOGIN_ACTIVITY, false)
        viewModel.otpList.value = otpList
        viewModel.fromLoginActivity.value = fromLoginActivity
        if (viewModel.otpMethod.value == null) viewModel.otpMethod.value = otpList.firstOrNull()?.name

        val methods = findViewById<Spinner>(R.id.auth_otp_method)
        methods.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, otpList.map { it.name })
        methods.visibility = if (otpList.size > 1) View.VISIBLE else View.GONE
        methods.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.otpMethod.value = otpList[position].name
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<EditText>(R.id.auth_otp_code).doAfterTextChanged { viewModel.otpCode.value = it.toString().trim() }
        val verify = findViewById<View>(R.id.auth_verify_button)
        verify.setOnClickListener { viewModel.authenticate() }
        findViewById<View>(R.id.auth_other_account_button).setOnClickListener { viewModel.loginWithOtherAccount() }

        val error = findViewById<TextView>(R.id.auth_error)
        viewModel.errorText.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                error.setText(it)
                error.visibility = View.VISIBLE
            }
        }
        viewModel.progressVisible.observe(this) { visible ->
            findViewById<View>(R.id.auth_progress).visibility = if (visible) View.VISIBLE else View.GONE
            verify.isEnabled = !visible
        }
        viewModel.dismissEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { success ->
                when {
                    fromLoginActivity -> setResult(if (success) RESULT_OK else RESULT_CANCELED)
                    success -> ZxAuthConfig.onLoginSuccess()
                    else -> zxAuth.showLogin()
                }
                finish()
            }
        }
        viewModel.loginWithOtherAccountEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                zxAuth.showLogin()
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.dismiss(false)
    }

    companion object {
        private const val EXTRA_OTP_LIST = "otpList"
        private const val EXTRA_FROM_LOGIN_ACTIVITY = "fromLoginActivity"

        fun intent(context: Context, otpList: List<OTPMethod>, fromLoginActivity: Boolean): Intent =
            Intent(context, TwoFactorsLoginActivity::class.java)
                .putExtra(EXTRA_OTP_LIST, ArrayList(otpList))
                .putExtra(EXTRA_FROM_LOGIN_ACTIVITY, fromLoginActivity)

        /** Opens the second step in a new task, for a session refresh that asked for it. */
        fun start(otpList: List<OTPMethod>, fromLoginActivity: Boolean) {
            val context = ZxAuthConfig.application
            context.startActivity(
                intent(context, otpList, fromLoginActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
