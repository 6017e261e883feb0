/*
 * Wraps the share-acceptance callback as a no-argument action passing true.
 */
package com.jalretia.iris.fragments.mail.adapters

private class AcceptShareCallback(
    private val openShareAcceptance: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        openShareAcceptance(true)
    }
}
