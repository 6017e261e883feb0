package com.jalretia.zextrasauth.screens

import androidx.lifecycle.ViewModel
import com.jalretia.zextrasauth.data.AuthRepository
import javax.inject.Inject

class ZxAuthViewModel @Inject constructor(private val authRepository: AuthRepository) : ViewModel() {
    /** The PIN-required alert shows once, not again after a configuration change. */
    var pinAlertShown = false
}
