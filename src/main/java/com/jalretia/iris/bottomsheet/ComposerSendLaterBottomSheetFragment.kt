/*
 * Shows a bottom sheet where the user picks a send time and a time zone, then reports the chosen
 * moment to onSendClicked. The time is held as epoch seconds in selectedDate and the zone as an ID
 * string in selectedTimezone. Each picker callback updates one of them, redraws its row and reruns
 * checkSelectedDateTimezone. That check reads the wall-clock time in the chosen zone and shows the
 * send button only when the result lies in the future, otherwise the error text.
 */
package com.jalretia.iris.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.components.MenuInlineDescriptionListItem
import com.jalretia.iris.extensions.animateVisibility
import com.jalretia.iris.utils.MaterialDialogUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class ComposerSendLaterBottomSheetFragment(
    val onSendClicked: (Long) -> Unit,
) : BaseBottomSheetFragment() {

    // Epoch seconds, one hour from now by default
    var selectedDate: Long = LocalDateTime.of(
        LocalDate.now(),
        LocalTime.now(),
    ).atZone(ZoneId.systemDefault()).toEpochSecond() + (1 * 60 * 60)

    /**
     * Starts as the device's zone ID, so by default the wall-clock time is read in the same zone
     * it is shown in and nothing shifts.
     */
    var selectedTimezone: String = TimeZone.getDefault().id

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_composer_set_delay, container, false)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView calls requireView throughout, so it can only run once the view exists.
        setupView()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupView() {
        setupDateTime()
        setupTimeZone()
        // Runs once at start so the button and error text match the default time, which is an hour
        // ahead and so shows the button.
        checkSelectedDateTimezone()
        requireView().findViewById<Button>(R.id.send_button).setOnClickListener {
            // The callback gets milliseconds: the zone-adjusted epoch seconds times 1000.
            onSendClicked(getSelectedDateWithTimezone() * 1000)
            dismiss()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupDateTime() {
        val time = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(selectedDate),
            ZoneId.systemDefault(),
        )
        // The label shows the time in the device zone, not in the selected zone.
        requireView().findViewById<MenuInlineDescriptionListItem>(R.id.date_menuItem).setDetails(
            time.format(
                DateTimeFormatter.ofPattern(
                    "EEE d MMM  HH:mm",
                ),
            ),
        )
        requireView()
            .findViewById<MenuInlineDescriptionListItem>(R.id.date_menuItem)
            .setOnClickListener {
                // A click after the fragment is detached has no context and is ignored.
                val context = context ?: return@setOnClickListener
                MaterialDialogUtils.showDateTimePicker(context, selectedDate, null) {
                    // A null pick leaves the current time unchanged; otherwise the label is
                    // redrawn and this listener is set again.
                    selectedDate = it ?: return@showDateTimePicker
                    setupDateTime()
                    checkSelectedDateTimezone()
                }
            }
    }

    private fun setupTimeZone() {
        requireView().findViewById<MenuInlineDescriptionListItem>(R.id.timezone_menuItem)
            .setDetails(
                selectedTimezone,
            )
        requireView()
            .findViewById<MenuInlineDescriptionListItem>(R.id.timezone_menuItem)
            .setOnClickListener {
                val context = context ?: return@setOnClickListener
                MaterialDialogUtils.showTimeZonePicker(context) {
                    // Stored as a string and later passed to ZoneId.of.
                    selectedTimezone = it.toString()
                    setupTimeZone()
                    checkSelectedDateTimezone()
                }
            }
    }

    // Takes the selected wall-clock time and interprets it in the selected time zone
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getSelectedDateWithTimezone(): Long {
        // The round trip through this pattern drops seconds and keeps the wall-clock fields, so
        // only the zone changes: 10:00 shown on a UTC device with UTC+2 selected becomes 10:00 at
        // UTC+2, which is 08:00 UTC, 7200 seconds earlier than selectedDate.
        val formatter = DateTimeFormatter.ofPattern("EEEE, MMM dd, yyyy HH:mm a")
        val time = LocalDateTime.ofInstant(Instant.ofEpochSecond(selectedDate), ZoneId.systemDefault())
            .format(formatter)
        return LocalDateTime.parse(time, formatter).atZone(ZoneId.of(selectedTimezone))
            .toEpochSecond()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkSelectedDateTimezone() {
        val selectedDateWithTimezone = getSelectedDateWithTimezone()
        val currentDateAsEpoch = LocalDateTime.of(
            LocalDate.now(),
            LocalTime.now(),
        ).atZone(ZoneId.systemDefault()).toEpochSecond()

        // Strict comparison: a time equal to now counts as past and shows the error instead.
        val isDateAfterCurrent = currentDateAsEpoch < selectedDateWithTimezone
        requireView().findViewById<Button>(R.id.send_button).animateVisibility(isDateAfterCurrent)
        requireView().findViewById<TextView>(R.id.error_textView).animateVisibility(
            !isDateAfterCurrent,
        )
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
