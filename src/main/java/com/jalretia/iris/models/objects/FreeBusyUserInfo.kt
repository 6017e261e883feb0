/*
 * Holds one user's free, busy, tentative, unavailable and unknown time ranges. It answers whether
 * a window fits and merges in ranges from another result.
 */
package com.jalretia.iris.models.objects

class FreeBusyUserInfo(
    var userId: String,
    var freeRanges: ArrayList<RangeTime>,
    var busyRanges: ArrayList<RangeTime>,
    var tentativeRanges: ArrayList<RangeTime>,
    var unavailableRanges: ArrayList<RangeTime>,
    var unknownRanges: ArrayList<RangeTime>,
) {

    /**
     * True only if one free or unknown range fully covers the window. For example, 100–300 covers
     * 150–250, but the adjacent pair 100–200 and 200–300 does not.
     */
    fun isAvailable(startTS: Long, endTS: Long): Boolean {
        (freeRanges + unknownRanges).forEach {
            if (it.startTS <= startTS && it.endTS >= endTS) {
                return true
            }
        }
        return false
    }

    /**
     * contains compares RangeTime by identity, so equal but distinct range objects are still
     * appended.
     */
    fun add(info: FreeBusyUserInfo) {
        info.freeRanges.forEach {
            if (!freeRanges.contains(it)) {
                freeRanges.add(it)
            }
        }
        info.busyRanges.forEach {
            if (!busyRanges.contains(it)) {
                busyRanges.add(it)
            }
        }
        info.tentativeRanges.forEach {
            if (!tentativeRanges.contains(it)) {
                tentativeRanges.add(it)
            }
        }
        info.unavailableRanges.forEach {
            if (!unavailableRanges.contains(it)) {
                unavailableRanges.add(it)
            }
        }
        info.unknownRanges.forEach {
            if (!unknownRanges.contains(it)) {
                unknownRanges.add(it)
            }
        }
    }
}
