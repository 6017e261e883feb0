/*
 * Editor HTML callback that stores the received signature HTML, which may be null, as
 * currentSignatureHTML.
 */
package com.jalretia.iris.Activities.Composer

class SetCurrentSignatureHtml(private val activity: MailComposerActivity) : ((String?) -> Unit) {
    override fun invoke(signatureHtml: String?) {
        activity.currentSignatureHTML = signatureHtml
    }
}
