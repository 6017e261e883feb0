/*
 * Color-picker callback that reports both the raw int and its hex string.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

internal class DialogColorSelection(
    private val onSelectColor: (Int, String) -> Unit
) : (MaterialDialog, Int) -> Unit{
    override fun invoke(dialog: MaterialDialog, i: Int){
        // Masks off alpha and pads to six hex digits, e.g. 0xFF00FF00 gives "#00FF00".
        val newFolderColor = java.lang.String.format("#%06X", 0xFFFFFF and i)
        onSelectColor(i, newFolderColor)
    }
}
