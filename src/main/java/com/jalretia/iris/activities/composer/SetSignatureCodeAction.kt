/*
 * Adds a signature to HTML received from the editor, writes the result back, and reports through
 * ovCompletionBlock. For replies or forwards in the Outlook signature style, the signature goes
 * before the first quoted-message divider; otherwise it is appended. The block gets true once the
 * editor calls back, or false at once when the HTML is null.
 */
package com.jalretia.iris.Activities.Composer

import com.jalretia.iris.Components.ComposerTextEditor.ComposerTextEditor
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

class SetSignatureCodeAction(
    private val isReplyForward: Boolean,
    private val signatureHTML: String,
    private val activity: MailComposerActivity,
    private val ovCompletionBlock: (Boolean) -> Unit
) : (String?) -> Unit {
    override fun invoke(html: String?) {
        if (html != null) {
            var response = html
            // Outlook style puts the signature above the quoted message divider
            if (isReplyForward && PreferencesManager.zimbraSignatureStyle == Enums.ZimbraSignatureStyle.OUTLOOK.zimbraValue) {
                val split = response.split("<hr id=\"zwchr\" data-marker=\"__DIVIDER__\">").toMutableList()
                // Example: "A<divider>B<divider>C" splits into [A, B, C]. Only A gains the
                // signature plus "<br>", and the parts are then rejoined. With no divider, the
                // signature and "<br>" are prepended.
                response = if (split.size > 1) {
                    split[0] = split[0] + signatureHTML + "<br>"
                    split.joinToString(separator = "<hr id=\"zwchr\" data-marker=\"__DIVIDER__\">")
                } else {
                    "$signatureHTML<br>$html"
                }
            } else
                response += signatureHTML

            activity.findViewById<ComposerTextEditor>(R.id.editor).setHTML(
                response,
                SignatureEditedCallback(ovCompletionBlock)
            )
        } else
            ovCompletionBlock(false)
    }
}
