/*
 * Fills in defaults before calling onFailure: a null code becomes 0 and a null message becomes the
 * generic localized error, with no per-code texts.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.ZxAuth

class LoginSuccessFailureAction(private val onFailure: (Int, String) -> Unit) : (Int?, String?) -> Unit {

	override fun invoke(errorCode: Int?, errorMsg: String?) {
		val statusCode = errorCode ?: 0
		val error = errorMsg ?: ZxAuth.context.getString(R.string.error_generic)

		onFailure(statusCode, error)
	}
}
