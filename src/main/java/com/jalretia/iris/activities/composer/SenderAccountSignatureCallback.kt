/*
 * Switches the sender to the captured account, then applies its signature and refreshes the from
 * view, in that order, ignoring the HTML passed in.
 */
package com.jalretia.iris.activities.composer

import com.jalretia.iris.models.objects.ComposeEmailAccountObject

internal class SenderAccountSignatureCallback(private val activity: MailComposerActivity, private val account: ComposeEmailAccountObject) : (String?) -> Unit {
    override fun invoke(html: String?) {
        activity.senderAccount = account
        activity.setSignature()
        activity.setupFromView()
    }
}
