/*
 * An immutable bundle of credentials, server and login options, passed around as one value.
 */
package com.jalretia.zextrasauth.Models

import com.jalretia.zextrasauth.Utils.Enums

class LoginInfo(
    val email: String,
    val password: String,
    val server: String,
    val teamAuthMethods: Enums.TeamAuthMethods,
    val qrLogin: Boolean
)
