package com.jalretia.zextrasauth.Managers.Network

import android.util.Log
import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.ZxAuth
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class SupportedCallback(private val onLoginFailureHandler: (Int?, String?) -> Unit,
						private val onNotSupportedHandler: () -> Unit,
						private val onSupportedHandler: (Boolean) -> Unit) : Callback {

	override fun onResponse(call: Call, response: Response) {
		// Controllo se il metodo di autenticazione password è supportato dal server
		//Creo l'oggetto JSON per effettuare il parsing della risposta
		val jsonResponse: JSONObject?
		try {
			jsonResponse = JSONObject(response.body?.string() ?:"")
			// True only for a mail app on a server that sends no systemType; any systemType resets
			// it to false.
			var onlyEmail = ZxAuth.callingApp.isMail()
			
			if (jsonResponse.has("systemType")) {
				val systemType = jsonResponse.getString("systemType").lowercase()
				
				// Mail accepts "jalretia" or "carbonio", Files and Chats accept only "carbonio";
				// other apps accept any systemType.
				if((ZxAuth.callingApp.isMail() && systemType != "jalretia") || ZxAuth.callingApp.isFiles() || ZxAuth.callingApp.isChats()) {
					if (systemType != "carbonio") {
						onLoginFailureHandler(null, ZxAuth.context.getString(R.string.error_no_jalretia_services))
						return
					}
				}
				onlyEmail = false
			}
			
			//Controllo che siano presenti tutte le informazioni
			if (jsonResponse.has("minApiVersion") && jsonResponse.has("maxApiVersion") && jsonResponse.has("authMethods")) {
				val minApiVersion = jsonResponse.getInt("minApiVersion")
				val maxApiVersion = jsonResponse.getInt("maxApiVersion")
				val authMethods = jsonResponse.getJSONArray("authMethods")

				// A server whose minimum exceeds 2 cannot talk to this client, e.g. min 3 fails
				// even if max is 5.
				if (minApiVersion > 2) { //La versione 2 è la massima supportata dal client
					Log.e("ZxAuthNetwork", "Current auth version is not supported from server")
					onNotSupportedHandler()
					return
				}

				// Clamped to the client maximum: max 4 stores 2, max 1 stores 1.
				PreferencesManager.zxAuthApiVersion = kotlin.math.min(maxApiVersion, 2)

				val methodsLength = authMethods.length()

				if (methodsLength > 0) {
					var currentIndex = 0
					do {
						// Non-string entries become null and are skipped.
						val actMethod = authMethods.get(currentIndex) as? String
						++currentIndex

						if (actMethod == "password") {
							onSupportedHandler(onlyEmail)
							return
						}
					}
					while (currentIndex < methodsLength)
				}
			}
		} catch (e: JSONException) {}

		// Reached on JSON errors, missing fields, an empty method list or no "password" entry.
		onNotSupportedHandler()
	}

	override fun onFailure(call: Call, e: IOException) {
		onNotSupportedHandler()
	}
}
