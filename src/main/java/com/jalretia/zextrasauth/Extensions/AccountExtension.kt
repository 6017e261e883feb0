package com.jalretia.zextrasauth.Extensions

import android.accounts.Account
import android.accounts.AccountManager

import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.ZxAuth

/**
 * Read-only accessors for values stored on an Android Account. Every call looks up the
 * AccountManager through ZxAuth.context, so that context must be set first.
 */
internal object AccountExtension {
    fun Account.password(): String {
        val manager = AccountManager.get(ZxAuth.context)
        return manager.getPassword(this)
    }

    fun Account.server(): String {
        val manager = AccountManager.get(ZxAuth.context)
        return manager.getUserData(this, "server")
    }

    fun Account.loginWithQRCode(): Boolean {
        val manager = AccountManager.get(ZxAuth.context)
        // A missing key or any text other than "true" yields false.
        return manager.getUserData(this, "login_with_qr_code")?.toBoolean() ?: false
    }

    fun Account.fullName(): String? {
        return AccountManager.get(ZxAuth.context).getUserData(this, "name")
    }

    fun Account.callingApp(): Enums.JalretiaApps? {
        val manager = AccountManager.get(ZxAuth.context)
        // Yields null when no stored calling app matches any known JalretiaApps value.
        return Enums.JalretiaApps.jalretiaApps.firstOrNull { it.value == manager.getUserData(this,
            "calling_app") }
    }
}
