package com.jalretia.zextrasauth.Models

import com.jalretia.zextrasauth.Utils.Enums

/**
 * The creationDate unit is not fixed here, so callers must agree on it. fullName may be null.
 */
class JalretiaAccount(
    val id: String,
    val email: String,
    val password: String,
    val server: String,
    val fullName: String?,
    val loginWithQRCode: Boolean,
    val creationDate: Long,
    val callingApp: Enums.JalretiaApps
)
