package com.jalretia.zextrasauth.data.remote.zimbra

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalretia.zextrasauth.ZxAuthConfig
import com.jalretia.zextrasauth.data.Result
import com.jalretia.zextrasauth.data.models.results.auth.AuthErrorResponse
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class ZimbraRemoteDataSource @Inject constructor(
    private val zimbraApi: ZimbraApi,
    private val gson: Gson
) {
    /** Body.GetInfoResponse of the signed-in account. */
    suspend fun getInfo(email: String): Result<JsonObject> {
        val context = mapOf(
            "_jsns" to "urn:zimbra",
            "account" to mapOf("by" to "name", "_content" to email),
            "userAgent" to mapOf("name" to ZxAuthConfig.userAgent)
        )
        val body = envelope(context, "GetInfoRequest", emptyMap())
        return when (val result = call { zimbraApi.getInfo(body) }) {
            is Result.Success -> result.data.getAsJsonObject("GetInfoResponse")?.let { Result.Success(it) }
                ?: Result.Failure(AuthErrorResponse.Generic(null, "no GetInfoResponse"))
            is Result.Failure -> result
        }
    }

    /** Password sign-in without the REST API; gives the ZM_AUTH_TOKEN cookie, "ZM_AUTH_TOKEN=value". */
    suspend fun authRequest(email: String, password: String): Result<String> {
        val request = mapOf(
            "account" to mapOf("by" to "name", "_content" to email),
            "password" to mapOf("_content" to password)
        )
        var cookie: String? = null
        val result = call {
            zimbraApi.auth(envelope(mapOf("_jsns" to "urn:zimbra"), "AuthRequest", request)).also { response ->
                cookie = response.headers().values("set-cookie").map { it.substringBefore(";").trim() }
                    .firstOrNull { it.startsWith("ZM_AUTH_TOKEN=") }
            }
        }
        if (result is Result.Failure) return result
        return cookie?.let { Result.Success(it) } ?: Result.Failure(AuthErrorResponse.AuthRequired("no auth token"))
    }

    private fun envelope(context: Map<String, Any>, name: String, request: Map<String, Any>): JsonObject =
        gson.toJsonTree(
            mapOf(
                "Header" to mapOf("context" to context),
                "Body" to mapOf(name to request + ("_jsns" to "urn:zimbraAccount"))
            )
        ).asJsonObject

    /** The reply's Body, or the failure its Fault (or HTTP status) tells. */
    private suspend fun call(request: suspend () -> Response<ResponseBody>): Result<JsonObject> {
        val response: Response<ResponseBody>
        val text: String
        try {
            response = request()
            text = (response.body() ?: response.errorBody())?.string().orEmpty()
        } catch (e: IOException) {
            return Result.Failure(AuthErrorResponse.NetworkError(e.message ?: e.javaClass.simpleName))
        }
        val body = try {
            gson.fromJson(text, JsonObject::class.java)?.getAsJsonObject("Body")
        } catch (e: RuntimeException) {
            null
        }
        val fault = body?.getAsJsonObject("Fault")
        if (fault != null) {
            val code = fault.getAsJsonObject("Detail")?.getAsJsonObject("Error")?.get("Code")?.asString
            val reason = fault.getAsJsonObject("Reason")?.get("Text")?.asString ?: code ?: ""
            return Result.Failure(
                when (code) {
                    "service.AUTH_EXPIRED", "service.AUTH_REQUIRED", "account.AUTH_FAILED" -> AuthErrorResponse.AuthRequired(reason)
                    else -> AuthErrorResponse.fromHttp(response.code(), reason)
                }
            )
        }
        if (!response.isSuccessful || body == null) return Result.Failure(AuthErrorResponse.fromHttp(response.code(), response.message()))
        return Result.Success(body)
    }
}
