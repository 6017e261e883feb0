/*
 * Completion that ignores whether the signature was set and does nothing.
 */
package com.jalretia.iris.activities.composer

internal object SetSignatureNoOpCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
