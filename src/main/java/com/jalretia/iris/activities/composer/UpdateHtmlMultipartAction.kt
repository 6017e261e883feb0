/*
 * Editor callback that ignores the received HTML and refreshes the activity's HTML multipart.
 */
package com.jalretia.iris.Activities.Composer

class UpdateHtmlMultipartAction(private val activity: MailComposerActivity) : ((String?) -> Unit) {
    override fun invoke(html: String?) {
        activity.updateHtmlMultipart()
    }
}
