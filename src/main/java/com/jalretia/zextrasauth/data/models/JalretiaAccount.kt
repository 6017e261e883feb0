package com.jalretia.zextrasauth.data.models

import com.jalretia.zextrasauth.common.Enums

/**
 * An account stored in the content provider of one of the Jalretia apps. creationDate is in
 * milliseconds since the epoch; fullName may be null.
 */
class JalretiaAccount(
    val id: String,
    val email: String,
    val password: String,
    val server: String,
    val fullName: String?,
    val loginWithQRCode: Boolean,
    val creationDate: Long,
    val jalretiaApp: Enums.JalretiaApps
)
