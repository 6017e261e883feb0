/*
 * Refreshes the HTML multipart after the editor's HTML is restored and ignores the HTML passed in.
 */
package com.jalretia.iris.activities.composer

internal class EditorHtmlRestoredCallback(private val activity: MailComposerActivity) : (String?) -> Unit {
    override fun invoke(html: String?) {
        activity.updateHtmlMultipart()
    }
}
