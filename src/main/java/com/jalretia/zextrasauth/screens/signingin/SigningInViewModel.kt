package com.jalretia.zextrasauth.screens.signingin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalretia.zextrasauth.EventBus
import com.jalretia.zextrasauth.common.Event
import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.data.AuthRepository.LoginResult
import com.jalretia.zextrasauth.data.local.PreferencesDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the sign-in of its arguments once; a completed sign-in is posted as LoginSuccess. */
class SigningInViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val eventBus: EventBus,
    private val preferencesDao: PreferencesDao,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _result = MutableLiveData<Event<LoginResult>>()
    val result: LiveData<Event<LoginResult>> = _result

    init {
        val email = savedStateHandle.get<String>(SigningInFragment.EMAIL).orEmpty()
        val password = savedStateHandle.get<String>(SigningInFragment.PASSWORD).orEmpty()
        val server = savedStateHandle.get<String>(SigningInFragment.SERVER).orEmpty()
        val loginWithQRCode = savedStateHandle.get<Boolean>(SigningInFragment.LOGIN_WITH_QR_CODE) ?: false
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { authRepository.login(email, password, server, loginWithQRCode) }
            if (result == LoginResult.Success) eventBus.invokeEvent(EventBus.AppEvent.LoginSuccess)
            _result.value = Event(result)
        }
    }

    /** The second factor was accepted: the session is complete. */
    fun onTwoFactorsDone() {
        viewModelScope.launch {
            eventBus.invokeEvent(EventBus.AppEvent.LoginSuccess)
            _result.value = Event(LoginResult.Success)
        }
    }

    /** No second factor was given: the half-open session is dropped. */
    fun onTwoFactorsCancelled() {
        preferencesDao.twoFactoryNeed = false
        preferencesDao.clearUserData()
    }
}
