/*
 * Keeps the library's login state and branding values in one private SharedPreferences file,
 * exposing each key from Const.Preferences as a typed property. When a key is absent the getters
 * supply defaults: strings read as empty or null and flags read as false. The exceptions are the
 * QR code retry flag, which defaults to true, and the API version, which defaults to 1. Every
 * setter writes with its own editor and apply, so later reads see the new value at once while
 * saving to disk happens in the background.
 */
package com.jalretia.zextrasauth.data.local

import android.content.Context
import android.content.SharedPreferences
import com.jalretia.zextrasauth.common.Const
import com.jalretia.zextrasauth.data.models.SystemType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PreferencesDao @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private var sharedPreferences: SharedPreferences = context.getSharedPreferences(
        Const.General.PREFS_FILENAME, Context.MODE_PRIVATE
    )

    var userUUID: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.USER_UUID, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.USER_UUID, value).apply()

    var email: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.EMAIL, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.EMAIL, value).apply()

    var server: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.SERVER, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.SERVER, value).apply()

    var fullName: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.NAME, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.NAME, value).apply()

    var loginWithQRCode: Boolean
        get() = sharedPreferences.getBoolean(Const.Preferences.ZxAuth.LOGIN_WITH_QR_CODE, false)
        set(value) = sharedPreferences.edit().putBoolean(Const.Preferences.ZxAuth.LOGIN_WITH_QR_CODE, value).apply()

    var retryLoginWithQRCode: Boolean
        get() = sharedPreferences.getBoolean(Const.Preferences.ZxAuth.RETRY_LOGIN_WITH_QR_CODE, true)
        set(value) = sharedPreferences.edit().putBoolean(Const.Preferences.ZxAuth.RETRY_LOGIN_WITH_QR_CODE, value).apply()

    var twoFactoryNeed: Boolean
        get() = sharedPreferences.getBoolean(Const.Preferences.ZxAuth.TWO_FACTORY_NEED, false)
        set(value) = sharedPreferences.edit().putBoolean(Const.Preferences.ZxAuth.TWO_FACTORY_NEED, value).apply()

    var zxAuthToken: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.ZX_AUTH_TOKEN, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.ZX_AUTH_TOKEN, value).apply()

    var zmAuthToken: String
        get() = sharedPreferences.getString(Const.Preferences.ZxAuth.ZM_AUTH_TOKEN, "") ?: ""
        set(value) = sharedPreferences.edit().putString(Const.Preferences.ZxAuth.ZM_AUTH_TOKEN, value).apply()

    var zxAuthApiVersion: Int
        get() = sharedPreferences.getInt(Const.Preferences.ZxAuth.ZX_AUTH_API_VERSION, 1)
        set(value) = sharedPreferences.edit().putInt(Const.Preferences.ZxAuth.ZX_AUTH_API_VERSION, value).apply()

    var screenLockRequired: Boolean
        get() = sharedPreferences.getBoolean(Const.Preferences.ZxAuth.SCREEN_LOCK_REQUIRED, false)
        set(value) = sharedPreferences.edit().putBoolean(Const.Preferences.ZxAuth.SCREEN_LOCK_REQUIRED, value).apply()

    /**
     * The enum is stored as its value string and read back by matching that string against every
     * SystemType. A missing or unknown string reads as null, and setting null removes the key.
     */
    var systemType: SystemType?
        get() = SystemType.values().find { it.value == sharedPreferences.getString(Const.Preferences.ZxAuth.SYSTEM_TYPE, null) }
        set(value) = with(sharedPreferences.edit()) { putString(Const.Preferences.ZxAuth.SYSTEM_TYPE, value?.value) }.apply()

    var colorPrimaryHex: String?
        get() = sharedPreferences.getString(Const.Preferences.Whitelabeling.PRIMARY_COLOR_HEX, null)
        set(value) = sharedPreferences.edit().putString(Const.Preferences.Whitelabeling.PRIMARY_COLOR_HEX, value).apply()

    var logoUrl: String?
        get() = sharedPreferences.getString(Const.Preferences.Whitelabeling.LOGO_URL, null)
        set(value) = sharedPreferences.edit().putString(Const.Preferences.Whitelabeling.LOGO_URL, value).apply()

    /**
     * All four values must be non-empty; zxAuthToken is not checked. JalretiaAccountDao.getCurrent
     * uses this to choose between an exact match and a fallback pick.
     */
    fun isBasicLoginDataSet(): Boolean = email.isNotEmpty() && userUUID.isNotEmpty() && server.isNotEmpty() && zmAuthToken.isNotEmpty()

    /**
     * Only email and userUUID are blanked, which makes isBasicLoginDataSet false while the tokens
     * and flags keep their values.
     */
    fun clearUserData() {
        email = ""
        userUUID = ""
    }

    // Clears everything but keeps the email and the QR code retry flag
    fun clearAll() {
        // Copied into locals first, because the properties read from the same preferences that
        // clear is about to empty.
        val email = email
        val retryLoginWithQRCode = retryLoginWithQRCode
        // The two setters below open their own editors after this apply, so their writes land
        // after the clear. For example, the email survives while zmAuthToken reads as empty
        // afterwards.
        sharedPreferences.edit().clear().apply()
        this.email = email
        this.retryLoginWithQRCode = retryLoginWithQRCode
    }
}
