/*
 * Refreshes the activity's HTML multipart on each editor HTML change and ignores the HTML itself.
 */
package com.jalretia.iris.activities.composer

internal class EditorHtmlChangedCallback(private val activity: MailComposerActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.updateHtmlMultipart()
    }
}
