/*
 * Runs the signature switch when the dialog fires and ignores the dialog passed in.
 */
package com.jalretia.iris.activities.composer

import com.afollestad.materialdialogs.MaterialDialog

internal class SwitchSignatureDialogCallback(private val switchSignature: () -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        switchSignature()
    }
}
