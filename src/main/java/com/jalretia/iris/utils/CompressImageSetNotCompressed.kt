/*
 * Dialog callback that sets the shared compressed flag to false; CompressImageDismiss reports
 * whichever value was written last.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

import kotlin.jvm.internal.Ref

internal class CompressImageSetNotCompressed(
    private val isCompressed: Ref.BooleanRef
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        isCompressed.element = false
    }
}
