/*
 * No-argument action that opens the mail composer to decline a proposed new time for this mail,
 * which it identifies by its uuid.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

private class DeclineNewTimeAction(private val mail: Mail) : () -> Unit {
    override fun invoke() {
        // Does nothing when no activity is current.
        val currentActivity = IrisApplication.currentActivity ?: return
        Utils.showMailComposerActivity(currentActivity, Enums.ComposeEmailAction.DECLINE_NEW_TIME_PROPOSED, mail.uuid)
    }
}
