package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

/**
 * Handler for the free/busy selection of [AppointmentEditFragment.setupFreeBusyStatusView],
 * is responsible for setting the selected status and updating the corresponding view.
 */
internal class FreeBusyStatusSelectionHandler(
	private val fragment: AppointmentEditFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {
	override fun invoke(p1: MaterialDialog, index: Int, text: CharSequence) {
		// The index is the dialog list position, so the list must be built from
		// AppointmentFreeBusyList values in declaration order or the wrong status gets picked.
		val selectedValue = Enums.AppointmentFreeBusyList.values()[index]
		fragment.viewModel.appointment.freeBusyStatus = selectedValue.zimbraValue
		// Only the details text is updated here; the view is looked up through the activity and
		// skipped when detached.
		fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.free_busy_status_view)?.setDetails(selectedValue.stringValue)
	}
}
