/*
 * Turns server replies from the login, team-login, user and GetInfo calls into stored state,
 * mostly writing through PreferencesManager. The user-data parser is the exception: it fills the
 * JalretiaUser object instead. Results go back to callers through lambdas rather than return
 * values. Login and fault parsing catch JSONException and report failure through their callbacks;
 * the team-login and GetInfo parsers do not, so malformed input raises an exception in the caller.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.Models.OTPMethod
import com.jalretia.zextrasauth.Models.JalretiaUser
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.ZxAuth
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object NetworkParser {

  private const val TAG = "NetworkParser"

  /**
   * Calls onCompletion with logged true only when a ZX_AUTH_TOKEN set-cookie header was seen; a
   * JSON body alone never marks the user as logged in.
   */
  fun manageZxAuthLoginResponse(response: Response, onCompletion: (logged: Boolean, require2FA: Boolean, providedOTPs: ArrayList<OTPMethod>) -> Unit) {
    // A non-2xx reply is reported as (false, false, empty) without reading the body.
    if (!response.isSuccessful) {
      onCompletion(false, false, arrayListOf())
      return
    }

    try {
      // A null or empty body becomes "", which JSONObject rejects with a JSONException, so it ends
      // in the catch below.
      val responseJson = JSONObject(response.body?.string() ?: "")

      var isLogged = false
      val providedOTPList = arrayListOf<OTPMethod>()

      // Header names are compared case-insensitively, so any casing of "set-cookie" is matched.
      for ((first, second) in response.headers) {
        if (first.equals("set-cookie", ignoreCase = true) && second.contains("ZX_AUTH_TOKEN")) {
          // Stores the cookie from its name up to the first semicolon of the header, so
          // "ZX_AUTH_TOKEN=abc; Path=/" becomes "ZX_AUTH_TOKEN=abc". A header with no semicolon
          // keeps the rest of the header from the cookie name.
          PreferencesManager.zxAuthToken =
            second.substring(second.indexOf("ZX_AUTH_TOKEN")).substringBefore(";")
          isLogged = true
        }
        // The ZM token is stored for later use but does not affect isLogged.
        if (first.equals("set-cookie", ignoreCase = true) && second.contains("ZM_AUTH_TOKEN")) {
          PreferencesManager.zmAuthToken =
            second.substring(second.indexOf("ZM_AUTH_TOKEN")).substringBefore(";")
        }
      }

      // Only keys that are present overwrite the stored values; an absent key keeps whatever was
      // saved before.
      if (responseJson.has("user")) {
        val userData = responseJson.getJSONObject("user")

        if (userData.has("userId")) {
          PreferencesManager.userUUID = userData.getString("userId")
        }
        if (userData.has("displayName")) {
          PreferencesManager.fullName = userData.getString("displayName")
        }
      }

      if (responseJson.has("otp")) {
        val otpsJsonArray: JSONArray = responseJson.getJSONArray("otp")
        if (otpsJsonArray.length() > 0) {
          for (i in 0 until otpsJsonArray.length()) {
            // Each array element must be an object for this cast to succeed.
            val otpJSONObject = otpsJsonArray.get(i) as JSONObject
            // Entries missing either id or label are skipped, so the list can be shorter than the
            // array.
            if (otpJSONObject.has("id") && otpJSONObject.has("label")) {
              providedOTPList.add(
                OTPMethod(
                  otpJSONObject.getString("id"),
                  otpJSONObject.getString("label")
                )
              )
            }
          }
        }
      }

      // When the "2FA" key is absent, the reply counts as not requiring two-factor auth.
      if (responseJson.has("2FA")) {
        val isTwoFactorAuthNeeded = responseJson.getBoolean("2FA")

        onCompletion(isLogged, isTwoFactorAuthNeeded, providedOTPList)
      } else onCompletion(isLogged, false, providedOTPList)
    } catch (e: JSONException) {
      // Parse failures report (false, false, empty), but any tokens and user fields already
      // written above stay stored.
      onCompletion(false, false, arrayListOf())
    }
  }

  /**
   * Required keys are read with get*, so a missing user_info, selected_api_version, capabilities,
   * auth_token or URL throws JSONException to the caller.
   */
  fun manageTeamLogin(response: JSONObject) {
    val userInfo = response.getJSONObject("user_info")
    val apiVersion = response.getInt("selected_api_version")

    val capabilitiesRelatedToUser = response.getJSONObject("capabilities")
    for (key in capabilitiesRelatedToUser.keys()) {
      // Only Boolean, Int and String values are copied into shared preferences under their own
      // key; other types, such as nested objects or decimals, are skipped.
      when (val capabilityValue = capabilitiesRelatedToUser[key]) {
        is Boolean -> PreferencesManager.sharedPreferences.edit().putBoolean(key, capabilityValue)
          .apply()
        is Int -> PreferencesManager.sharedPreferences.edit().putInt(key, capabilityValue).apply()
        is String -> PreferencesManager.sharedPreferences.edit().putString(key, capabilityValue)
          .apply()
      }
    }


    // Plan capabilities are read only for API version 2 and up, and they overwrite any same-named
    // key written by the loop above.
    if (apiVersion > 1) {
      val capabilitiesRelatedToCurrentUserPlan = userInfo.getJSONObject("capabilities")
      var capabilitiesChanged = false

      for (key in capabilitiesRelatedToCurrentUserPlan.keys()) {
        when (val capabilityValue = capabilitiesRelatedToCurrentUserPlan[key]) {
          is Boolean -> {
            // Only Boolean keys can set the flag, and once it is true it stays true. The
            // comparison is against the value stored at this moment, using the incoming value as
            // the default, so a key never stored before counts as unchanged. For example, stored
            // false with incoming true sets the flag.
            if (!capabilitiesChanged) {
              capabilitiesChanged =
                PreferencesManager.sharedPreferences.getBoolean(key, capabilityValue) != capabilityValue
            }
            PreferencesManager.sharedPreferences.edit()
              .putBoolean(key, capabilityValue).apply()
          }
          is Int -> PreferencesManager.sharedPreferences.edit().putInt(key, capabilityValue).apply()
          is String -> PreferencesManager.sharedPreferences.edit()
            .putString(key, capabilityValue).apply()
        }
      }
      // The flag is written only when it differs, so it is reset to false when no Boolean plan
      // capability changed on this login.
      if (capabilitiesChanged != PreferencesManager.teamCapabilitiesChanged)
        PreferencesManager.teamCapabilitiesChanged = capabilitiesChanged
    }

    PreferencesManager.zmAuthToken = response.getJSONObject("auth_token").getString("cookie")
    PreferencesManager.teamUserUUID = userInfo.getString("id")

    // Version 16 is mapped to the v15 API and WebSocket endpoints
    if (apiVersion == 16) {
      PreferencesManager.teamApiVersion = 15
      PreferencesManager.teamApiURL = "${
        response.getString("public_api_url").removeSuffix("/$apiVersion")
      }/v15"
      PreferencesManager.teamWebSocketURL = "${
        response.getString("public_ws_url").removeSuffix("/$apiVersion")
      }/15"
    } else {
      // The suffix is stripped before "/v<version>" is appended, so both "base/3" and "base"
      // become "base/v3"; the WebSocket URL is stored as received.
      PreferencesManager.teamApiVersion = apiVersion
      PreferencesManager.teamApiURL = "${
        response.getString("public_api_url").removeSuffix("/$apiVersion")
      }/v$apiVersion"
      PreferencesManager.teamWebSocketURL = response.getString("public_ws_url")
    }

    // True only if a Firebase token was already stored when this login completed.
    PreferencesManager.teamFirebaseTokenPassedInLogin =
      PreferencesManager.teamFirebaseToken.isNotEmpty()

  }

  /**
   * Fills the shared JalretiaUser object and returns that same object; keys absent from the reply
   * leave earlier values in place.
   */
  fun manageUserData(
    userResponse: JSONObject
  ): JalretiaUser {
    if (userResponse.has("userId"))
      JalretiaUser.userId = userResponse.getString("userId")
    if (userResponse.has("primaryEmail"))
      JalretiaUser.primaryEmail = userResponse.getString("primaryEmail")
    if (userResponse.has("displayName"))
      JalretiaUser.displayName = userResponse.getString("displayName")
    if (userResponse.has("picturePresent"))
      JalretiaUser.picturePresent = userResponse.getBoolean("picturePresent")
    if (userResponse.has("guest"))
      JalretiaUser.guest = userResponse.getString("guest")

    if (userResponse.has("lastSeen"))
      JalretiaUser.lastSeen = userResponse.getLong("lastSeen")

    return JalretiaUser
  }

  /**
   * Walks Body → Fault → Detail → Error → Code. A Body without Fault means success. Only
   * AUTH_EXPIRED or AUTH_REQUIRED yields UNAUTHORIZED with the wrong-credentials message. Every
   * other code, any missing level, or a parse error yields failureCode(null, null).
   */
  fun manageServerResponseError(
      jsonResponse: JSONObject,
      successCode: () -> Unit,
      failureCode: (httpCode: Int?, errorMessage: String?) -> Unit
  ) {
    try {
      // A reply with no Body at all is treated as a failure, not as a success.
      if (jsonResponse.has("Body")) {
        val jsonBody = jsonResponse.getJSONObject("Body")
        if (!jsonBody.has("Fault")) {
          successCode()
        } else {
          val faultObject = jsonBody.getJSONObject("Fault")
          if (faultObject.has("Detail")) {
            val detailObject = faultObject.getJSONObject("Detail")
            if (detailObject.has("Error")) {
              val errorObject = detailObject.getJSONObject("Error")
              if (errorObject.has("Code")) {
                when (errorObject.getString("Code")) {
                  "service.AUTH_EXPIRED", "service.AUTH_REQUIRED" -> failureCode(
                      Enums.ResponseCodes.UNAUTHORIZED.code,
                      ZxAuth.context.getString(R.string.wrong_credentials)
                  )
                  else -> failureCode(null, null)
                }
              } else
                failureCode(null, null)
            } else
              failureCode(null, null)
          } else
            failureCode(null, null)
        }
      } else
        failureCode(null, null)
    } catch (e: JSONException) {
      failureCode(null, null)
    }
  }

  /**
   * Missing levels are skipped without error, but a value of the wrong type makes getString or
   * getBoolean throw to the caller.
   */
  fun manageGetInfoResponse(jsonResponse: JSONObject) {
    if (jsonResponse.has("Body")) {
      val jsonBody = jsonResponse.getJSONObject("Body")

      if (jsonBody.has("GetInfoResponse")) {
        val jsonInfoResponse: JSONObject = jsonBody.getJSONObject("GetInfoResponse")

        // The GetInfo id fills userUUID only for a CE calling app and only if nothing is stored
        // yet, so a userId saved at login takes precedence.
        if (ZxAuth.callingApp.hasCEVersion() && PreferencesManager.userUUID.isEmpty() && jsonInfoResponse.has(
                "id"
            )
        ) {
          PreferencesManager.userUUID = jsonInfoResponse.getString("id")
        }

        if (jsonInfoResponse.has("prefs")) {
          val jsonPreferences = jsonInfoResponse.getJSONObject("prefs")

          // The display name sits under prefs._attrs, while the lock setting below sits under
          // attrs._attrs.
          if (jsonPreferences.has("_attrs")) {
            val jsonAttributes = jsonPreferences.getJSONObject("_attrs")

            if (jsonAttributes.has("zimbraPrefFromDisplay")) {
              PreferencesManager.fullName = jsonAttributes.getString("zimbraPrefFromDisplay")
            }
          }
        }

        if (jsonInfoResponse.has("attrs")) {
          val jsonAttributes = jsonInfoResponse.getJSONObject("attrs")

          if (jsonAttributes.has("_attrs")) {
            val jsonAttributes1 = jsonAttributes.getJSONObject("_attrs")
            if (jsonAttributes1.has("zimbraDeviceLockWhenInactive")) {
              PreferencesManager.screenLockRequired =
                jsonAttributes1.getBoolean("zimbraDeviceLockWhenInactive")
            }
          }
        }
      }
    }
  }
}
