package com.jalretia.zextrasauth.screens.email

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.zextrasauth.R
import javax.inject.Inject

/** The form's fields, kept in the saved state; the arguments "server" and "email" fill them in. */
class EmailViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    var server: String
        get() = savedStateHandle[SERVER] ?: ""
        set(value) = savedStateHandle.set(SERVER, value)

    var email: String
        get() = savedStateHandle[EMAIL] ?: ""
        set(value) = savedStateHandle.set(EMAIL, value)

    var password = ""

    /** The message for the first invalid field, or null when the form can be sent. */
    fun validate(): Int? = when {
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> R.string.auth_invalid_email
        password.isEmpty() -> R.string.auth_invalid_password
        !Patterns.WEB_URL.matcher(server.trim().removeSuffix("/")).matches() -> R.string.auth_invalid_server
        else -> null
    }

    companion object {
        const val SERVER = "server"
        const val EMAIL = "email"
    }
}
