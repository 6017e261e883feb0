/*
 * Completion block that ignores the signature result, for callers needing no follow-up.
 */
package com.jalretia.iris.Activities.Composer

object SetSignatureNoOp : ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {
        // NO-OP
    }
}
