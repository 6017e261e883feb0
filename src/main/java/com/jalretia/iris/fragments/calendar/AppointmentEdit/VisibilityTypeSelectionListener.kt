/*
 * Applies a chosen visibility option. The list index picks the enum entry, whose zimbraValue is
 * stored in the appointment and whose stringValue labels the class type row.
 */
package com.jalretia.iris.Fragments.Calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

internal class VisibilityTypeSelectionListener(private val fragment: AppointmentEditFragment) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog:MaterialDialog,index:Int,text:CharSequence) {
        val selectedItem = Enums.AppointmentVisibilityTypesList.values()[index]
        fragment.viewModel.appointment.visibility = selectedItem.zimbraValue
        // Skipped when the activity or the view is absent, but the model is still updated.
        fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.class_type_view)?.setDetails(selectedItem.stringValue)
    }
}
