/*
 * Confirms leaving the editor: it stops every upload, closes the confirmation dialog and finishes
 * the host activity.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import net.gotev.uploadservice.UploadService

class ManageBackPressedConfirmAction(private val dialog: MaterialDialog, private val fragment : AppointmentEditFragment) : (MaterialDialog) -> Unit {
    override fun invoke(source: MaterialDialog) {
        // Uploads are stopped before the activity goes away.
        UploadService.stopAllUploads()
        dialog.dismiss()
        fragment.activity?.finish()
    }
}
