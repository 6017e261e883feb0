/*
 * Date-picker callback that formats the chosen time with the given SimpleDateFormat into a shared
 * reference, which ContactDateSave can then store.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

internal class DateFormatSelection(
    private val newData: Ref.ObjectRef<String>,
    private val sdf: SimpleDateFormat
) : (MaterialDialog, Calendar) -> Unit{
    override fun invoke(dialog: MaterialDialog, calendar: Calendar){
        newData.element = sdf.format(calendar.time)
    }
}
