/*
 * Formats each picked date with the supplied SimpleDateFormat and stores it in a shared holder,
 * overwriting any earlier pick until another handler reads it.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickedHandler(
    private val newData: Ref.ObjectRef<String>,
    private val sdf: SimpleDateFormat
) : (MaterialDialog, Calendar) -> Unit {
    override fun invoke(dialog: MaterialDialog, calendar: Calendar) {
        newData.element = sdf.format(calendar.time)
    }
}
