/*
 * Autosaves the draft only when the given HTML differs from savedDraftLatestHtml.
 */
package com.jalretia.iris.activities.composer

internal class DraftAutoSaveCallback(private val activity: MailComposerActivity, private val saveDraftDelay: Long) : (String?) -> Unit {
    override fun invoke(html: String?) {
        if (html != activity.savedDraftLatestHtml) activity.updateDataAndSaveDraft()

        // Reposted on every call, whether or not a save happened, after saveDraftDelay.
        activity.saveDraftHandler.postDelayed(activity.saveDraftRunnable, saveDraftDelay)
    }
}
