/*
 * Inserts signature HTML into the editor's current content and reports to ovCompletionBlock: true
 * once the editor has applied the new HTML, false when the current HTML is null.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.R
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums

internal class SignatureInsertCallback(
        private val isReplyForward: Boolean,
        private val signatureHTML: String,
        private val activity: MailComposerActivity,
        private val ovCompletionBlock: (Boolean) -> Unit
) : (String?) -> Unit {
    override fun invoke(currentHtml: String?) {
        if (currentHtml != null) {
            var html: String
            // Outlook style on replies/forwards: signature goes above the quoted message divider
            if (isReplyForward && PreferencesManager.zimbraSignatureStyle == Enums.ZimbraSignatureStyle.OUTLOOK.zimbraValue) {
                val htmlArray = currentHtml.split("<hr id=\"zwchr\" data-marker=\"__DIVIDER__\">")
                        .toMutableList()
                // Only the first segment gets the signature, and joining restores every divider,
                // so A, divider, B becomes A, signature, br, divider, B.
                if (htmlArray.size > 1) {
                    val firstPart = htmlArray[0]
                    htmlArray[0] = firstPart + signatureHTML + "<br>"
                    html = htmlArray.joinToString("<hr id=\"zwchr\" data-marker=\"__DIVIDER__\">")
                } else {
                    // Without a divider the signature and a line break go at the very top.
                    html = signatureHTML + "<br>" + currentHtml
                }
            } else {
                // In all other cases the signature is appended after the existing content with no
                // separator.
                html = currentHtml + signatureHTML
            }

            activity.findViewById<ComposerTextEditor>(R.id.editor)
                    .setHTML(html, SignatureSetCompletion(ovCompletionBlock))
        } else {
            // Null current HTML leaves the editor untouched.
            ovCompletionBlock(false)
        }
    }
}
