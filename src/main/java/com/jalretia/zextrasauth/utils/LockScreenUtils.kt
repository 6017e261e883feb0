/*
 * Reports whether the device has a secure screen lock. It uses KeyguardManager.isDeviceSecure from
 * API 23 (M) onward, and otherwise checks the pattern-lock setting or whether the keyguard is
 * secure. All checks read through the injected application context.
 */
package com.jalretia.zextrasauth.utils

import android.app.KeyguardManager
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LockScreenUtils @Inject constructor(@ApplicationContext private val appContext: Context) {

  fun isDeviceScreenLocked(): Boolean {
    // isDeviceSecure exists only from API 23, which is why older devices take the fallback branch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      isDeviceLocked()
    } else {
      isPatternSet() || isPassOrPinSet()
    }
  }

  private fun isPatternSet(): Boolean {
      val cr: ContentResolver = appContext.contentResolver
      return try {
          // A value of 1 means a pattern lock is enabled, while a missing setting is treated as no
          // pattern.
          val lockPatternEnable: Int = Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_ENABLED)
          lockPatternEnable == 1
      } catch (e: Settings.SettingNotFoundException) {
        false
      }
  }

  private fun isPassOrPinSet(): Boolean {
      val keyguardManager = appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
      // isKeyguardSecure is also true while a SIM card is locked, not only for a PIN or password.
      return keyguardManager.isKeyguardSecure
  }

  private fun isDeviceLocked(): Boolean {
    val keyguardManager = appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.isDeviceSecure
  }
}
