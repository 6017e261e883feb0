/*
 * Editor callback that reports success by passing true to the completion block once the HTML is
 * set.
 */
package com.jalretia.iris.Activities.Composer

class SignatureEditedCallback(private val ovCompletionBlock: (Boolean) -> Unit) : (String?) -> Unit {
    override fun invoke(html: String?) {
        ovCompletionBlock(true)
    }
}
