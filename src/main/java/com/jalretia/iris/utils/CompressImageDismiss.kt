/*
 * On dismissal, passes the shared compressed flag's current value to the callback, so earlier
 * button handlers decide the result.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

import kotlin.jvm.internal.Ref

internal class CompressImageDismiss(
    private val onDismiss: (Boolean) -> Unit,
    private val isCompressed: Ref.BooleanRef
) : (MaterialDialog) -> Unit{
    override fun invoke(dialog: MaterialDialog){
        onDismiss(isCompressed.element)
    }
}
