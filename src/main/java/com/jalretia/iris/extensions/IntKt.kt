/*
 * Integer helpers: test whether a repeat interval in seconds is a nonzero whole multiple of each
 * period's constant, set or clear flag bits, and turn dp into pixels.
 */
package com.jalretia.iris.extensions

import com.jalretia.iris.application.IrisApplication

// Repetition intervals are expressed in seconds
val Int.isXDailyRepetition get() = this != 0 && this % 86400 == 0
val Int.isXWeeklyRepetition get() = this != 0 && this % 604800 == 0
val Int.isXMonthlyRepetition get() = this != 0 && this % 2592001 == 0
val Int.isXYearlyRepetition get() = this != 0 && this % 31536000 == 0

fun Int.addBitIf(add: Boolean, bit: Int): Int {
  return if (add) addBit(bit) else removeBit(bit)
}

fun Int.addBit(bit: Int): Int{
  return this.or(bit)
}

fun Int.removeBit(bit: Int): Int {
  // Or-ing first makes the subtraction exact, so the bit is cleared whether or not it was set:
  // 5.removeBit(4) is 5-4=1, and 1.removeBit(4) is also 5-4=1.
  return addBit(bit) - bit
}

fun Int.dpAsPixels(): Int {
  val scale: Float = IrisApplication.irisContext.resources.displayMetrics.density
  return (this * scale + 0.5f).toInt()
}
