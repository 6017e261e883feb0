package com.jalretia.zextrasauth.data

import com.google.gson.JsonObject
import com.jalretia.zextrasauth.ZxAuthConfig
import com.jalretia.zextrasauth.common.Const
import com.jalretia.zextrasauth.data.local.JalretiaAccountDao
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.models.JalretiaAccount
import com.jalretia.zextrasauth.data.models.SystemType
import com.jalretia.zextrasauth.data.models.results.auth.AuthErrorResponse
import com.jalretia.zextrasauth.data.models.results.auth.OTPMethod
import com.jalretia.zextrasauth.data.remote.auth.AuthRemoteDataSource
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraRemoteDataSource
import com.jalretia.zextrasauth.utils.LockScreenUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The sign-in and session calls. A login asks /zx/auth/supported, signs in through the REST API
 * (or, where the server has none, through the SOAP AuthRequest), checks the account with
 * GetInfoRequest and then stores the session and the account.
 */
class AuthRepository(
    private val authRemoteDataSource: AuthRemoteDataSource,
    private val zimbraRemoteDataSource: ZimbraRemoteDataSource,
    private val preferencesDao: PreferencesDao,
    private val jalretiaAccountDao: JalretiaAccountDao,
    private val lockScreenUtils: LockScreenUtils
) {
    sealed class LoginResult {
        object Success : LoginResult()
        class TwoFactorsRequired(val otpList: List<OTPMethod>) : LoginResult()
        object ScreenLockRequired : LoginResult()
        class Failure(val error: AuthErrorResponse) : LoginResult()
    }

    sealed class GetInfoResult {
        object Success : GetInfoResult()
        object ScreenLockRequired : GetInfoResult()
        class Failure(val error: AuthErrorResponse) : GetInfoResult()
    }

    fun getAccount(): JalretiaAccount? = jalretiaAccountDao.getCurrent()

    fun getAllAppsAccounts(): List<JalretiaAccount> = jalretiaAccountDao.getAll()

    /** Clears the session and the app's data; the stored accounts of every app go too if asked. */
    fun clearData(removeAccounts: Boolean) {
        if (removeAccounts) jalretiaAccountDao.removeAll()
        ZxAuthConfig.onClearAppData()
        preferencesDao.clearAll()
    }

    suspend fun login(email: String, password: String, server: String, loginWithQRCode: Boolean): LoginResult {
        preferencesDao.server = serverAddress(server)
        preferencesDao.loginWithQRCode = loginWithQRCode

        val supported = authRemoteDataSource.supported()
        if (supported is Result.Success) {
            val response = supported.data
            response.systemType?.lowercase()?.let { name ->
                val systemType = SystemType.values().find { it.value == name }
                if (systemType == null && ZxAuthConfig.callingApp.isMail()) {
                    return LoginResult.Failure(AuthErrorResponse.ServiceNotSupported(name))
                }
                preferencesDao.systemType = systemType
            }
        }
        val restApi = (supported as? Result.Success)?.data?.takeIf {
            val min = it.minApiVersion
            val max = it.maxApiVersion
            min != null && max != null && min <= Const.General.JALRETIA_AUTH_MAX_VERSION_SUPPORTED &&
                it.authMethods?.contains("password") == true
        }
        if (restApi != null) {
            preferencesDao.zxAuthApiVersion = minOf(restApi.maxApiVersion!!, Const.General.JALRETIA_AUTH_MAX_VERSION_SUPPORTED)
            // Only a reply with a new ZX_AUTH_TOKEN cookie counts as signed in
            preferencesDao.zxAuthToken = ""
            val result = authRemoteDataSource.login(email, password)
            if (result is Result.Failure) return LoginResult.Failure(result.error ?: AuthErrorResponse.Generic(null, ""))
            val response = (result as Result.Success).data
            response.user?.userId?.let { preferencesDao.userUUID = it }
            response.user?.displayName?.let { preferencesDao.fullName = it }
            if (response.twoFactors == true) {
                // The session is completed by isOTPValid; the account is stored now for it
                preferencesDao.email = email
                preferencesDao.zmAuthToken = ""
                preferencesDao.twoFactoryNeed = true
                jalretiaAccountDao.updateData(password)
                return LoginResult.TwoFactorsRequired(response.otp.orEmpty())
            }
            if (preferencesDao.zxAuthToken.isEmpty()) return LoginResult.Failure(AuthErrorResponse.AuthRequired("no auth token"))
        } else if (loginWithQRCode) {
            // A QR code carries REST API credentials only
            return LoginResult.Failure((supported as? Result.Failure)?.error ?: AuthErrorResponse.Generic(null, "unsupported"))
        } else {
            when (val result = zimbraRemoteDataSource.authRequest(email, password)) {
                is Result.Success -> preferencesDao.zmAuthToken = result.data
                is Result.Failure -> return LoginResult.Failure(result.error ?: AuthErrorResponse.Generic(null, ""))
            }
        }

        when (val info = fetchInfo(email)) {
            is GetInfoResult.Failure -> return LoginResult.Failure(info.error)
            GetInfoResult.ScreenLockRequired -> return LoginResult.ScreenLockRequired
            GetInfoResult.Success -> {}
        }
        if (preferencesDao.userUUID.isEmpty() || preferencesDao.zmAuthToken.isEmpty()) {
            return LoginResult.Failure(AuthErrorResponse.AuthRequired("no account id"))
        }
        preferencesDao.email = email
        preferencesDao.twoFactoryNeed = false
        jalretiaAccountDao.updateData(password)
        return LoginResult.Success
    }

    /** Signs in again with the stored account. */
    suspend fun updateToken(): LoginResult {
        val account = getAccount() ?: return LoginResult.Failure(AuthErrorResponse.AuthRequired("no stored account"))
        return login(account.email, account.password, account.server, account.loginWithQRCode)
    }

    suspend fun isOTPValid(id: String, code: String): Boolean =
        authRemoteDataSource.validateOtp(id, code).succeeded && fetchInfo(preferencesDao.email) !is GetInfoResult.Failure

    /** Checks the session with GetInfoRequest and keeps the account id, name and lock policy it gives. */
    suspend fun fetchInfo(email: String): GetInfoResult {
        val info = when (val result = zimbraRemoteDataSource.getInfo(email)) {
            is Result.Success -> result.data
            is Result.Failure -> return GetInfoResult.Failure(result.error ?: AuthErrorResponse.Generic(null, ""))
        }
        if (preferencesDao.userUUID.isEmpty()) info.get("id")?.asString?.let { preferencesDao.userUUID = it }
        info.attrs("prefs")?.get("zimbraPrefFromDisplay")?.asString?.let { preferencesDao.fullName = it }
        info.attrs("attrs")?.get("zimbraDeviceLockWhenInactive")?.asBoolean?.let { preferencesDao.screenLockRequired = it }
        return if (preferencesDao.screenLockRequired && !lockScreenUtils.isDeviceScreenLocked()) GetInfoResult.ScreenLockRequired
        else GetInfoResult.Success
    }

    private fun JsonObject.attrs(name: String): JsonObject? = getAsJsonObject(name)?.getAsJsonObject("_attrs")

    suspend fun fetchMyUser(): Result<Unit> = when (val result = authRemoteDataSource.myself()) {
        is Result.Success -> {
            result.data.user?.displayName?.let { preferencesDao.fullName = it }
            Result.Success(Unit)
        }
        is Result.Failure -> result
    }

    /**
     * The account a sign-in QR code carries: {"auth_method", "auth_payload": {"user", "password"},
     * "auth_endpoint": [{"url": "<server>/zx/auth"}]}; null for any other text.
     */
    fun parseQRCode(text: String): JalretiaAccount? = try {
        val code = JSONObject(text)
        val payload = code.getJSONObject("auth_payload")
        val endpoints = code.getJSONArray("auth_endpoint")
        val server = (0 until endpoints.length()).map { endpoints.getJSONObject(it).optString("url") }
            .lastOrNull { it.isNotEmpty() }?.removeSuffix("/zx/auth").orEmpty()
        val user = payload.optString("user")
        val password = payload.optString("password")
        if (!code.has("auth_method") || user.isEmpty() || password.isEmpty() || server.isEmpty()) null
        else JalretiaAccount("", user, password, server, null, true, System.currentTimeMillis(), ZxAuthConfig.callingApp)
    } catch (e: JSONException) {
        null
    }

    companion object {
        /** The typed address with its port and without a trailing "/"; https when no scheme is given. */
        fun serverAddress(server: String): String = server.trim().removeSuffix("/").let {
            if (it.contains("://")) it else "https://$it"
        }
    }
}
