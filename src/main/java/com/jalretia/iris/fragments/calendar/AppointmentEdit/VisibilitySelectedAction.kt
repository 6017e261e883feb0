/*
 * Handles a visibility choice: it maps the row index to an enum value, stores that value on the
 * invite and shows its localized title.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.utils.Enums

class VisibilitySelectedAction(private val fragment: AppointmentEditFragment) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(source: MaterialDialog, index: Int, text: CharSequence) {
        val selection = Enums.AppointmentVisibilityTypesList.values()[index]
        fragment.viewModel.invite.visibility = selection
        // requireContext runs only when both the activity and the view were found, because the
        // safe call skips evaluating its argument otherwise.
        fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.class_type_view)?.setDetails(fragment.requireContext().getString(selection.titleId))
    }
}
