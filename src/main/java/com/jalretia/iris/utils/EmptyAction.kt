/*
 * A no-op action for places that require a callback but need no work.
 */
package com.jalretia.iris.Utils

val EmptyAction : () -> Unit = {}
