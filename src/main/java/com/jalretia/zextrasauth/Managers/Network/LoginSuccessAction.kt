/*
 * Calls setBasicData, then ZxAuth.performOnLoginSuccess, then onSuccess, so the caller is told
 * last.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.ZxAuth

class LoginSuccessAction(private val setBasicData: () -> Unit,
						 private val onSuccess: () -> Unit) : () -> Unit {

	override fun invoke() {
		setBasicData()

		ZxAuth.performOnLoginSuccess()

		onSuccess()
	}
}
