/*
 * Launches the library's login and two-factor screens from the given activity, or from
 * ZxAuth.context when none is given. Both launches use CLEAR_TASK with NEW_TASK, so the new screen
 * replaces the current task. Each launch is skipped when the caller is already one of the three
 * login screens; only startLoginActivity can override this with forceShow.
 */
package com.jalretia.zextrasauth.Utils

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import com.jalretia.zextrasauth.Activities.LoginActivity
import com.jalretia.zextrasauth.Activities.QRLoginActivity
import com.jalretia.zextrasauth.Activities.TwoFactorsLoginActivity
import com.jalretia.zextrasauth.Managers.ConversationProgressInterface
import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.Models.OTPMethod
import com.jalretia.zextrasauth.ZxAuth

object ZxAuthUI {
    var conversationProgressInterface: ConversationProgressInterface? = null
    var backgroundDrawable: Drawable? = null



    fun startLoginActivity(currentActivity: Activity?, forceShow: Boolean) {
        if (forceShow || (currentActivity !is LoginActivity && currentActivity !is QRLoginActivity && currentActivity !is TwoFactorsLoginActivity)) {
            val newActivity = Intent(currentActivity ?: ZxAuth.context, LoginActivity::class.java)
            newActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // The extra is true only when stored preferences require a screen lock and the device
            // has none. For example, required=true and locked=false gives true. The value is read
            // before the preferences are cleared on the next step.
            newActivity.putExtra("EXTRA_SHOW_PIN_REQUIRED", PreferencesManager.getScreenLockRequired() && !SecurityUtils.isDeviceScreenLocked)
            PreferencesManager.clearSharedPreferences()
            ZxAuth.onLoginPageShowedCode()
            // With a null activity, the launch falls back to ZxAuth.context; NEW_TASK is set,
            // which a non-activity context needs to start an activity.
            currentActivity?.startActivity(newActivity) ?: run { ZxAuth.context.startActivity(newActivity) }
        }
    }





    fun startTwoFactorsActivity(currentActivity: Activity? = null, otpList: ArrayList<OTPMethod>) {
        // A null currentActivity passes this check, because null is no instance of any class.
        // There is no forceShow here, so a login screen already in front always blocks the launch.
        if (currentActivity !is LoginActivity && currentActivity !is QRLoginActivity && currentActivity !is TwoFactorsLoginActivity) {
            val newActivity = Intent(currentActivity ?: ZxAuth.context, TwoFactorsLoginActivity::class.java)
            newActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            newActivity.putExtra("fromLoginActivity", false)
            // The list travels as a parcelable array-list extra, so OTPMethod has to be
            // Parcelable.
            newActivity.putParcelableArrayListExtra("otpList", otpList)
            currentActivity?.startActivity(newActivity) ?: run { ZxAuth.context.startActivity(newActivity) }
        }
    }
}
