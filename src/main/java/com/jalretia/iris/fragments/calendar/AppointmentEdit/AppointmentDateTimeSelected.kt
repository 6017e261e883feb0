package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.models.realm.Invite

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Calendar

/**
 * Callback invoked when a date and time is selected
 */
internal class AppointmentDateTimeSelected(private val isStartDate: Boolean, private val invite: Invite, private val fragment: AppointmentEditFragment)
    : (MaterialDialog, Calendar) -> Unit {
    /**
     * Selected values are epoch seconds from the dialog's Calendar; startTS and endTS are compared
     * in whole seconds, so sub-minute parts are dropped first.
     */
    override fun invoke(dialog: MaterialDialog, dateTime: Calendar) {
        // Zero the seconds and milliseconds
        dateTime.set(Calendar.SECOND, 0)
        dateTime.set(Calendar.MILLISECOND, 0)

        if (isStartDate) {
            // Save old dates and duration
            val oldStartDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.startTS), ZoneId.systemDefault()).withSecond(0)
            val oldEndDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.endTS), ZoneId.systemDefault()).withSecond(0)
            // Both dates are shifted with the same UTC offset, so the difference is the wall-clock
            // span, e.g. 10:00 to 11:30 gives 5400 seconds.
            val duration = oldEndDate.toEpochSecond(ZoneOffset.UTC) - oldStartDate.toEpochSecond(ZoneOffset.UTC)

            // Update the start date to the newly selected date
            invite.startTS = dateTime.timeInMillis / 1000L

            // A positive span is kept as is when the start moves, so moving a 5400-second meeting
            // to 14:00 ends it at 15:30.
            if (duration > 0) {
                // Update the end date, setting the same old duration
                invite.endTS = invite.startTS + duration
                fragment.setupEndDate()
            } else {
                // If in any case endDate became lower than startDate
                if (invite.endTS < invite.startTS) {
                    // Update the end date adding 1 hour
                    invite.endTS = invite.startTS + 3600
                    // With no positive span, an end before the new start becomes start plus 3600
                    // seconds (one hour).
                    fragment.setupEndDate()
                }
                // If in any case endDate is setted more than 24 days later than startDate
                if (invite.endTS - invite.startTS > 86400 * 24) {
                    // Cap the end date at 24 days after the start date
                    invite.endTS = invite.startTS + 86400 * 24
                    // The cap is 86400 * 24 = 2073600 seconds, i.e. 24 days after the start.
                    fragment.setupEndDate()
                }
            }
            // Start and repetition views refresh after endTS is final, since they read the updated
            // invite.
            fragment.setupStartDate()
            fragment.setupRepetitionView()
        } else {
            // Update the end date to the newly selected date
            invite.endTS = dateTime.timeInMillis / 1000L
            // An end picked before the start is not rejected but replaced by start plus one hour.
            if (invite.endTS < invite.startTS) {
                // If new end date is before the start date, set it to 1 hour later
                invite.endTS = invite.startTS + 3600
            }
            fragment.setupEndDate()
        }
        // Runs for both start and end picks, after every timestamp change.
        fragment.getItemsInfo()
    }
}
