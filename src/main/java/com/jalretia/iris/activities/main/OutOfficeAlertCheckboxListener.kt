/*
 * Checkbox callback that ignores the checked value and does nothing.
 */
package com.jalretia.iris.activities.main

@Suppress("IllegalIdentifier")
private object OutOfficeAlertCheckboxListener : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
