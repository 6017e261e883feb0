/*
 * Reports success to the completion block once the editor applies HTML and ignores that HTML.
 */
package com.jalretia.iris.activities.composer

internal class SignatureSetCompletion(private val ovCompletionBlock: (Boolean) -> Unit) : (String?) -> Unit {
    override fun invoke(html: String?) {
        ovCompletionBlock(true)
    }
}
