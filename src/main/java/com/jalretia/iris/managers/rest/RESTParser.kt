/*
 * Marks the Firebase token as delivered to the server, but only when the response repeats the same
 * token, user and device that are stored locally.
 */
package com.jalretia.iris.managers.rest

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.PreferencesManager
import org.json.JSONObject

object RESTParser {

    fun manageSetFirebaseTokenResponse(response: JSONObject) {
        val firebaseToken = response.optString("token", "")
        val userUUID = response.optString("user_id", "")
        val deviceID = response.optString("device_id", "")
        // Any mismatch returns early and leaves the sent flag unchanged, including a missing key,
        // which is read as an empty string.
        if (firebaseToken != PreferencesManager.firebaseToken) return
        if (userUUID != PreferencesManager.userUUID) return
        if (deviceID != IrisApplication.deviceID) return

        PreferencesManager.firebaseTokenSentToServer = true
    }

}
