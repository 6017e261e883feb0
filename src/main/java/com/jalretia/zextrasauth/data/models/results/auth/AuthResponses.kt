package com.jalretia.zextrasauth.data.models.results.auth

import com.google.gson.annotations.SerializedName

/** GET /zx/auth/supported */
data class SupportedResponse(
    val minApiVersion: Int? = null,
    val maxApiVersion: Int? = null,
    val authMethods: List<String>? = null,
    val systemType: String? = null
)

data class AuthUser(
    val userId: String? = null,
    val primaryEmail: String? = null,
    val displayName: String? = null
)

/** Reply of /login, /otp/validate and /myself; the tokens come as cookies. */
data class LoginResponse(
    val user: AuthUser? = null,
    @SerializedName("2FA") val twoFactors: Boolean? = null,
    val otp: List<OTPMethod>? = null
)

data class LoginRequest(
    @SerializedName("auth_method") val authMethod: String,
    val user: String,
    val password: String
)

data class OTPValidateRequest(val id: String, val code: String)
