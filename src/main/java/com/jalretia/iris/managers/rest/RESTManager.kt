package com.jalretia.iris.managers.rest

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Const
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends the requests of the mail REST API (/zx/mail/v1) and hands their replies to [RESTParser].
 */
object RESTManager {

    /** Registers this device's push token for the signed-in user. */
    fun setFirebaseToken(firebaseToken: String) {
        val body = JSONObject()
            .put(Const.MailAPI.Token.Request.TOKEN, firebaseToken)
            .put(Const.MailAPI.Token.Request.DEVICE_TYPE, Const.MailAPI.Token.Request.DEVICE_TYPE_VALUE)
        val request = Request.Builder()
            .url(PreferencesManager.server + Const.MailAPI.ENDPOINT + Const.MailAPI.VERSION + "/token")
            .header("Cookie", "${PreferencesManager.jalretiaAuthToken};${PreferencesManager.zimbraAuthToken}")
            .post(body.toString().toRequestBody(NetworkManager.JSON))
            .build()
        NetworkManager.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val reply = response.body?.string()
                if (response.isSuccessful && reply != null) RESTParser.manageSetFirebaseTokenResponse(JSONObject(reply))
            }
        })
    }
}
