package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.Utils.SecurityUtils
import com.jalretia.zextrasauth.ZxAuth
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Reports every outcome through exactly one of the two handlers; a missing body parses as an empty
 * object rather than failing.
 */
class InfoRequestCallback(private val onFailureHandler: (Int?, String?) -> Unit,
                          private val onSuccessHandler: () -> Unit) : Callback {

	override fun onResponse(call: Call, response: Response) {
		/*
		Creo l'oggetto JSON per effettuare il parsing della risposta, eseguo il controllo sulla presenza di errori
		e salvo i dati ritornati dalla chiamata al server
		 */
		try {
			val jsonResponse = JSONObject(response.body?.string() ?: "{}")
			NetworkParser.manageServerResponseError(jsonResponse, {
				//Salvo i dati di getInfo
				NetworkParser.manageGetInfoResponse(jsonResponse)
				
				// A CE calling app with no stored user UUID fails with neither code nor message,
				// so the caller picks its own default.
				if(ZxAuth.callingApp.hasCEVersion() && PreferencesManager.userUUID.isEmpty()) {
					onFailureHandler(null, null)
				}
				else if(PreferencesManager.screenLockRequired == true && !SecurityUtils.isDeviceScreenLocked()) {
					/*
					Verifico se all'url scelto dall'utente il dispositivo dovrebbe installare un codice di blocco
					e verifico che l'utente l'abbia effettivamente fatto
					 */
					onFailureHandler(Enums.ResponseCodes.UNAUTHORIZED.code, ZxAuth.context.getString(R.string.unlock_code_required_info))
				}
				else {
					onSuccessHandler()
				}
			}, { errorCode, errorMsg ->
				//Senza codice d'errore uso lo status HTTP della risposta
				onFailureHandler(errorCode ?: response.code, errorMsg)
			})
		} catch (e: Exception) {
			// Any parsing or handler exception ends as a failure with no code, only the exception
			// message.
			onFailureHandler(null, e.message)
		}
	}
	
	override fun onFailure(call: Call, e: IOException) {
		onFailureHandler(null, e.message)
	}
}
