package com.jalretia.zextrasauth.data.remote.auth

import com.jalretia.zextrasauth.data.Result
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.models.results.auth.AuthErrorResponse
import com.jalretia.zextrasauth.data.models.results.auth.LoginRequest
import com.jalretia.zextrasauth.data.models.results.auth.LoginResponse
import com.jalretia.zextrasauth.data.models.results.auth.OTPValidateRequest
import com.jalretia.zextrasauth.data.models.results.auth.SupportedResponse
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

class AuthRemoteDataSource @Inject constructor(
    private val authApi: AuthApi,
    private val preferencesDao: PreferencesDao
) {
    suspend fun supported(): Result<SupportedResponse> = call { authApi.supported() }

    /** On success the ZX_AUTH_TOKEN and ZM_AUTH_TOKEN cookies of the reply are stored. */
    suspend fun login(email: String, password: String): Result<LoginResponse> =
        call(storeTokens = true) { authApi.login(preferencesDao.zxAuthApiVersion, LoginRequest("password", email, password)) }

    suspend fun validateOtp(id: String, code: String): Result<LoginResponse> =
        call(storeTokens = true) { authApi.validateOtp(preferencesDao.zxAuthApiVersion, OTPValidateRequest(id, code)) }

    suspend fun myself(): Result<LoginResponse> = call { authApi.myself(preferencesDao.zxAuthApiVersion) }

    private suspend fun <T> call(storeTokens: Boolean = false, request: suspend () -> Response<T>): Result<T> {
        val response = try {
            request()
        } catch (e: IOException) {
            return Result.Failure(AuthErrorResponse.NetworkError(e.message ?: e.javaClass.simpleName))
        } catch (e: RuntimeException) {
            // an unreadable reply body
            return Result.Failure(AuthErrorResponse.Generic(null, e.message ?: e.javaClass.simpleName))
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return Result.Failure(AuthErrorResponse.fromHttp(response.code(), response.errorBody()?.string() ?: response.message()))
        }
        if (storeTokens) {
            // Each token is kept as the cookie itself, "NAME=value", as the Cookie header sends it
            response.headers().values("set-cookie").forEach { cookie ->
                val value = cookie.substringBefore(";").trim()
                when {
                    value.startsWith("ZX_AUTH_TOKEN=") -> preferencesDao.zxAuthToken = value
                    value.startsWith("ZM_AUTH_TOKEN=") -> preferencesDao.zmAuthToken = value
                }
            }
        }
        return Result.Success(body)
    }
}
