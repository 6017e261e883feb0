/*
 * Dismisses the optional parent dialog when it is present, then the error dialog itself, so one
 * tap closes both.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal class GenericErrorDialogDismiss(
    private val dialog: MaterialDialog?,
    private val thisShow: MaterialDialog
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        dialog?.dismiss()
        thisShow.dismiss()
    }
}
