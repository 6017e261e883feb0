/*
 * Applies a multi-choice status pick. It rebuilds the pending status set from the chosen indices
 * and shows their titles on the status chips. It then brings the separate flagged and unread flags
 * and chips into line with that set before calling doneActionSetupEnable.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.chip.Chip
import com.jalretia.iris.Components.BottomSheetChipItem
import com.jalretia.iris.Models.Objects.AdvancedSearchData
import com.jalretia.iris.R

private class StatusChoiceCallback(private val fragment: AdvancedSearchBottomSheetFragment) : Function3<MaterialDialog, IntArray, List<CharSequence>, Unit> {
    override fun invoke(dialog: MaterialDialog, indices: IntArray, items: List<CharSequence>) {
        fragment.newFilters.status.clear()
        // Indices match by ordinal, so the list must follow MailStatus declaration order; because
        // the filter walks values(), each status is added at most once and unmatched indices are
        // ignored.
        fragment.newFilters.status.addAll(AdvancedSearchData.MailStatus.values().filter { indices.contains(it.ordinal) })

        fragment.view?.findViewById<BottomSheetChipItem>(R.id.status_chips)!!.setChipText(fragment.newFilters.status.map { it.userTitle })

        // Keep the flagged/unread chips in sync with the chosen statuses
        if (fragment.newFilters.status.contains(AdvancedSearchData.MailStatus.FLAGGED) != fragment.newFilters.flagged) {
            // The flag flips only when it disagrees with the set. For example, picking FLAGGED
            // while flagged is false sets it true and checks the chip, while a flag that already
            // matches leaves the chip untouched.
            fragment.newFilters.flagged = !fragment.newFilters.flagged
            fragment.view?.findViewById<Chip>(R.id.chip_flagged)!!.isChecked = fragment.newFilters.flagged
        }
        if (fragment.newFilters.status.contains(AdvancedSearchData.MailStatus.UNREAD) != fragment.newFilters.unread) {
            fragment.newFilters.unread = !fragment.newFilters.unread
            fragment.view?.findViewById<Chip>(R.id.chip_unread)!!.isChecked = fragment.newFilters.unread
        }

        fragment.doneActionSetupEnable()
    }
}
