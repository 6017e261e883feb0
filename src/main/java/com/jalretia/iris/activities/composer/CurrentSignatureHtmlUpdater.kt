/*
 * Stores the received signature HTML on the composer activity, null included.
 */
package com.jalretia.iris.activities.composer

internal class CurrentSignatureHtmlUpdater(private val activity: MailComposerActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.currentSignatureHTML = it
    }
}
