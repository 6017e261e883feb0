/*
 * Builds and shows a dialog that edits an Invite's reminder as a count of a chosen time unit plus
 * a reminder type. show prefills the count from the stored minutes and wires a text watcher that
 * enables Done only while validateDialog passes. A radio listener keeps the field hint in step
 * with the chosen unit. On Done, both radio selections are mapped back to enum values by matching
 * them against the getViewIdentifier overloads. The count times the unit's minutesPerUnit is
 * written to reminderMinutes and the type's ordinal to reminderType, and then
 * onPositiveButtonPressed runs.
 */
package com.jalretia.iris.activities.calendar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Enums

/**
 * `MaterialDialog` to be shown when the user wants to select a custom reminder for the appointment.
 * @param context The `Context` instance to be used to create the `MaterialDialog`.
 * @param invite Represents the `Invite`.
 * @param onPositiveButtonPressed Callback to notify the `positiveButton` was clicked.
 */
class AppointmentCustomReminderDialog(
    var context: Context,
    var invite: Invite,
    var onPositiveButtonPressed: () -> Unit,
) {
    /**
     * Shows the `MaterialDialog` with an input form.
     */
    fun show() {
        val dialog = MaterialDialog(context)
            .customView(
                R.layout.dialog_event_custom_reminder,
                scrollable = true, noVerticalPadding = true, horizontalPadding = true
            )
            .title(R.string.custom_reminder)
            .negativeButton(android.R.string.cancel)

        val customView = dialog.getCustomView()

        // Stored minutes are shown in the invite's own unit, for example 120 minutes with a unit
        // of 60 minutesPerUnit shows 2. Integer division drops any remainder. This step relies on
        // getReminderTemporalSlack being non-null whenever reminderMinutes is set.
        if (invite.reminderMinutes != null) {
            customView.findViewById<TextInputEditText>(R.id.reminder_temporal_value_textInputEditText)
                .setText(
                    (invite.reminderMinutes!! / invite.getReminderTemporalSlack()!!.minutesPerUnit)
                        .toString()
                )
        }

        customView.findViewById<TextInputEditText>(R.id.reminder_temporal_value_textInputEditText)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Re-validating on every text change keeps Done enabled only while the
                        // field holds a non-negative integer.
                        dialog.setActionButtonEnabled(
                            WhichButton.POSITIVE,
                            validateDialog(customView)
                        )
                    }
                }
            )

        // This listener is registered before the check call below, so the preselected unit also
        // sets the hint. The unit is found by matching checkedId against each enum value's radio
        // button id.
        customView.findViewById<RadioGroup>(R.id.reminder_temporal_slack_radioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                Enums.AppointmentReminderTemporalSlacks.values().first {
                    getViewIdentifier(it) == checkedId
                }.let {
                    customView.findViewById<TextInputLayout>(
                        R.id.reminder_temporal_value_textInputLayout
                    )
                        .hint = String.format(
                        this.context.getString(R.string.temporal_value_before),
                        it.stringValue
                    )
                }
            }

        // The stored unit is preselected, falling back to MINUTES when the invite has none.
        customView.findViewById<RadioGroup>(R.id.reminder_temporal_slack_radioGroup)
            .check(
                getViewIdentifier(invite.getReminderTemporalSlack()
                    ?: Enums.AppointmentReminderTemporalSlacks.MINUTES)
            )

        // The stored reminder type is preselected, falling back to NOTIFICATION when
        // reminderTypeEnum is null.
        customView.findViewById<RadioGroup>(R.id.reminder_type_radioGroup)
            .check(
                getViewIdentifier(invite.reminderTypeEnum
                    ?: Enums.AppointmentReminderTypes.NOTIFICATION)
            )

        // The checked radio button id of each group is turned back into its enum value by
        // searching for the value whose getViewIdentifier result matches.
        dialog.positiveButton(R.string.done) {
            Enums.AppointmentReminderTemporalSlacks.values().first { type ->
                getViewIdentifier(type) ==
                    customView.findViewById<RadioGroup>(R.id.reminder_temporal_slack_radioGroup)
                        .checkedRadioButtonId
            }.let { temporalSlack ->
                Enums.AppointmentReminderTypes.values().first { reminderType ->
                    getViewIdentifier(reminderType) ==
                        customView.findViewById<RadioGroup>(R.id.reminder_type_radioGroup)
                            .checkedRadioButtonId
                }.let { reminderType ->
                    invite.reminderMinutes = customView
                        .findViewById<TextInputEditText>(R.id.reminder_temporal_value_textInputEditText)
                        .text.toString().toInt() * temporalSlack.minutesPerUnit

                    // The ordinal is stored, so the persisted value depends on the declaration
                    // order of AppointmentReminderTypes.
                    invite.reminderType = reminderType.ordinal

                    onPositiveButtonPressed()
                }
            }
        }

        // This sets the initial state before showing, so Done starts disabled when there is no
        // prefilled value.
        dialog.setActionButtonEnabled(WhichButton.POSITIVE, validateDialog(customView))

        dialog.show()
    }

    /**
     * Retrieves the view identifier of the `radioButton` based on the `temporalSlack`.
     * @param temporalSlack The `Enums.AppointmentReminderTemporalSlacks` used to choose the type of the `radioButton`.
     */
    private fun getViewIdentifier(temporalSlack: Enums.AppointmentReminderTemporalSlacks): Int {
        // Each unit maps to exactly one radio button. Because this when has no else branch, a new
        // enum constant will not compile until it gets its own branch here.
        return when (temporalSlack) {
            Enums.AppointmentReminderTemporalSlacks.MINUTES -> R.id.reminder_temporal_slack_minutes_radioButton

            Enums.AppointmentReminderTemporalSlacks.HOURS -> R.id.reminder_temporal_slack_hours_radioButton

            Enums.AppointmentReminderTemporalSlacks.DAYS -> R.id.reminder_temporal_slack_days_radioButton

            Enums.AppointmentReminderTemporalSlacks.WEEKS -> R.id.reminder_temporal_slack_weeks_radioButton
        }
    }

    /**
     * Retrieves the view identifier of the `radioButton` based on the `reminderType`.
     * @param reminderType The `Enums.AppointmentReminderTypes` used to choose the type of the `radioButton`.
     */
    private fun getViewIdentifier(reminderType: Enums.AppointmentReminderTypes): Int {
        // The same exhaustive mapping applies to reminder types. Both the preselection and the
        // Done handler rely on these ids matching the layout.
        return when (reminderType) {
            Enums.AppointmentReminderTypes.NOTIFICATION -> R.id.reminder_type_notification_radioButton

            Enums.AppointmentReminderTypes.MAIL -> R.id.reminder_type_email_radioButton
        }
    }

    /**
     * Validates the input form of the `MaterialDialog`.
     * @param customView The `View` which contains the form.
     */
    private fun validateDialog(customView: View): Boolean {
        // The empty check runs first and short-circuits, so toInt is never called on empty text.
        return !customView.findViewById<TextInputEditText>(R.id.reminder_temporal_value_textInputEditText).text.isNullOrEmpty() &&
            customView.findViewById<TextInputEditText>(R.id.reminder_temporal_value_textInputEditText).text.toString().toInt() >= 0
    }
}
