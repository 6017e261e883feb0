/*
 * Applies a picked folder to the appointment being edited, then redraws the calendar row so it
 * shows the new folder.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.jalretia.iris.models.realm.Folder

class FolderSelectedAction(private val fragment: AppointmentEditFragment) : (Folder) -> Unit {
    override fun invoke(folder: Folder) {
        fragment.viewModel.appointment.folderID = folder.getOwnerFolderID()
        fragment.setupCalendarView()
    }
}
