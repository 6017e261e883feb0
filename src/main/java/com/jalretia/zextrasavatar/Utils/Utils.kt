package com.jalretia.zextrasavatar.Utils

import android.content.Context
import android.graphics.Color

object Utils {
    private val palette = intArrayOf(
        0xFF1E88E5.toInt(), 0xFF00897B.toInt(), 0xFF43A047.toInt(), 0xFF8E24AA.toInt(), 0xFFE53935.toInt(),
        0xFFF4511E.toInt(), 0xFF6D4C41.toInt(), 0xFF3949AB.toInt(), 0xFFD81B60.toInt(), 0xFF546E7A.toInt()
    )

    /** The avatar's background colour: always the same one for the same identifier (e.g. an address). */
    fun calculateColor(context: Context, identifier: String?): Int =
        if (identifier.isNullOrEmpty()) Color.GRAY else palette[Math.floorMod(identifier.lowercase().hashCode(), palette.size)]
}
