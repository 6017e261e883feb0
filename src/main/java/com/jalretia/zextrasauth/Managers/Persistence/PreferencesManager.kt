/*
 * Stores the library's account, session and team settings in one private SharedPreferences file
 * and exposes each setting as a typed property. Each getter reads the stored value with a fixed
 * fallback, so an unset string reads as empty and an unset flag reads as false. Each setter writes
 * one key through its own edit and apply. The state is process-wide and shared by all callers, and
 * clearSharedPreferences resets it while keeping the email.
 */
package com.jalretia.zextrasauth.Managers.Persistence

import android.content.Context
import android.content.SharedPreferences

import com.jalretia.zextrasauth.ZxAuth

object PreferencesManager {
    /**
     * This is created when the object is first accessed, so ZxAuth.context must be available
     * before any property here is read or set.
     */
    val sharedPreferences: SharedPreferences =
        ZxAuth.context.getSharedPreferences("com.jalretia.zextrasauth.prefs", Context.MODE_PRIVATE)

    /**
     * The !! relies on the non-null default and on this key holding only non-null strings. apply
     * updates memory at once and writes to disk in the background.
     */
    var userUUID: String
        get() = sharedPreferences.getString("user_uuid", "")!!
        set(value) = sharedPreferences.edit().putString("user_uuid", value).apply()

    var email: String
        get() = sharedPreferences.getString("email", "")!!
        set(value) = sharedPreferences.edit().putString("email", value).apply()

    var password: String
        get() = sharedPreferences.getString("password", "")!!
        set(value) = sharedPreferences.edit().putString("password", value).apply()

    var server: String
        get() = sharedPreferences.getString("server", "")!!
        set(value) = sharedPreferences.edit().putString("server", value).apply()

    var fullName: String
        get() = sharedPreferences.getString("name", "")!!
        set(value) = sharedPreferences.edit().putString("name", value).apply()

    var loginWithQRCode: Boolean
        get() = sharedPreferences.getBoolean("login_with_qr_code", false)
        set(value) = sharedPreferences.edit().putBoolean("login_with_qr_code", value).apply()

    var zxAuthToken: String
        get() = sharedPreferences.getString("zx_auth_token", "")!!
        set(value) = sharedPreferences.edit().putString("zx_auth_token", value).apply()

    var zmAuthToken: String
        get() = sharedPreferences.getString("zm_auth_token", "")!!
        set(value) = sharedPreferences.edit().putString("zm_auth_token", value).apply()

    /**
     * This defaults to 1 when never set, unlike teamApiVersion, which defaults to 0.
     */
    var zxAuthApiVersion: Int
        get() = sharedPreferences.getInt("auth_api_version", 1)
        set(value) = sharedPreferences.edit().putInt("auth_api_version", value).apply()

    /**
     * This is stored under the key login_success, so saved values stay tied to that key and not to
     * the property name.
     */
    var initialSetupDone: Boolean
        get() = sharedPreferences.getBoolean("login_success", false)
        set(value) = sharedPreferences.edit().putBoolean("login_success", value).apply()

    var requireOTP: Boolean
        get() = sharedPreferences.getBoolean("require_otp", false)
        set(value) = sharedPreferences.edit().putBoolean("require_otp", value).apply()

    var carbonioProEnable: Boolean
        get() = sharedPreferences.getBoolean("carbonio_pro_enable", false)
        set(value) = sharedPreferences.edit().putBoolean("carbonio_pro_enable", value).apply()

    var ngLicenseChecked: Boolean
        get() = sharedPreferences.getBoolean("ng_license_checked", false)
        set(value) = sharedPreferences.edit().putBoolean("ng_license_checked", value).apply()

    var screenLockRequired: Boolean
        get() = sharedPreferences.getBoolean("screen_lock_required", false)
        set(value) = sharedPreferences.edit().putBoolean("screen_lock_required", value).apply()

    /****    Jalretia Team    ****/

    var teamAnonymousLogin: Boolean
        get() = sharedPreferences.getBoolean("anonymous", false)
        set(value) = sharedPreferences.edit().putBoolean("anonymous", value).apply()

    /**
     * This uses the same user_uuid key as userUUID, so setting either one changes what both
     * return.
     */
    var teamUserUUID: String
        get() = sharedPreferences.getString("user_uuid", "")!!
        set(value) = sharedPreferences.edit().putString("user_uuid", value).apply()

    var teamApiVersion: Int
        get() = sharedPreferences.getInt("api_version", 0)
        set(value) = sharedPreferences.edit().putInt("api_version", value).apply()

    var teamApiURL: String
        get() = sharedPreferences.getString("api_url", "")!!
        set(value) = sharedPreferences.edit().putString("api_url", value).apply()

    var teamWebSocketURL: String
        get() = sharedPreferences.getString("ws_url", "")!!
        set(value) = sharedPreferences.edit().putString("ws_url", value).apply()

    var teamCapabilitiesChanged: Boolean
        get() = sharedPreferences.getBoolean("capabilities_changed", false)
        set(value) = sharedPreferences.edit().putBoolean("capabilities_changed", value).apply()

    var teamFirebaseToken: String
        get() = sharedPreferences.getString("firebase_token", "")!!
        set(value) = sharedPreferences.edit().putString("firebase_token", value).apply()

    var teamFirebaseTokenPassedInLogin: Boolean
        get() = sharedPreferences.getBoolean("firebase_token_passed", false)
        set(value) = sharedPreferences.edit().putBoolean("firebase_token_passed", value).apply()

    /**
     * This wipes every stored setting except the email. Afterwards, for example, zxAuthApiVersion
     * reads 1 again and requireOTP reads false, while email returns the same value as before.
     */
    fun clearSharedPreferences() {
        // The email is read before the clear, because afterwards the getter would return the empty
        // default.
        val email = email
        sharedPreferences.edit().clear().apply()
        // The email is written after the clear so the clear does not remove it.
        this.email = email
    }

}
