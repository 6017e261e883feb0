package com.jalretia.iris.utils

import com.jalretia.zextrasauth.ZxAuth
import com.jalretia.zextrasauth.data.Result
import com.jalretia.zextrasauth.data.local.PreferencesDao

/**
 * The app's access to the sign-in layer: the [ZxAuth] instance injected into the application, and
 * the account data it stores.
 */
object ZxAuthProvider {
    private lateinit var zxAuth: ZxAuth

    fun init(zxAuth: ZxAuth) {
        this.zxAuth = zxAuth
    }

    val preferencesDao: PreferencesDao get() = zxAuth.preferencesDao

    val password: String? get() = zxAuth.getPassword()

    fun appIsLoggedIn(): Boolean = zxAuth.appIsLoggedIn()

    suspend fun manageSessionValidity(): Result<Unit> = zxAuth.manageSessionValidity()

    suspend fun manageSessionUpdate(): Result<Unit> = zxAuth.manageSessionUpdate()
}
