package com.jalretia.zextrasauth.screens.qrscanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.zextrasauth.common.Event
import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import javax.inject.Inject

class QRScannerViewModel @Inject constructor(private val authRepository: AuthRepository) : ViewModel() {
    private val _account = MutableLiveData<Event<JalretiaAccount>>()
    val account: LiveData<Event<JalretiaAccount>> = _account

    private val _invalidCode = MutableLiveData<Event<Unit>>()
    val invalidCode: LiveData<Event<Unit>> = _invalidCode

    /** The text the scanner read: the account of a sign-in code, or the invalid-code alert. */
    fun onScanned(text: String) {
        val account = authRepository.parseQRCode(text)
        if (account != null) _account.value = Event(account) else _invalidCode.value = Event(Unit)
    }
}
