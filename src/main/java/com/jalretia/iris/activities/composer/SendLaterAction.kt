/*
 * Schedules the draft by storing timestamp as autoSendTime, saving it, clearing savedDraftOnce,
 * then closing the composer.
 */
package com.jalretia.iris.activities.composer

internal class SendLaterAction(private val activity: MailComposerActivity, private val timestamp: Long) : () -> Unit {
    override fun invoke() {
        // Set before saveDraft so the saved draft carries it.
        activity.draft.autoSendTime = timestamp
        activity.saveDraft()
        activity.savedDraftOnce = false
        activity.finish()
    }
}
