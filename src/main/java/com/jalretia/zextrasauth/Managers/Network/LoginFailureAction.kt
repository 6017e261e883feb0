/*
 * Maps a nullable error code and message to the non-null pair onFailure expects, and sends a
 * missing code as 0.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.ZxAuth

class LoginFailureAction(private val onFailure: (Int, String) -> Unit) : (Int?, String?) -> Unit {

	override fun invoke(errorCode: Int?, errorMsg: String?) {
		val error = when (errorCode) {
			// Unauthorized and not-found codes drop the server message and show a fixed localized
			// text instead.
			Enums.ResponseCodes.UNAUTHORIZED.code -> ZxAuth.context.getString(R.string.wrong_credentials)
			Enums.ResponseCodes.NOT_FOUND.code -> ZxAuth.context.getString(R.string.invalidServerURLTitle)
			else -> errorMsg ?: ZxAuth.context.getString(R.string.error_generic)
		}

		onFailure(errorCode ?: 0, error)
	}
}
