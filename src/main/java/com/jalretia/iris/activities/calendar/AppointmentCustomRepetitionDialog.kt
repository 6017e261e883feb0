/*
 * Shows a dialog that edits how an Invite repeats: the frequency and interval count, the weekdays
 * for weekly, same day or same weekday for monthly, and how the series ends. show() fills every
 * control from the invite's current fields and hooks each input so that any change re-runs
 * validateDialog, which enables or disables the positive button. Only that button writes
 * repeatInterval, repeatRule and repeatLimit back to the invite, and then it calls
 * onPositiveButtonPressed. The two setup functions show or hide form sections for the chosen
 * frequency and end type, and validateDialog uses that visibility to decide which sections to
 * check.
 */
package com.jalretia.iris.activities.calendar

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.datetime.datePicker
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalretia.iris.R
import com.jalretia.iris.extensions.repetitionBit
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Enums
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * The positive button changes the invite in place, and onPositiveButtonPressed runs only after all
 * repetition fields have been written.
 */
class AppointmentCustomRepetitionDialog(
  var context: Context, var invite: Invite, var onPositiveButtonPressed: () -> Unit
) {

  /**
   * Builds a new dialog on every call. All selection state lives in local variables captured by
   * the listeners, so nothing carries over between calls except what was written to the invite.
   */
  fun show() {
    val dialog =
        MaterialDialog(context).customView(R.layout.dialog_event_custom_repetition, scrollable = true, noVerticalPadding = true, dialogWrapContent = true)
            .title(R.string.custom_repeat).negativeButton(android.R.string.cancel)

    val customView = dialog.getCustomView()

    var selectedFrequency = Enums.AppointmentRepetitionFrequencies.DAILY
    // A non-repeating invite still opens with DAILY preselected, so the interval row is visible
    // from the start.
    if (invite.getRepetitionFrequency() == Enums.AppointmentRepetitionFrequencies.NONE) {
      selectedFrequency = Enums.AppointmentRepetitionFrequencies.DAILY
    } else {
      selectedFrequency = invite.getRepetitionFrequency()
    }

    // Lists frequency names in enum order without the last declared entry, so list position i
    // equals index i in values(), which the item click listener below relies on.
    customView.findViewById<AutoCompleteTextView>(R.id.repetition_interval_dropdown)
        .setAdapter(ArrayAdapter(context, R.layout.item_dropdown_menu_popup, Enums.AppointmentRepetitionFrequencies.values()
            .map { it.intervalName }
            .dropLast(1)))
    customView.findViewById<AutoCompleteTextView>(R.id.repetition_interval_dropdown)
        .setText(selectedFrequency.intervalName, false)
    // Visibility is updated before validating, because validateDialog decides what to check from
    // which sections are visible.
    customView.findViewById<AutoCompleteTextView>(R.id.repetition_interval_dropdown)
        .setOnItemClickListener { _, _, i, _ ->
          setupRepetitionItemsVisibility(
              customView, Enums.AppointmentRepetitionFrequencies.values()[i])
          dialog.setActionButtonEnabled(
              WhichButton.POSITIVE, validateDialog(customView))
        }

    setupRepetitionItemsVisibility(customView, selectedFrequency)

    // The stored interval is divided by one unit of the selected frequency. An interval of three
    // units shows "3", and a null interval shows "1". Integer division drops any remainder.
    customView.findViewById<EditText>(R.id.repetition_interval_count_editText)
        .setText(
            ((invite.repeatInterval ?: selectedFrequency.intervalSeconds) / selectedFrequency.intervalSeconds).toString()) // default to the selected frequency
    customView.findViewById<EditText>(R.id.repetition_interval_count_editText)
        .addTextChangedListener(object : TextWatcher {
          override fun onTextChanged(
              text: CharSequence?, start: Int, before: Int, count: Int
          ) {
            // Re-validates on every keystroke, so the button state always matches the current
            // text.
            dialog.setActionButtonEnabled(
                WhichButton.POSITIVE, validateDialog(customView))
          }
          override fun afterTextChanged(s: Editable?) {
          }
          override fun beforeTextChanged(
              text: CharSequence?, start: Int, count: Int, after: Int) {
          }
        })

    // Set up weekdays picker
    customView.findViewById<RecyclerView>(R.id.weekdays_recyclerView).layoutManager =
        FlexboxLayoutManager(context)
    // The callback passed to the adapter re-validates the dialog, so the weekday selection also
    // controls the positive button.
    customView.findViewById<RecyclerView>(R.id.weekdays_recyclerView).adapter =
        AppointmentRepetitionWeekdayAdapter(context, invite) {
          dialog.setActionButtonEnabled(WhichButton.POSITIVE, validateDialog(customView))
        }

    // Set up monthly repetition picker
    val startTimestamp = java.util.Calendar.getInstance()
    // startTS is in seconds, and Calendar expects milliseconds.
    startTimestamp.timeInMillis = invite.startTS * 1000L
    // DAY_OF_WEEK_IN_MONTH, the weekday's occurrence number (1..5) that SOAPUtils sends, is lowered
    // by one to index MonthWeeks. This value and the weekday name must be read before
    // selectedEndDate is set, because selectedEndDate is the same Calendar object as startTimestamp.
    val weekOfMonth = startTimestamp.get(java.util.Calendar.DAY_OF_WEEK_IN_MONTH)
    val day = startTimestamp.getDisplayName(
        java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG, Locale.getDefault())!!
    // For a start on the second Tuesday, weekOfMonth is 2, which selects MonthWeeks index 1, and
    // both words are lowercased into the label.
    customView.findViewById<RadioButton>(R.id.monthly_same_weekday_repetition_radioButton).text =
        String.format(context.getString(R.string.on_every_day_weekday_monthly),
            Enums.MonthWeeks.values()[weekOfMonth - 1].stringValue
                .lowercase(Locale.ROOT),
            day.lowercase(Locale.ROOT))
    // Rules 2 and 4 are the values the positive button writes for the same-weekday option (2 for
    // the LAST week, 4 otherwise), so both check that radio. Any other value, including null,
    // checks same day of month.
    if (invite.repeatRule?.toInt() == 2) { // TODO: Hardcoded repeat rule
      customView.findViewById<RadioButton>(R.id.monthly_same_weekday_repetition_radioButton).isChecked =
          true
    } else if (invite.repeatRule?.toInt() == 4) { // TODO: Hardcoded repeat rule
      customView.findViewById<RadioButton>(R.id.monthly_same_weekday_repetition_radioButton).isChecked =
          true
    } else {
      customView.findViewById<RadioButton>(R.id.monthly_same_day_repetition_radioButton).isChecked =
          true // Default is by day of the month
    }

    var selectedRepetitionEnd =
        invite.getRepetitionEnd() ?: Enums.AppointmentRepetitionEnds.FOREVER // FOREVER by default
    // This starts as the same object as startTimestamp, so the UNTIL_DATE branch below moves
    // startTimestamp too. The date picker later replaces the reference with its own Calendar.
    var selectedEndDate: Calendar = startTimestamp

    customView.findViewById<AutoCompleteTextView>(R.id.repetition_end_dropdown)
        .setAdapter(
            ArrayAdapter(context, R.layout.item_dropdown_menu_popup,
                Enums.AppointmentRepetitionEnds.values()
                    .map { it.stringValue }))
    customView.findViewById<AutoCompleteTextView>(R.id.repetition_end_dropdown)
        .setText(selectedRepetitionEnd.stringValue, false)
    customView.findViewById<AutoCompleteTextView>(R.id.repetition_end_dropdown)
        .setOnItemClickListener { _, _, i, _ ->
          setupEndItemsVisibility(
              customView, Enums.AppointmentRepetitionEnds.values()[i])
          dialog.setActionButtonEnabled(
              WhichButton.POSITIVE, validateDialog(customView))
        }

    setupEndItemsVisibility(customView, selectedRepetitionEnd)

    when (selectedRepetitionEnd) {
      Enums.AppointmentRepetitionEnds.UNTIL_DATE -> {
        // For UNTIL_DATE, repeatLimit holds the end time in seconds. Without one, the start date
        // is shown.
        selectedEndDate.timeInMillis =
            (invite.repeatLimit ?: invite.startTS) * 1000L
      }
      Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS -> {
        // The count is stored negative (see the positive button), so abs turns -5 into "5". A
        // missing limit shows "1".
        customView.findViewById<EditText>(
                R.id.repetition_end_after_n_recurrences_editText)
            .setText(abs(invite.repeatLimit ?: 1L).toString())
      }
      else -> {
      }
    }
    customView.findViewById<EditText>(R.id.repetition_end_after_n_recurrences_editText)
        .addTextChangedListener(object : TextWatcher {
          override fun onTextChanged(
              text: CharSequence?, start: Int, before: Int, count: Int
          ) {
            dialog.setActionButtonEnabled(
                WhichButton.POSITIVE, validateDialog(customView))
          }
          override fun afterTextChanged(s: Editable?) {
          }
          override fun beforeTextChanged(
              text: CharSequence?, start: Int, count: Int, after: Int) {
          }
        })

    // Set up the end date text
    customView.findViewById<EditText>(R.id.repetition_end_until_date_editText)
        .setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
            selectedEndDate.time))
    // Text written after a date is picked also passes through this watcher, so choosing a date
    // re-validates the dialog.
    customView.findViewById<EditText>(R.id.repetition_end_until_date_editText)
        .addTextChangedListener(object : TextWatcher {
          override fun onTextChanged(
              text: CharSequence?, start: Int, before: Int, count: Int
          ) {
            dialog.setActionButtonEnabled(
                WhichButton.POSITIVE, validateDialog(customView))
          }
          override fun afterTextChanged(s: Editable?) {
          }
          override fun beforeTextChanged(
              text: CharSequence?, start: Int, count: Int, after: Int) {
          }
        })
    // Opens a date picker seeded with the current end date. The picked Calendar replaces
    // selectedEndDate and is shown in the same dd/MM/yyyy form. The local dialog shadows the outer
    // one only inside this listener.
    customView.findViewById<EditText>(R.id.repetition_end_until_date_editText)
        .setOnClickListener {
          val dialog = MaterialDialog(context)
          dialog.datePicker(
              currentDate = selectedEndDate, maxDate = null, minDate = null) {
              _,
              date ->
            selectedEndDate = date
            customView.findViewById<EditText>(R.id.repetition_end_until_date_editText)
                .setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                    date.time))
          }
          dialog.show()
        }

    // Hides the soft keyboard when a field loses focus.
    val changeFocus = View.OnFocusChangeListener { view1, hasFocus ->
      if (hasFocus == false) {
        val imm: InputMethodManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              // The class-typed getSystemService exists from API 23. Older versions look the
              // service up by name and cast the result.
              view1.context.getSystemService(InputMethodManager::class.java)
            } else {
              context.getSystemService(Context.INPUT_METHOD_SERVICE)
                  as InputMethodManager
            }
        // Hide the keyboard
        imm.hideSoftInputFromWindow(view1.windowToken, 0)
      }
    }

    // Only the two numeric count fields get this listener.
    customView.findViewById<EditText>(R.id.repetition_interval_count_editText)
        .onFocusChangeListener = changeFocus
    customView.findViewById<EditText>(R.id.repetition_end_after_n_recurrences_editText)
        .onFocusChangeListener = changeFocus

    // Reads the form back by matching the dropdown text to enum names, and first() throws
    // NoSuchElementException if no entry matches. toInt expects a digit string, and validateDialog
    // only enables the button while a visible count field holds a number above zero.
    dialog.positiveButton(R.string.done) {

      // TODO: Find a more concise way
      selectedFrequency = Enums.AppointmentRepetitionFrequencies.values()
          .first { frequency ->
            frequency.intervalName ==
                customView.findViewById<AutoCompleteTextView>(
                        R.id.repetition_interval_dropdown)
                    .text.toString()
          }
      val frequencySelection =
          customView.findViewById<EditText>(R.id.repetition_interval_count_editText)
              .text.toString()
              .toInt()
      // Each frequency stores the count times its unit constant, for example 2 * Const.WEEK for
      // every two weeks. DAILY leaves repeatRule as it was, and the else branch writes nothing.
      when (selectedFrequency) {
        Enums.AppointmentRepetitionFrequencies.NONE -> {
          invite.repeatInterval = null
          invite.repeatRule = null
          invite.repeatLimit = null
        }
        Enums.AppointmentRepetitionFrequencies.DAILY -> {
          invite.repeatInterval = frequencySelection * Const.DAY
        }
        Enums.AppointmentRepetitionFrequencies.WEEKLY -> {
          invite.repeatInterval = frequencySelection * Const.WEEK

          // TODO: Very limited Repetition rule
          invite.repeatRule =
              ((customView.findViewById<RecyclerView>(
                          R.id.weekdays_recyclerView)
                      .adapter as AppointmentRepetitionWeekdayAdapter)
                  .selectedWeekDays.map { it.repetitionBit() }
                  .reduceOrNull { repetitionByteContainer,
                                  weekDay ->
                    repetitionByteContainer or weekDay
                  } ?: 0)
        }
        Enums.AppointmentRepetitionFrequencies.MONTHLY -> {
          invite.repeatInterval = frequencySelection * Const.MONTH
          // Writes 1 for same day of month. For same weekday it writes 2 when the start date's
          // weekday falls in the LAST week and 4 otherwise. weekOfMonth comes from the start date
          // read when the dialog opened, not from the end date picker.
          invite.repeatRule =
              if (customView.findViewById<RadioButton>(
                      R.id.monthly_same_day_repetition_radioButton)
                      .isChecked == true)
                  1 // TODO: Hardcoded value for same day of month
              else if (Enums.MonthWeeks.values()[weekOfMonth - 1] ==
                       Enums.MonthWeeks.LAST
              ) 2 // TODO: Hardcoded value for last of month
              else 4 // TODO: Hardcoded value for repeat rule
        }
        Enums.AppointmentRepetitionFrequencies.YEARLY -> {
          invite.repeatInterval = frequencySelection * Const.YEAR
          invite.repeatRule = 1 // TODO: Hardcoded value for repeat rule
        }
        else -> {}
      }

      // Uses the same name lookup as the frequency, against the end dropdown text.
      selectedRepetitionEnd =
          Enums.AppointmentRepetitionEnds.values()
              .first { end ->
                end.stringValue ==
                    customView
                        .findViewById<AutoCompleteTextView>(R.id.repetition_end_dropdown)
                        .text.toString()
              }
      // The sign of repeatLimit encodes the end type. 0 means forever, a negative value is a count
      // of events (for example "3" becomes -3), and a positive value is an end time in seconds.
      when (selectedRepetitionEnd) {
        Enums.AppointmentRepetitionEnds.FOREVER ->
            invite.repeatLimit = 0L // TODO: Hardcoded value for recurrence to be forever
        Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS ->
            invite.repeatLimit =
                customView
                    .findViewById<EditText>(
                        R.id.repetition_end_after_n_recurrences_editText)
                    .text.toString()
                    .toLong() *
                    -1
        // Stores the date from the picker in seconds. If no date was picked, this is the value
        // loaded in show().
        Enums.AppointmentRepetitionEnds.UNTIL_DATE ->
            invite.repeatLimit = selectedEndDate.timeInMillis / 1000
      }

      // Run the callback
      onPositiveButtonPressed()
    }

    // Shows the dialog only after every listener and the positive button are in place.
    dialog.show()
  }

  /**
   * Sets the unit label beside the count. The interval row and the end section appear for every
   * frequency except NONE, and the weekly and monthly forms appear only for their own frequency.
   */
  private fun setupRepetitionItemsVisibility(
      customView: View, selection: Enums.AppointmentRepetitionFrequencies
  ) {
    customView.findViewById<TextView>(R.id.repetition_interval_count_type_editText)
        .text = selection.intervalCountName
    customView.findViewById<LinearLayout>(R.id.repetition_interval_container).visibility =
        if (selection != Enums.AppointmentRepetitionFrequencies.NONE)
            View.VISIBLE else View.GONE
    customView.findViewById<LinearLayout>(R.id.weekly_form_container).visibility =
        if (selection == Enums.AppointmentRepetitionFrequencies.WEEKLY)
            View.VISIBLE else View.GONE
    customView.findViewById<LinearLayout>(R.id.monthly_form_container).visibility =
        if (selection == Enums.AppointmentRepetitionFrequencies.MONTHLY)
            View.VISIBLE else View.GONE
    customView.findViewById<LinearLayout>(R.id.repetition_end_container ).
      visibility = if(selection ==
        Enums.AppointmentRepetitionFrequencies.NONE
    ) View.GONE else View.VISIBLE
  }

  /**
   * The until-date row appears only for UNTIL_DATE and the count row only for NUMBER_OF_EVENTS.
   * Any other end type, such as FOREVER, hides both rows.
   */
  private fun setupEndItemsVisibility(customView: View, selection: Enums.AppointmentRepetitionEnds) {
    customView.findViewById<LinearLayout>(R.id.repetition_end_until_date_container)
            .visibility = if(selection == Enums.AppointmentRepetitionEnds.UNTIL_DATE)
      View.VISIBLE else View.GONE
    customView.findViewById<LinearLayout>(R.id.repetition_end_after_n_recurrences_container).
         visibility = if(
              selection != Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS
            ) View.GONE else View.VISIBLE
  }
  /**
   * Returns true when every visible section holds usable input, and a hidden section counts as
   * valid. Each clause has the form "section hidden or its check passes", so a content check runs
   * only when its section is visible.
   */
  fun validateDialog(customView: View): Boolean {
    // Field checks are lazy so that only visible sections are evaluated
    val intervalState =
        customView.findViewById<LinearLayout>(
            R.id.repetition_interval_container).visibility ==
            View.VISIBLE
    // Needs non-empty text above zero, so "0" fails.
    val intervalCountState by lazy {
        customView.findViewById<EditText>(
            R.id.repetition_interval_count_editText)
            .text
            .isNotEmpty() &&
            customView.findViewById<EditText>(
                    R.id.repetition_interval_count_editText)
                .text.toString()
                .toInt() > 0
    }

    val weeklyFormState =
        customView.findViewById<LinearLayout>(R.id.weekly_form_container).visibility ==
            View.VISIBLE
    // A weekly repetition needs at least one selected weekday.
    val weeklyFormIntervalState by lazy {
        (customView.findViewById<RecyclerView>(R.id.weekdays_recyclerView).adapter
                as AppointmentRepetitionWeekdayAdapter)
            .selectedWeekDays
            .isNotEmpty()
    }

    val monthlyFormState =
        customView.findViewById<LinearLayout>(R.id.monthly_form_container)
            .visibility == View.VISIBLE
    // Not lazy, because reading radio states cannot fail. It passes once either monthly radio is
    // checked, and show() always checks one of them.
    val monthlyFormRepetitionTypeState =
        customView.findViewById<RadioButton>(
                    R.id.monthly_same_day_repetition_radioButton)
                .isChecked ||
            customView.findViewById<RadioButton>(
                    R.id.monthly_same_weekday_repetition_radioButton)
                .isChecked

    val untilDateState =
        customView.findViewById<LinearLayout>(
          R.id.repetition_end_until_date_container).visibility ==
            View.VISIBLE
    // Checks only that a date is present. The text comes from show() or the date picker.
    val untilDateEditTextState by lazy {
        customView.findViewById<EditText>(R.id.repetition_end_until_date_editText).text.isNotEmpty()
    }
    val nNumberOfRecurrencesState =
        customView.findViewById<LinearLayout>(R.id.repetition_end_after_n_recurrences_container).visibility ==
            View.VISIBLE
    // Applies the same non-empty, above-zero rule as the interval count, here to the number of
    // events.
    val nNumberOfRecurrenceState by lazy {
        customView.findViewById<EditText>(R.id.repetition_end_after_n_recurrences_editText)
            .text.isNotEmpty() &&
            customView.findViewById<EditText>(R.id.repetition_end_after_n_recurrences_editText)
                .text.toString().toInt() > 0
    }

    // All five section checks must pass. A failure in any visible section keeps the positive
    // button disabled.
    return ((!intervalState || (intervalCountState)) &&
      (!weeklyFormState || (weeklyFormIntervalState)) && (
      !monthlyFormState || (monthlyFormRepetitionTypeState)) && (
      !untilDateState || (untilDateEditTextState)) && (
      !nNumberOfRecurrencesState || (nNumberOfRecurrenceState))
        )
  }
}
