/*
 * Queues the draft for sending: marks it TO_BE_SENT, persists it, starts an undoable SEND_MAIL
 * action keyed by its uuid, then closes the composer.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.managers.persistence.UndoManager

internal class SendMessageAction(private val activity: MailComposerActivity) : () -> Unit {
    override fun invoke() {
        // The status is set before persisting so the stored copy carries it.
        activity.draft.draftStatus = EmailSenderManager.DraftStatus.TO_BE_SENT.identifier

        RealmManager.createOrUpdateMails(listOf(activity.draft))
        activity.undoManager.start(UndoManager.Action.SEND_MAIL, activity.draft.uuid)
        activity.savedDraftOnce = false
        activity.finish()
    }
}
