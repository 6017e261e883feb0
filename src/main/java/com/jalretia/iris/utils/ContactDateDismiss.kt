/*
 * Dismisses the dialog captured at construction and ignores the dialog passed to the callback.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal class ContactDateDismiss(
    private val thisShow: MaterialDialog
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        thisShow.dismiss()
    }
}
