/*
 * Closes the captured editor dialog without copying any field into the address.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal class EditAddressDismiss(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        dialog.dismiss()
    }
}
