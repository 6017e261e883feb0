/*
 * Calls setBasicData and sets PreferencesManager.requireOTP before passing the OTP method list
 * unchanged to on2FARequired, so the caller already sees the flag set.
 */
package com.jalretia.zextrasauth.Managers.Network

import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.Models.OTPMethod

class OtpRequiredAction(private val setBasicData: (() -> Unit),
						private val on2FARequired: ((ArrayList<OTPMethod>) -> Unit)) : (ArrayList<OTPMethod>) -> Unit {
	
	override fun invoke(otpList: ArrayList<OTPMethod>) {
		setBasicData()
		PreferencesManager.requireOTP = true
		on2FARequired(otpList)
	}
}
