/*
 * Positive-button action for the spam link warning that opens the tapped link in the browser
 * through the row holder.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.webkit.WebResourceRequest
import com.afollestad.materialdialogs.MaterialDialog

internal class SpamLinkConfirmed(
    private val holder: MailAdapter.ViewHolder,
    private val request: WebResourceRequest?
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // A missing request or URL makes this a no-op.
        val url = request?.url ?: return
        holder.openLinkInBrowser(url)
    }
}
