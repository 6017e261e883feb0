/*
 * Holds every shared string and number used by the app's authentication code: names of its two
 * preference files, account types, keys for per-account user data and stored preferences, HTTP
 * header names, REST and SOAP endpoint paths, and the JSON field names read from or written to
 * each service. The nested objects only group keys by the store, request or response they belong
 * to. All members are compile-time constants, so they are inlined where they are used. Changing a
 * stored key's string makes values saved under the old string unreadable.
 */
package com.jalretia.zextrasauth.Utils

object Const {

    /**
     * The two preference file names and the two account types are distinct strings, so each names
     * its own store or account type.
     */
    object General {
        const val PREFS_FILENAME = "com.jalretia.zextrasauth.prefs"
        const val ACCOUNT_HISTORY_PREFS_FILENAME = "com.jalretia.account.prefs"
        const val AUTHENTICATOR_ACCOUNT_TYPE = "com.jalretia.zextrasauth"
        const val AUTHENTICATOR_ACCOUNT_TYPE_OFFLINE = "com.jalretia.zextrasauth.offline"
        /**
         * This is an Int while the mail version below is a String, so each must be compared with a
         * value of the same type.
         */
        const val JALRETIA_AUTH_MAX_VERSION_SUPPORTED = 2
        const val JALRETIA_MAIL_VERSION = "1"
    }

    /**
     * NAME, SERVER and LOGIN_WITH_QR_CODE use the same literals as the matching keys in
     * Preferences.ZxAuth, so editing one set does not change the other.
     */
    object AccountUserData {
        const val NAME = "name"
        const val SERVER = "server"
        const val LOGIN_WITH_QR_CODE = "login_with_qr_code"
        const val CALLING_APP = "calling_app"
        const val USER_ID = "user_id"
        const val CREATION_DATE = "creation_date"
    }

    object Preferences {

        /**
         * Keys for values kept under the ZxAuth group; several are paired flags such as
         * FIREBASE_TOKEN and FIREBASE_TOKEN_PASSED.
         */
        object ZxAuth {
            const val ZX_AUTH_TOKEN = "zx_auth_token"
            const val ZX_AUTH_API_VERSION = "auth_api_version"
            const val EMAIL = "email"
            const val FIREBASE_TOKEN = "firebase_token"
            const val FIREBASE_TOKEN_PASSED = "firebase_token_passed"
            const val NAME = "name"
            const val PASSWORD = "password"
            const val SERVER = "server"
            const val CARBONIO_PRO_ENABLE = "carbonio_pro_enable"
            const val NG_LICENSE_CHECKED = "ng_license_checked"
            const val ZM_AUTH_TOKEN = "zm_auth_token"
            /**
             * Same string as Team.USER_UUID, so both name one entry whenever they are used in the
             * same preferences file.
             */
            const val USER_UUID = "user_uuid"
            const val LOGIN_WITH_QR_CODE = "login_with_qr_code"
            const val REQUIRE_OTP = "require_otp"
            const val SCREEN_LOCK_REQUIRED = "screen_lock_required"
            const val LOGIN_SUCCESS = "login_success"
        }

        object Account {
            /**
             * The "account_" prefix keeps this key apart from ZxAuth.NAME, which is plain "name".
             */
            const val NAME = "account_name"
        }

        object Team {
            const val USER_UUID = "user_uuid"
            const val API_URL = "api_url"
            const val WS_URL = "ws_url"
            const val ANONYMOUS = "anonymous"
            const val API_VERSION = "api_version"
            const val CAPABILITIES_CHANGED = "capabilities_changed"
        }
    }

    /**
     * HTTP header names are compared without regard to case, so the lowercase spellings of
     * SET_COOKIE and REFERER still match servers' headers.
     */
    object HttpHeader {
        const val MOBILE_APP = "MobileApp"
        const val CONTENT_TYPE = "Content-Type"
        const val CONTENT_TYPE_JSON = "application/json"
        const val SET_COOKIE = "set-cookie"
        const val COOKIE = "Cookie"
        const val REFERER = "referer"
        const val X_SERVICE = "X-Service"
        const val X_DEVICE_ID = "X-Device-Id"
        const val X_DEVICE_MODEL = "X-Device-Model"
        const val USER_AGENT = "User-Agent"
    }

    object Endpoint {
        /**
         * Has no trailing slash, so appending a version number directly gives a path such as
         * "/v2".
         */
        const val VERSION_API = "/v"
        const val MYSELF = "/myself"
        const val MYSELF_PICTURE = "/myself/picture"
        /**
         * The three user paths end in a slash, so an id, email or picture key appended to them
         * needs no separator.
         */
        const val USER_PICTURE = "/user/picture/"
        const val USER_ID = "/user/id/"
        const val USER_EMAIL = "/user/email/"
        const val VALIDATE = "/otp/validate"
        const val LOGIN_STANDARD = "/login"
        const val SUPPORTED = "/supported"
        const val ZX_AUTH = "/zx/auth"
    }

