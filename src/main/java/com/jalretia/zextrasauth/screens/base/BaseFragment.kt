package com.jalretia.zextrasauth.screens.base

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment
import com.jalretia.zextrasauth.utils.DeviceUtils
import javax.inject.Inject

/** Base of the sign-in screens a sign-in starts from. */
abstract class BaseFragment : Fragment() {
    @Inject
    lateinit var deviceUtils: DeviceUtils

    protected fun hideKeyboard() {
        view?.let { deviceUtils.hideKeyboard(it) }
    }

    /** Shows, in errorView, the error of a sign-in started from this screen. */
    protected fun showSignInErrors(errorView: TextView) {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(SigningInFragment.ERROR)
            ?.observe(viewLifecycleOwner) { error ->
                errorView.text = error
                errorView.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
    }
}
