package com.jalretia.zextrasauth.screens.account

import androidx.lifecycle.ViewModel
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import javax.inject.Inject

class AccountViewModel @Inject constructor(private val preferencesDao: PreferencesDao) : ViewModel() {
    /** The account of the last user (whose email stays stored after a logout), else the newest one. */
    fun pick(accounts: List<JalretiaAccount>): JalretiaAccount? =
        accounts.firstOrNull { it.email == preferencesDao.email } ?: accounts.maxByOrNull { it.creationDate }
}
