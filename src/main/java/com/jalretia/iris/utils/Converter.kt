package com.jalretia.iris.utils

import androidx.databinding.InverseMethod

import kotlin.jvm.JvmStatic

/**
 * Class for custom data bind
 */
object Converter {

    /**
     * Return string value of int, if input is null or negative returns an empty string
     * @param value Number
     * @return Number like string
     */
    @JvmStatic
    @InverseMethod("stringToInt")
    fun intToString(value: Int?): String {
        // Zero and positive values become their decimal text. Null and negative values become an
        // empty string, so -3 shows as "".
        return if (value != null && value == 0) {
            value.toString()
        } else if (value != null && value >= 0) value.toString() else ""
    }

    /**
     * Return int value of string if it is valid (Only digits), otherwise return null
     */
    @JvmStatic
    fun stringToInt(value: String?): Int? {
        // Only strings made entirely of digits pass, so "-5" and "" give null. Out-of-range input
        // such as "99999999999" also gives null through toIntOrNull.
        val isInt = !value.isNullOrEmpty() && value.all { it.isDigit() }
        return if (isInt) value!!.toIntOrNull() else null
    }
}
