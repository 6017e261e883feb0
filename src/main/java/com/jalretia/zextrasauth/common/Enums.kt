/*
 * Lists the sibling apps this auth library can reach, each tied to a package name and the content
 * URI of its auth provider, and the HTTP status codes the library tells apart. The predicate
 * methods sort the sixteen app constants by product (team, chats, mail, drive, files) and by build
 * flavour (release, development, offline). Each constant falls in exactly one flavour group. The
 * companion's jalretiaApps uses the calling app's flavour from ZxAuthConfig to choose which
 * siblings are visible.
 */
package com.jalretia.zextrasauth.common

import android.net.Uri
import com.jalretia.zextrasauth.ZxAuthConfig

object Enums {
    /**
     * value is the app's package name, and contentUri is the content URI of that app's auth
     * provider.
     */
    enum class JalretiaApps(val value: String, val contentUri: Uri) {
        TEAM("com.jalretia.team", Uri.parse("content://com.jalretia.team.JalretiaAuth.Provider/JalretiaAuth")),
        CHATS("com.jalretia.chats", Uri.parse("content://com.jalretia.chats.JalretiaAuth.Provider/JalretiaAuth")),
        FILES("com.jalretia.files", Uri.parse("content://com.jalretia.files.JalretiaAuth.Provider/JalretiaAuth")),
        DRIVE("com.jalretia.drive", Uri.parse("content://com.jalretia.drive.JalretiaAuth.Provider/JalretiaAuth")),
        MAIL("com.jalretia.iris", Uri.parse("content://com.jalretia.iris.JalretiaAuth.Provider/JalretiaAuth")),
        TEAM_DEV("com.jalretia.team.development", Uri.parse("content://com.jalretia.team.development.JalretiaAuth.Provider/JalretiaAuth")),
        CHATS_DEV("com.jalretia.chats.development", Uri.parse("content://com.jalretia.chats.development.JalretiaAuth.Provider/JalretiaAuth")),
        FILES_DEV("com.jalretia.files.development", Uri.parse("content://com.jalretia.files.development.JalretiaAuth.Provider/JalretiaAuth")),
        DRIVE_DEV("com.jalretia.drive.development", Uri.parse("content://com.jalretia.drive.development.JalretiaAuth.Provider/JalretiaAuth")),
        MAIL_DEV("com.jalretia.iris.development", Uri.parse("content://com.jalretia.iris.development.JalretiaAuth.Provider/JalretiaAuth")),
        TEAM_OFFLINE("com.jalretia.team.offline", Uri.parse("content://com.jalretia.team.offline.JalretiaAuth.Provider/JalretiaAuth")),
        CHATS_OFFLINE("com.jalretia.chats.offline", Uri.parse("content://com.jalretia.chats.offline.JalretiaAuth.Provider/JalretiaAuth")),
        FILES_OFFLINE("com.jalretia.files.offline", Uri.parse("content://com.jalretia.files.offline.JalretiaAuth.Provider/JalretiaAuth")),
        DRIVE_OFFLINE("com.jalretia.drive.offline", Uri.parse("content://com.jalretia.drive.offline.JalretiaAuth.Provider/JalretiaAuth")),
        MAIL_OFFLINE("com.jalretia.iris.offline", Uri.parse("content://com.jalretia.iris.offline.JalretiaAuth.Provider/JalretiaAuth")),
        /**
         * AUTH_PLAYGROUND belongs to no product group and is not release or development. Of the
         * predicates, only isOffline returns true for it.
         */
        AUTH_PLAYGROUND("com.jalretia.zextrasauthplayground", Uri.parse("content://com.jalretia.zextrasauthplayground.offline.JalretiaAuth.Provider/JalretiaAuth"));

        fun isTeam(): Boolean { return this == TEAM || this == TEAM_DEV || this == TEAM_OFFLINE }
        fun isChats(): Boolean { return this == CHATS || this == CHATS_DEV || this == CHATS_OFFLINE }
        fun isMail(): Boolean { return this == MAIL || this == MAIL_DEV || this == MAIL_OFFLINE }
        fun isDrive(): Boolean { return this == DRIVE || this == DRIVE_DEV || this == DRIVE_OFFLINE }
        fun isFiles(): Boolean { return this == FILES || this == FILES_DEV || this == FILES_OFFLINE }
        /**
         * Release, development and offline groups hold five, five and six constants, which covers
         * all sixteen with no overlap.
         */
        fun isRelease(): Boolean { return this == TEAM || this == CHATS || this == FILES || this == DRIVE || this == MAIL}
        fun isDevelopment(): Boolean { return this == TEAM_DEV || this == CHATS_DEV || this == FILES_DEV || this == DRIVE_DEV || this == MAIL_DEV}
        fun isOffline(): Boolean { return this == TEAM_OFFLINE || this == CHATS_OFFLINE || this == FILES_OFFLINE || this == DRIVE_OFFLINE || this == MAIL_OFFLINE || this == AUTH_PLAYGROUND}
        /**
         * True for mail, files and chats in any flavour. For example, CHATS_DEV and MAIL_OFFLINE
         * give true, while TEAM, DRIVE_OFFLINE and AUTH_PLAYGROUND give false.
         */
        fun hasCEVersion(): Boolean { return isMail() || isFiles() || isChats() }

        companion object {
            /**
             * Recomputed on each read from ZxAuthConfig.callingApp. A development caller sees both
             * release and development apps (ten entries); an offline caller sees only the six
             * offline ones; anything else sees the five release apps.
             */
            val jalretiaApps get() = if (ZxAuthConfig.callingApp.isDevelopment()) arrayOf(TEAM, CHATS, FILES, DRIVE, MAIL, TEAM_DEV, CHATS_DEV, FILES_DEV, DRIVE_DEV, MAIL_DEV)
            else if (ZxAuthConfig.callingApp.isOffline()) arrayOf(TEAM_OFFLINE, CHATS_OFFLINE, FILES_OFFLINE, DRIVE_OFFLINE, MAIL_OFFLINE, AUTH_PLAYGROUND)
            else arrayOf(TEAM, CHATS, FILES, DRIVE, MAIL)
        }
    }
    /**
     * Maps each named outcome to its HTTP status number; 202 is the code singled out for a
     * two-factor step.
     */
    enum class ResponseCodes(val code: Int) {
        SUCCESS(200),
        TWO_FACTOR_AUTHENTICATION(202),
        UNAUTHORIZED(401),
        PAYMENT_REQUIRED(402),
        FORBIDDEN(403),
        NOT_FOUND(404)
    }
}
