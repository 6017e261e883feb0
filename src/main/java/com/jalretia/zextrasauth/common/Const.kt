/*
 * Holds the fixed strings and numbers the library shares as compile-time constants, grouped into
 * nested objects by use. The ZxAuth and Whitelabeling values are the SharedPreferences keys that
 * PreferencesDao reads and writes in the file named by PREFS_FILENAME. Renaming a key string
 * orphans any data already saved under the old one.
 */
package com.jalretia.zextrasauth.common

object Const {
    object General {
        /**
         * PreferencesDao opens the preferences file under this name, so changing it starts from a
         * new, empty file.
         */
        const val PREFS_FILENAME = "com.jalretia.zextrasauth.prefs"
        const val JALRETIA_AUTH_MAX_VERSION_SUPPORTED = 3
    }

    object Preferences {
        object ZxAuth {
            const val LOGIN_SUCCESS = "login_success"
            const val EMAIL = "email"
            const val USER_UUID = "user_uuid"
            const val PASSWORD = "password"
            const val SERVER = "server"
            const val NAME = "name"
            const val LOGIN_WITH_QR_CODE = "login_with_qr_code"
            const val TWO_FACTORY_NEED = "two_factory_need"
            const val ZX_AUTH_TOKEN = "zx_auth_token"
            const val ZM_AUTH_TOKEN = "zm_auth_token"
            /**
             * The stored key string differs from the constant's name; keep the string as it is,
             * because saved values are looked up by it.
             */
            const val ZX_AUTH_API_VERSION = "auth_api_version"
            const val SCREEN_LOCK_REQUIRED = "screen_lock_required"
            const val SYSTEM_TYPE = "system_type"
            const val RETRY_LOGIN_WITH_QR_CODE = "retry_login_with_qr_code"
        }

        object Whitelabeling {
            const val PRIMARY_COLOR_HEX = "primary_color_hex_pref"
            const val LOGO_URL = "logo_url_pref"
        }
    }

    object HttpHeader {
        const val COOKIE = "Cookie"
        const val USER_AGENT = "User-Agent"
        const val SET_COOKIE = "set-cookie"
        const val X_SERVICE = "X-Service"
        const val MOBILE_APP = "MobileApp"
        const val X_DEVICE_ID = "X-Device-Id"
        const val X_DEVICE_MODEL = "X-Device-Model"
    }
}
