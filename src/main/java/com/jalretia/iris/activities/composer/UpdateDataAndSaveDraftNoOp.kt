/*
 * Shared stateless action of type () -> Unit that does nothing.
 */
package com.jalretia.iris.activities.composer

internal object UpdateDataAndSaveDraftNoOp : () -> Unit {
    override fun invoke() {
    }
}
