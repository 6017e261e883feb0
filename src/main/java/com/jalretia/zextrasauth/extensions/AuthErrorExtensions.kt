package com.jalretia.zextrasauth.extensions

import android.content.Context
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.data.models.results.auth.AuthErrorResponse

/** The text a sign-in screen shows for the error. */
fun AuthErrorResponse.text(context: Context): String = context.getString(
    when (this) {
        is AuthErrorResponse.AuthRequired -> R.string.auth_wrong_credentials
        is AuthErrorResponse.NotFound -> R.string.auth_invalid_server
        is AuthErrorResponse.ServiceNotSupported -> R.string.auth_no_services
        is AuthErrorResponse.NetworkError -> R.string.auth_connection_failed
        else -> R.string.auth_generic_error
    }
)
