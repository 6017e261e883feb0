/*
 * Picks which login to run instead, checked in a fixed order: a QR-code login fails, team apps use
 * teamLogin with the password method, and every other app uses zimbraLogin.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.ZxAuth

class LoginFallbackAction(private val loginWithQRCode: Boolean,
						  private val ovFailure: (Int?, String?) -> Unit,
						  private val email: String,
						  private val password: String,
						  private val server: String,
						  private val ovSuccess: (() -> Unit)) : () -> Unit {

	override fun invoke() {
		if(loginWithQRCode) {
			// A QR-code login is not retried with the password; it only reports failure with no
			// code and no message.
			ovFailure(null, null)
		}
		else if (ZxAuth.callingApp.isTeam()) {
			//Continuo con la normale chiamata al backend
			NetworkManager.teamLogin(
				email, password, server,
				Enums.TeamAuthMethods.PASSWORD,
				ovSuccess, ovFailure
			)
		}
		else {
			//Se zxAuth non è supportato eseguo la zimbraLogin
			NetworkManager.zimbraLogin(
				email, password, server,
				ovSuccess, ovFailure
			)
		}
	}
}
