/*
 * Removes the editor element named c_mobile_signature_container, and only after the editor reports
 * back does it switch the sender to the given account through SenderAccountSignatureCallback.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.R
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor
import com.jalretia.iris.models.objects.ComposeEmailAccountObject

internal class RemoveSignatureElementAction(private val activity: MailComposerActivity, private val account: ComposeEmailAccountObject) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ComposerTextEditor>(R.id.editor).removeElement("c_mobile_signature_container", SenderAccountSignatureCallback(activity, account))
    }
}
