/*
 * Adapts a login request into a one-Boolean function: the credentials, server, QR-code flag and
 * three outcome callbacks wait until the flag arrives, then all go to NetworkManager.zxAuthLogin.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Models.OTPMethod

class LoginAction(private val email: String,
				  private val password: String,
				  private val server: String,
				  private val loginWithQRCode: Boolean,
				  private val ovSuccess: (() -> Unit),
				  private val ov2FARequired: ((ArrayList<OTPMethod>) -> Unit),
				  private val ovFailure: ((Int?, String?) -> Unit)) : (Boolean) -> Unit {

	/**
	 * The flag comes from the supported check and is passed on as jalretiaLogin.
	 */
	override fun invoke(jalretiaLogin: Boolean) {
		NetworkManager.zxAuthLogin(
			email, password, server,
			loginWithQRCode, jalretiaLogin,
			ovSuccess, ov2FARequired,
			ovFailure
		)
	}
}
