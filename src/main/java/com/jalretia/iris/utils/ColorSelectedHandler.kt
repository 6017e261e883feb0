/*
 * Formats a picked color as an uppercase hex string and hands both the raw int and that string to
 * the callback.
 */
package com.jalretia.iris.Utils

import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog

class ColorSelectedHandler(
    private val onSelectColor: (Int, String) -> Unit):
    (MaterialDialog, Int) -> Unit {
    override fun invoke(dialog: MaterialDialog, color: Int) {
        // Masking drops the alpha byte: 0xFFFF0000 becomes "#FF0000", always six digits.
        val hexColor = String.format("#%06X", 0xFFFFFF and color)
        Log.e("FolderColorPicker", "select color $hexColor")

        onSelectColor.invoke(color, hexColor)
    }
}
