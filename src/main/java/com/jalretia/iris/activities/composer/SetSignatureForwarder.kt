/*
 * Wraps another HTML callback and passes each received HTML straight to it.
 */
package com.jalretia.iris.Activities.Composer

class SetSignatureForwarder(private val setSignatureCode: (String?) -> Unit) : ((String?) -> Unit) {
    override fun invoke(html: String?) = setSignatureCode(html)
}
