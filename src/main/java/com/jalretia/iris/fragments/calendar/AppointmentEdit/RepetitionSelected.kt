/*
 * Turns the option picked in the repetition list into the appointment's repeat fields and
 * refreshes the repetition row. CUSTOM hands the same appointment to a custom dialog, which calls
 * back through RepetitionViewRefresher to rebuild the view. Every other option writes
 * repeatInterval, repeatRule and repeatLimit on the view model's appointment and then shows the
 * option's name in the row.
 */
package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Activities.Calendar.AppointmentCustomRepetitionDialog
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.Extensions.repetitionBit
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Handler for the repetition selection of [AppointmentEditFragment.setupRepetitionView],
 * is responsible for setting the selected repetition fields in the appointment and updating the view.
 */
internal class RepetitionSelected(
		private val fragment: AppointmentEditFragment,
		private val ownerDialog: MaterialDialog
) : (MaterialDialog, Int, CharSequence) -> Unit {
	override fun invoke(p1: MaterialDialog, index: Int, text: CharSequence) {
		// The list index is looked up by position in the enum, so the dialog's items must follow
		// the enum's declaration order; any other index throws.
		val selectedRepetition = Enums.AppointmentRepetitionFrequencies.values()[index]
		when (selectedRepetition) {
			// If the fragment is detached, activity is null and the context of the owning dialog
			// is used instead.
			Enums.AppointmentRepetitionFrequencies.CUSTOM      -> AppointmentCustomRepetitionDialog(
					fragment.activity ?: ownerDialog.context,
					fragment.viewModel.appointment,
					RepetitionViewRefresher(fragment)).apply { show() }
			// Clearing all three fields removes any repeat, including one set earlier through the
			// custom dialog.
			Enums.AppointmentRepetitionFrequencies.NONE        -> {
				fragment.viewModel.appointment.repeatInterval = null
				fragment.viewModel.appointment.repeatRule = null
				fragment.viewModel.appointment.repeatLimit = null
				fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selectedRepetition.repetitionName)
			}
			// DAILY leaves repeatRule unchanged, so it keeps whatever value it had before.
			Enums.AppointmentRepetitionFrequencies.DAILY       -> {
				fragment.viewModel.appointment.repeatInterval = selectedRepetition.intervalSeconds
				fragment.viewModel.appointment.repeatLimit = 0
				fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selectedRepetition.repetitionName)
			}
			Enums.AppointmentRepetitionFrequencies.WEEKLY      -> {
				fragment.viewModel.appointment.repeatInterval = selectedRepetition.intervalSeconds
				// The weekday comes from the start time in the device's zone. For example, startTS
				// 0 is a Thursday in UTC but a Wednesday in any zone west of UTC.
				fragment.viewModel.appointment.repeatRule = LocalDateTime.ofInstant(Instant.ofEpochSecond(fragment.viewModel.appointment.startTS), ZoneId.systemDefault()).dayOfWeek.repetitionBit()
				fragment.viewModel.appointment.repeatLimit = 0
				fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selectedRepetition.repetitionName)
			}
			// Both frequencies store the same rule value 1 and differ only in the enum's
			// intervalSeconds.
			Enums.AppointmentRepetitionFrequencies.MONTHLY, Enums.AppointmentRepetitionFrequencies.YEARLY -> {
				fragment.viewModel.appointment.repeatInterval = selectedRepetition.intervalSeconds
				fragment.viewModel.appointment.repeatRule = 1
				fragment.viewModel.appointment.repeatLimit = 0
				fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selectedRepetition.repetitionName)
			}
		}
	}
}
