/*
 * Shared callback that does nothing, for use wherever a no-argument action is required.
 */
package com.jalretia.iris.utils

internal object NoOpAction : () -> Unit{
    override fun invoke(){}
}
