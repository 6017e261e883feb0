/*
 * Reports whether the device has any screen lock, reading through ZxAuth.context, which must be
 * set before a getter is read. On API 23 and up it asks KeyguardManager.isDeviceSecure. Below that
 * it ORs a secure-settings pattern flag with isKeyguardSecure.
 */
package com.jalretia.zextrasauth.Utils

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.jalretia.zextrasauth.ZxAuth

object SecurityUtils {

    val isDeviceScreenLocked: Boolean
        get() = if (Build.VERSION.SDK_INT >= 23) isDeviceLocked else isPatternSet || isPassOrPinSet

    private val isPatternSet: Boolean
        get() {
            val cr = ZxAuth.context.contentResolver
            var ret: Int
            try {
                ret = Settings.Secure.getInt(cr, "lock_pattern_autolock")
            } catch (e: Settings.SettingNotFoundException) {
                // A missing setting counts as 0, so isPatternSet returns false instead of
                // throwing.
                ret = 0
            }

            return ret == 1
        }

    private val isPassOrPinSet: Boolean
        get() {
            val keyguardManager = ZxAuth.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return keyguardManager.isKeyguardSecure
        }

    private val isDeviceLocked: Boolean
        /**
         * isDeviceScreenLocked reads this only when SDK_INT is at least 23, which matches the
         * annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        get() {
            val keyguardManager = ZxAuth.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return keyguardManager.isDeviceSecure
        }
}
