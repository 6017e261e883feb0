package com.jalretia.zextrasauth.extensions

import android.app.Activity
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerActivity
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity

/** True for the screens of the sign-in flow, where no session check must run. */
fun Activity.isLoginActivity(): Boolean =
    this is ZxAuthActivity || this is QRScannerActivity || this is TwoFactorsLoginActivity
