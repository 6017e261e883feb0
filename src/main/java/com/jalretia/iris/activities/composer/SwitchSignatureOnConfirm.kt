/*
 * Button handler that runs the given switch-signature action when the user confirms.
 */
package com.jalretia.iris.Activities.Composer

import com.afollestad.materialdialogs.MaterialDialog

class SwitchSignatureOnConfirm(
    private val switchSignature: () -> Unit
) : ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        switchSignature()
    }
}
