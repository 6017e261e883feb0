/*
 * Clears the mail-state filters on the fragment, namely the status set, flagged and unread. It
 * then updates the matching chips so the sheet shows the reset values.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.chip.Chip
import com.jalretia.iris.R
import com.jalretia.iris.components.BottomSheetChipItem

internal class ResetMailFiltersAction(
  private val fragment: AdvancedSearchBottomSheetFragment,
  private val dialog: MaterialDialog,
) : (MaterialDialog) -> Unit {

  override fun invoke(shownDialog: MaterialDialog) {
    fragment.newFilters.status.clear()
    // The chip text is rebuilt from the now-empty status collection, so it receives an empty list.
    fragment.requireView().findViewById<BottomSheetChipItem>(R.id.status_chips)
      .setChipText(fragment.newFilters.status.map {
        it.userTitle
      })
    fragment.newFilters.flagged = false
    fragment.requireView().findViewById<Chip>(R.id.chip_flagged)
      .isChecked = fragment.newFilters.flagged
    fragment.newFilters.unread = false
    fragment.requireView().findViewById<Chip>(R.id.chip_unread)
      .isChecked = fragment.newFilters.unread
    // Closes the dialog given at construction, not the one passed to invoke.
    dialog.dismiss()
  }
}
