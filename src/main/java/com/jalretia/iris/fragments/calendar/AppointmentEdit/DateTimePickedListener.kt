/*
 * Handles a date and time picked for either the appointment's start or its end. It stores the
 * choice as epoch seconds in the fragment's view model, then asks the fragment to refresh the
 * affected views. Moving the start keeps the previous duration when that duration was positive.
 * Otherwise, as with a picked end, an end that falls before the start is pushed to one hour after
 * it.
 */
package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Calendar

internal class DateTimePickedListener(private val isStartDate: Boolean, private val fragment: AppointmentEditFragment) : (MaterialDialog, Calendar) -> Unit {
    override fun invoke(materialDialog:MaterialDialog,calendar:Calendar) {
        if (isStartDate) {
            val oldStartTS = LocalDateTime.ofInstant(Instant.ofEpochSecond(fragment.viewModel.appointment.startTS),ZoneId.systemDefault()).withSecond(0)
            val oldEndTS = LocalDateTime.ofInstant(Instant.ofEpochSecond(fragment.viewModel.appointment.endTS),ZoneId.systemDefault()).withSecond(0)
            // Wall-clock duration in whole minutes, local time: e.g. 10:00 to 11:30 gives 5400, so
            // a new 14:00 start moves the end to 15:30.
            val difference = oldEndTS.toEpochSecond(ZoneOffset.UTC) - oldStartTS.toEpochSecond(ZoneOffset.UTC)
            fragment.viewModel.appointment.startTS = calendar.timeInMillis / 1000
            if (difference > 0) {
                fragment.viewModel.appointment.endTS = fragment.viewModel.appointment.startTS + difference
                fragment.setupEndDate()
            } else {
                if (fragment.viewModel.appointment.endTS < fragment.viewModel.appointment.startTS) {
                    fragment.viewModel.appointment.endTS = fragment.viewModel.appointment.startTS + 3600
                    fragment.setupEndDate()
                }
                val maxEndTS = 2073600
                // Caps the span at maxEndTS seconds after the start, and refreshes the end view
                // only when the end actually changes.
                if ((fragment.viewModel.appointment.endTS - fragment.viewModel.appointment.startTS) > maxEndTS) {
                    fragment.viewModel.appointment.endTS = fragment.viewModel.appointment.startTS + maxEndTS
                    fragment.setupEndDate()
                }
            }
            fragment.setupStartDate()
            fragment.setupRepetitionView()

        } else {
            fragment.viewModel.appointment.endTS = calendar.timeInMillis / 1000
            if (fragment.viewModel.appointment.endTS < fragment.viewModel.appointment.startTS) {
                fragment.viewModel.appointment.endTS = fragment.viewModel.appointment.startTS + 3600
            }
            fragment.setupEndDate()
        }
    }
}