    /**
     * Field names of the auth API's JSON bodies; responses use camelCase while the Login.Request
     * keys below use snake_case.
     */
    object JalretiaAuthAPI {
        object Supported {
            object Response {
                const val MIN_API = "minApiVersion"
                const val MAX_API = "maxApiVersion"
                const val AUTH_METHODS = "authMethods"
                const val DOMAIN = "domain"
                const val SYSTEM_TYPE = "systemType"
                const val TWO_FACTORS_ENABLED = "twoFactorsEnabled"
            }
        }

        object Login {
            object Response {
                /**
                 * Key "2FA" in the login response; its Otp entries are read through the ID and
                 * LABEL keys below.
                 */
                const val TWO_FACTOR = "2FA"
                const val OTP = "otp"
                const val USER = "user"
                const val USER_ID = "userId"
                const val DISPLAY_NAME = "displayName"

                object Otp {
                    const val ID = "id"
                    const val LABEL = "label"
                }
            }

            object Request {
                const val AUTH_ENDPOINT = "auth_endpoint"
                const val AUTH_METHOD = "auth_method"
                const val AUTH_PAYLOAD = "auth_payload"
                const val URL = "url"
                const val USER = "user"
                const val PASSWORD = "password"
            }
        }

        object MySelf {
            object Response {
                const val USER = "user"
            }
        }

        object UserInfo {
            object Response {
                const val USER_ID = "userId"
                const val GUEST = "guest"
                const val PRIMARY_EMAIL = "primaryEmail"
                const val DISPLAY_NAME = "displayName"
                const val PICTURE_PRESENT = "picturePresent"
                const val LAST_SEEN = "lastSeen"
            }
        }
    }

    /**
     * The login, info and license endpoints share the "/service/soap/" prefix, while API points to
     * a different path.
     */
    object Zimbra {
        object Endpoint {
            const val API = "/zx/ws-drive"
            const val LOGIN = "/service/soap/AuthRequest"
            const val GET_INFO_REQ = "/service/soap/GetInfoRequest"
            const val CHECK_LICENSE = "/service/soap/CheckLicense"
        }

        object Response {
            const val BODY = "Body"
            const val FAULT = "Fault"
            const val GET_INFO_RESPONSE = "GetInfoResponse"
            /**
             * The prefix ends with '=', so removing it from a cookie string leaves only the token
             * value.
             */
            const val COOKIE_PREFIX = "ZM_AUTH_TOKEN="
            const val ERROR = "Error"
            /**
             * Fault codes that compare against the value read under CODE in a SOAP fault.
             */
            const val AUTH_EXPIRED = "service.AUTH_EXPIRED"
            const val AUTH_REQUIRED = "service.AUTH_REQUIRED"
            const val CODE = "Code"
            const val DETAIL = "Detail"

            object GetInfoResponse {
                const val ID = "id"
                const val USED_QUOTA = "used"
                const val IDENTITIES = "identities"
                const val ATTRIBUTES = "attrs"
                const val PREFS = "prefs"
                const val DATA_SOURCES = "dataSources"
                const val SIGNATURES = "signatures"

                object Preferences {
                    const val DISPLAY_NAME = "zimbraPrefFromDisplay"
                    /**
                     * Preferences.VALUE and Attributes.VALUE are both "_attrs", so the same key
                     * reads the attribute map in either section.
                     */
                    const val VALUE = "_attrs"
                }

                object Attributes {
                    const val VALUE = "_attrs"
                    const val REQUIRE_DEVICE_LOCK = "zimbraDeviceLockWhenInactive"
                }
            }
        }
    }

    /**
     * Login and logout paths plus the request and response keys of the team login exchange.
     */
    object TeamLogin {
        object Endpoint {
            const val TEAM_LOGIN = "/zx/team/login"
            const val TEAM_LOGOUT = "/zx/team/logout"
        }

        object Request {
            const val DEVICE_ID = "device_id"
            const val DEVICE_TYPE = "device_type"
            /**
             * MIN_API and MAX_API send the version range the client accepts; the server answers
             * with the one it picked under Response.API_VERSION.
             */
            const val MIN_API = "min_api_version"
            const val MAX_API = "max_api_version"
            const val NAME = "name"
            const val EMAIL = "email"
            const val PSW = "password"
            const val AUTH_METHOD = "auth_method"
            const val AUTO_JOIN = "auto_join"
            const val CAPABILITIES = "capabilities"
            const val FIREBASE_TOKEN = "firebase_token"
        }

        object Response {
            const val API_VERSION = "selected_api_version"
            const val API_URL = "public_api_url"
            const val WS_URL = "public_ws_url"
            const val AUTH_TOKEN = "auth_token"
            const val USER_INFO = "user_info"
            const val CAPABILITIES = "capabilities"

            object AuthToken {
                /**
                 * Key of the cookie inside the object found under AUTH_TOKEN.
                 */
                const val COOKIE = "cookie"
            }

            object UserInformations {
                /**
                 * The user id is read from the key "id", not "uuid".
                 */
                const val UUID = "id"
                const val EMAIL = "email"
                const val STATUS_MSG = "status_message"
                const val NAME = "name"
                const val IMAGE_URL = "image_url"
                const val PRESENCE = "presence"
                const val FILE_ORDER = "file_order"
                const val FIRST_SETUP = "first_setup"

                object Presence {
                    const val TYPE = "type"
                    const val LAST_SEEN = "last_seen"
                }
            }
        }
    }
}
