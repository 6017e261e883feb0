/*
 * Input for a date picker: the date shown, which end it edits, all-day mode and an optional
 * earliest date.
 */
package com.jalretia.iris.fragments.settings.outofoffice

import java.util.Calendar

data class OutOfOfficeDataPickerOptions(
    val date: Calendar,
    val isStartDate: Boolean,
    val isAllDay: Boolean,
    val minDate: Calendar?
)
