/*
 * Handles a free/busy choice from a list dialog: it maps the row index to an enum value, saves
 * that value on the invite and shows its title on the status row.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.utils.Enums

class FreeBusyStatusSelectedAction(private val fragment: AppointmentEditFragment) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(source: MaterialDialog, index: Int, text: CharSequence) {
        // Row order must match the enum's declaration order, and an index outside that range
        // throws.
        val selection = Enums.AppointmentFreeBusyList.values()[index]
        fragment.viewModel.invite.freeBusyStatus = selection
        fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.free_busy_status_view)?.setDetails(selection.titleString)
    }
}
