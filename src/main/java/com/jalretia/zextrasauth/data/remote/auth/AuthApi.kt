package com.jalretia.zextrasauth.data.remote.auth

import com.jalretia.zextrasauth.data.models.results.auth.LoginRequest
import com.jalretia.zextrasauth.data.models.results.auth.LoginResponse
import com.jalretia.zextrasauth.data.models.results.auth.OTPValidateRequest
import com.jalretia.zextrasauth.data.models.results.auth.SupportedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The /zx/auth REST API; NetworkInterceptor sends every call to the stored server. */
interface AuthApi {
    @GET("zx/auth/supported")
    suspend fun supported(): Response<SupportedResponse>

    @POST("zx/auth/v{version}/login")
    suspend fun login(@Path("version") version: Int, @Body body: LoginRequest): Response<LoginResponse>

    @POST("zx/auth/v{version}/otp/validate")
    suspend fun validateOtp(@Path("version") version: Int, @Body body: OTPValidateRequest): Response<LoginResponse>

    @GET("zx/auth/v{version}/myself")
    suspend fun myself(@Path("version") version: Int): Response<LoginResponse>
}
