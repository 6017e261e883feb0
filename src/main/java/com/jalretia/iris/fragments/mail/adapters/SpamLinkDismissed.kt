/*
 * Negative-button action for the spam link warning; it does nothing.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.afollestad.materialdialogs.MaterialDialog

internal object SpamLinkDismissed : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {}
}
