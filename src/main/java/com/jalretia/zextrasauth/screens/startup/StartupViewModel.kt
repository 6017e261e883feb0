package com.jalretia.zextrasauth.screens.startup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jalretia.zextrasauth.data.AuthRepository
import javax.inject.Inject

class StartupViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val gson: Gson,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /** True once, when accounts stored by this or another Jalretia app can be reused. */
    fun shouldOfferAccounts(): Boolean {
        if (savedStateHandle.get<Boolean>(ACCOUNTS_OFFERED) == true) return false
        savedStateHandle[ACCOUNTS_OFFERED] = true
        return authRepository.getAllAppsAccounts().isNotEmpty()
    }

    private companion object {
        const val ACCOUNTS_OFFERED = "accountsOffered"
    }
}
