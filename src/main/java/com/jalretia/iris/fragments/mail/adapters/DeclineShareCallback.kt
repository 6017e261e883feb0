/*
 * Wraps the share-acceptance callback as a no-argument action passing false.
 */
package com.jalretia.iris.fragments.mail.adapters

private class DeclineShareCallback(
    private val openShareAcceptance: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        openShareAcceptance(false)
    }
}
