package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import net.gotev.uploadservice.UploadService

/**
 * Confirmation action for the back-pressed dialog of [AppointmentEditFragment.manageBackPressed]:
 * stops all uploads, dismisses the dialog and closes the activity.
 */
internal class BackPressedDialogConfirm(
	private val dialog: MaterialDialog,
	private val fragment: AppointmentEditFragment,
) : (MaterialDialog) -> Unit {
	override fun invoke(action: MaterialDialog) {
		// Uploads are stopped before the activity finishes, so none keep running for an
		// appointment that is being abandoned.
		UploadService.stopAllUploads()
		dialog.dismiss()
		fragment.activity?.finish()
	}
}
