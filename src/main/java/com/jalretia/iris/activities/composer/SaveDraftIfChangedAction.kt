/*
 * Editor HTML callback that saves a draft only when the HTML differs from savedDraftLatestHtml.
 */
package com.jalretia.iris.Activities.Composer

class SaveDraftIfChangedAction(
    private val activity: MailComposerActivity,
    private val saveDraftDelay: Long
) : ((String?) -> Unit) {
    override fun invoke(html: String?) {
        if (html != activity.savedDraftLatestHtml)
            activity.updateDataAndSaveDraft()
        // This is posted whether or not anything changed, so the next check is scheduled either
        // way.
        activity.saveDraftHandler.postDelayed(
            activity.saveDraftRunnable,
            saveDraftDelay
        )
    }
}
