/*
 * Parses one colon-separated day entry. Missing or non-numeric fields fall back to 0 or false.
 */
package com.jalretia.iris.models.objects

class DayWorkingHours(
    dayString: String,
) {
    var dayNumber: Int
    var workingDay: Boolean
    var startHour: Int
    var endHour: Int

    init {
        val entryRow = dayString.split(":")
        dayNumber = entryRow.getOrNull(0)?.toIntOrNull() ?: 0
        workingDay = entryRow.getOrNull(1) == "Y"
        // Drops the last two digits, so "0930" gives 9 and "1730" gives 17.
        startHour = (entryRow.getOrNull(2)?.toIntOrNull() ?: 0) / 100
        endHour = (entryRow.getOrNull(3)?.toIntOrNull() ?: 0) / 100
    }

}
