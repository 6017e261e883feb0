/*
 * Handles the HTTP reply to a user-data request. On success, the JSON "user" object is parsed by
 * NetworkParser into a JalretiaUser and given to onSuccessHandler. HTTP errors, transport errors
 * and JSON errors go to onFailureHandler as a message.
 */
package com.jalretia.zextrasauth.Managers.Network

import android.util.Log
import com.jalretia.zextrasauth.Models.JalretiaUser
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class MySelfDataCallback(private val onSuccessHandler: (JalretiaUser) -> Unit,
						 private val onFailureHandler: (String) -> Unit) : Callback {

	override fun onResponse(call: Call, response: Response) {
		//Verifico che la risposta sia valida
		Log.e("ZxAuthNetwork", "GET getMySelfData response: $response")
		if (response.isSuccessful) {
			// A missing body ends the call with neither handler invoked.
			val body = response.body?.string() ?: return //Stringa da passare al parsing

			//Creo l'oggetto JSON per effettuare il parsing della risposta
			val user: JalretiaUser
			try {
				val jsonResponse = JSONObject(body)
				
				// JSON with no "user" key also returns without calling either handler.
				if(!jsonResponse.has("user")) return
				user = NetworkParser.manageUserData(jsonResponse.getJSONObject("user"))
			} catch (e: JSONException) {
				onFailureHandler(e.message ?: "")
				return
			}
			onSuccessHandler(user)
		}
		else {
			onFailureHandler(response.message)
		}
	}
	
	override fun onFailure(call: Call, e: IOException) {
		onFailureHandler(e.message ?: "")
	}
}
