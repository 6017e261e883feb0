/*
 * Completion handler for signature setup. If a signature was set, it refreshes the HTML multipart
 * directly; otherwise it first loads the captured HTML into the editor, with null treated as an
 * empty string, and refreshes afterwards.
 */
package com.jalretia.iris.Activities.Composer

import com.jalretia.iris.Components.ComposerTextEditor.ComposerTextEditor
import com.jalretia.iris.R

class SetupEditorHtmlCallback(
    private val activity: MailComposerActivity,
    private val html: String?
) : ((Boolean) -> Unit) {
    override fun invoke(signatureSet: Boolean) {
        if (signatureSet)
            activity.updateHtmlMultipart()
        else
            activity.findViewById<ComposerTextEditor>(R.id.editor).setHTML(html ?: "", UpdateHtmlMultipartAction(activity))
    }
}
