/*
 * Passes the picked moment to the callback in whole seconds since the epoch, because integer
 * division drops the milliseconds.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

import java.util.Calendar

internal class DateTimePickerSelection(
    private val selectedDate: (Long) -> Unit
) : (MaterialDialog, Calendar) -> Unit{
    override fun invoke(dialog: MaterialDialog, dateTime: Calendar){
        selectedDate(dateTime.timeInMillis / 1000)
    }
}
