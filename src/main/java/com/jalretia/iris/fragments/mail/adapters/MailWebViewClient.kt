/*
 * Intercepts link taps inside a mail's web view so that links open in the browser through the row
 * holder instead of loading in the view.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.Mail

private class MailWebViewClient(
    private val mail: Mail,
    private val context: Context,
    private val holder: MailAdapter.ViewHolder
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // Spam mails first show a warning dialog, and only its positive button opens the link.
        if (mail.isSpam()) {
            MaterialDialog(context).show {
                title(R.string.attention)
                message(R.string.link_from_spam_alert_message)
                positiveButton(android.R.string.ok, null, SpamLinkConfirmed(holder, request))
                negativeButton(android.R.string.cancel, null, SpamLinkDismissed)
            }
        } else {
            // A request without a URL is swallowed.
            val url = request?.url ?: return true
            holder.openLinkInBrowser(url)
        }
        // Returning true on every path keeps the web view itself from navigating.
        return true
    }
}
