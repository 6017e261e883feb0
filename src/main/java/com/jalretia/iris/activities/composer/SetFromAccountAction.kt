/*
 * Callback that makes the captured account the selected sender, then reapplies the signature and
 * refreshes the sender view; the HTML argument is ignored.
 */
package com.jalretia.iris.Activities.Composer

import com.jalretia.iris.Models.Objects.ComposeEmailAccountObject

class SetFromAccountAction(
    private val activity: MailComposerActivity,
    private val account: ComposeEmailAccountObject
) : ((String?) -> Unit) {
    override fun invoke(html: String?) {
        activity.selectedFromUUID = account.id
        activity.setSignature()
        activity.setupFromView()
    }
}
