package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.jalretia.iris.Models.Realm.Folder

/**
 * Handler for the calendar selection of [AppointmentEditFragment.setupCalendarView],
 * sets the selected calendar.
 */
internal class FolderSelectionHandler(
	private val fragment: AppointmentEditFragment
) : (Folder) -> Unit {
	override fun invoke(folderEntry: Folder) {
		// The folder stored is the owner folder ID, not the entry's own ID, which matters for
		// shared calendars.
		fragment.viewModel.appointment.folderID = folderEntry.ownerFolderID
		// The view is rebuilt after the change so it shows the newly selected calendar.
		fragment.setupCalendarView()
	}
}
