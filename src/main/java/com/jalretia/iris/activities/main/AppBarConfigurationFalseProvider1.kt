package com.jalretia.iris.activities.main

/**
 * Fallback for the app bar configuration: never handles navigating up itself.
 */
private object AppBarConfigurationFalseProvider1 : () -> Boolean {
    /**
     * A stateless singleton, so every caller can share one instance.
     */
    override fun invoke(): Boolean {
        return false
    }
}
