/*
 * Adapts a no-argument action to a dialog callback and ignores the dialog it receives.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog

class DeleteConfirmNegativeHandler(
    private val onNegative: () -> Unit):
    (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog) {
        onNegative.invoke()
    }
}
