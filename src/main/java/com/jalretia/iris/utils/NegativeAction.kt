/*
 * Adapts a no-argument callback into a dialog button handler and ignores the dialog itself.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal class NegativeAction(
    private val onNegative: () -> Unit
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        onNegative()
    }
}
