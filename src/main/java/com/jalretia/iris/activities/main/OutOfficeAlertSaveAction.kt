/*
 * Saves the out-of-office alert preference as the inverse of the check prompt: checked saves
 * false, unchecked saves true.
 */
package com.jalretia.iris.activities.main

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.jalretia.iris.managers.persistence.PreferencesManager

@Suppress("IllegalIdentifier")
private object OutOfficeAlertSaveAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        PreferencesManager.outOfficeShowAlert = !dialog.isCheckPromptChecked()
    }
}
