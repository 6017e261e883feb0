/*
 * Singleton no-op action, so invoking it has no effect.
 */
package com.jalretia.iris.activities.composer

internal object UpdateHtmlMultipartNoOp : () -> Unit {
    override fun invoke() {
    }
}
