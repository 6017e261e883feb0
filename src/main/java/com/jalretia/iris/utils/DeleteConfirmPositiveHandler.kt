/*
 * Adapts a no-argument action to a dialog callback; the dialog is not dismissed here.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog

class DeleteConfirmPositiveHandler(
    private val onPositive: () -> Unit):
    (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog) {
        onPositive.invoke()
    }
}
