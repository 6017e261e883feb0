/*
 * A bound service that builds one Authenticator in onCreate and returns that authenticator's
 * binder from onBind.
 */
package com.jalretia.iris.services.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {

    private lateinit var mAuthenticator: Authenticator

    override fun onCreate() {
        mAuthenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return mAuthenticator.iBinder
    }
}
