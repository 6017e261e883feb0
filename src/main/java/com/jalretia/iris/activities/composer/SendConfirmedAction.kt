/*
 * Button handler that runs the supplied completion block on confirm and ignores the dialog
 * argument.
 */
package com.jalretia.iris.Activities.Composer

import com.afollestad.materialdialogs.MaterialDialog

class SendConfirmedAction(private val completionBlock: () -> Unit) : ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        completionBlock()
    }
}
