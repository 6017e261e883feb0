/*
 * Converts the picked date and time to whole seconds since the epoch and passes that value to the
 * callback.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar

class DateTimePickedHandler(
    private val selectedDate: (Long) -> Unit):
    (MaterialDialog, Calendar) -> Unit{
    override fun invoke(dialog: MaterialDialog, dateTime: Calendar) {
        // Integer division truncates, so 1234567 ms gives 1234.
        val dateTimeInSeconds = dateTime.timeInMillis / 1000
        selectedDate.invoke(dateTimeInSeconds)
    }
}
