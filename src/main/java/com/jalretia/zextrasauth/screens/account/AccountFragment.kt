package com.jalretia.zextrasauth.screens.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.ZxAuth
import com.jalretia.zextrasauth.common.setupUser
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.screens.email.EmailViewModel
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment
import com.jalretia.zextrasavatar.JalretiaAvatarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Offers to sign in again with an account stored by this or another Jalretia app. */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {
    @Inject
    lateinit var zxAuth: ZxAuth

    @Inject
    lateinit var preferencesDao: PreferencesDao

    private val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.auth_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val account = viewModel.pick(zxAuth.getAllAccountForDev())
        if (account == null) {
            findNavController().popBackStack()
            return
        }
        setupUser(view.findViewById<JalretiaAvatarView>(R.id.auth_account_avatar), account)
        view.findViewById<TextView>(R.id.auth_account_title).text =
            getString(R.string.auth_continue_as, if (account.fullName.isNullOrEmpty()) account.email else account.fullName)
        view.findViewById<TextView>(R.id.auth_account_server).text = "${account.email}\n${account.server}"
        view.findViewById<View>(R.id.auth_use_account_button).setOnClickListener {
            findNavController().navigate(
                R.id.auth_signing_in_fragment,
                SigningInFragment.args(account.email, account.password, account.server, account.loginWithQRCode)
            )
        }
        view.findViewById<View>(R.id.auth_other_account_button).setOnClickListener {
            findNavController().navigate(R.id.auth_email_fragment, bundleOf(EmailViewModel.SERVER to account.server))
        }
    }
}
