package com.jalretia.zextrasfilepreview.Utils

import java.math.RoundingMode
import java.text.DecimalFormat

object Utils {
    /**
     * Size with two decimals at most, rounded up, in the largest unit under 1024: 1536 gives
     * "1.5 KB".
     */
    fun fromBytesToSizeString(bytes: Long): String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        return when {
            bytes < 1024 -> df.format(bytes) + " B"
            bytes < 1048576 -> df.format(bytes.toFloat() / 1024) + " KB"
            bytes < 1073741824 -> df.format(bytes.toFloat() / 1048576) + " MB"
            else -> df.format(bytes.toFloat() / 1073741824) + " GB"
        }
    }
}
