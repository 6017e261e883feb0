/*
 * Reacts to whether a signature was set: if so, it only refreshes the HTML multipart; otherwise it
 * restores the stored HTML into the editor.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.R
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor

internal class EditorHtmlLoadCallback(private val activity: MailComposerActivity, private val html: String?) : (Boolean) -> Unit {
    override fun invoke(signatureSet: Boolean) {
        if (signatureSet) {
            activity.updateHtmlMultipart()
        } else {
            // Null HTML loads an empty string, and the multipart refresh follows once restoring
            // completes.
            activity.findViewById<ComposerTextEditor>(R.id.editor).setHTML(html
                    ?: "", EditorHtmlRestoredCallback(activity))
        }
    }
}
