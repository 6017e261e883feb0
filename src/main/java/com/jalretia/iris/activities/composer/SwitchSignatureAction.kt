/*
 * Removes the editor's signature container element and passes SetFromAccountAction as the callback
 * that applies the captured account as sender.
 */
package com.jalretia.iris.Activities.Composer

import com.jalretia.iris.Components.ComposerTextEditor.ComposerTextEditor
import com.jalretia.iris.Models.Objects.ComposeEmailAccountObject
import com.jalretia.iris.R

class SwitchSignatureAction(
    private val activity: MailComposerActivity,
    private val account: ComposeEmailAccountObject
) : (() -> Unit) {
    override fun invoke() {
        activity.findViewById<ComposerTextEditor>(R.id.editor).removeElement("c_mobile_signature_container", SetFromAccountAction(activity, account))
    }
}
