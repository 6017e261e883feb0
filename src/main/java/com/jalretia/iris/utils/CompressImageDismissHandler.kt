/*
 * On dismiss, reports the current value of a shared flag, which SetCompressedTrue and
 * SetCompressedFalse can change beforehand.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class CompressImageDismissHandler(
    private val onDismiss: (Boolean) -> Unit,
    private val isCompressed: Ref.BooleanRef):
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        onDismiss.invoke(isCompressed.element)
    }
}
