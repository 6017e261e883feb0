/*
 * Sets a shared compression flag to true; whichever setter ran last decides what is reported on
 * dismiss.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

class SetCompressedTrue(
    private val isCompressed: Ref.BooleanRef):
    (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog) {
        isCompressed.element = true
    }
}
