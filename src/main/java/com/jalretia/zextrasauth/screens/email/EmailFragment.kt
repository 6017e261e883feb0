package com.jalretia.zextrasauth.screens.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment
import dagger.hilt.android.AndroidEntryPoint

/** The sign-in form: server, email and password; a failed sign-in comes back here with its error. */
@AndroidEntryPoint
class EmailFragment : Hilt_EmailFragment() {
    private val viewModel: EmailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.auth_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val server = view.findViewById<EditText>(R.id.auth_server)
        val email = view.findViewById<EditText>(R.id.auth_email)
        val password = view.findViewById<EditText>(R.id.auth_password)
        val error = view.findViewById<TextView>(R.id.auth_error)
        server.setText(viewModel.server)
        email.setText(viewModel.email)
        server.doAfterTextChanged { viewModel.server = it.toString() }
        email.doAfterTextChanged { viewModel.email = it.toString() }
        password.doAfterTextChanged { viewModel.password = it.toString() }
        view.findViewById<View>(R.id.auth_sign_in_button).setOnClickListener {
            hideKeyboard()
            val invalid = viewModel.validate()
            if (invalid != null) {
                error.setText(invalid)
                error.visibility = View.VISIBLE
            } else {
                error.visibility = View.GONE
                findNavController().navigate(
                    R.id.auth_signing_in_fragment,
                    SigningInFragment.args(viewModel.email.trim(), viewModel.password, viewModel.server.trim(), false)
                )
            }
        }
        showSignInErrors(error)
    }
}
