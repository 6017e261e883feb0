/*
 * Forwards the received HTML unchanged to the wrapped signature code.
 */
package com.jalretia.iris.activities.composer

internal class SetSignatureHtmlCallback(private val setSignatureCode: (String?) -> Unit) : (String?) -> Unit {
    override fun invoke(html: String?) {
        setSignatureCode(html)
    }
}
