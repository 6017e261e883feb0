/*
 * Clears every status choice in the pending filters and mirrors that in the view. The status chips
 * row gets an empty title list, and the flagged and unread chips are unchecked. It then calls
 * doneActionSetupEnable and dismisses the dialog given to the constructor, not the one passed to
 * invoke.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.chip.Chip
import com.jalretia.iris.Components.BottomSheetChipItem
import com.jalretia.iris.R

private class ResetStatusAction(
  private val fragment: AdvancedSearchBottomSheetFragment,
  private val dialog:   MaterialDialog
) : Function1<MaterialDialog, Unit> {
  override fun invoke(it: MaterialDialog) {
    fragment.newFilters.status.clear()
    fragment.view?.findViewById<BottomSheetChipItem>(R.id.status_chips)!!.setChipText(fragment.newFilters.status.map { it.userTitle })

    fragment.newFilters.flagged = false
    fragment.view?.findViewById<Chip>(R.id.chip_flagged)!!.isChecked = fragment.newFilters.flagged

    fragment.newFilters.unread = false
    fragment.view?.findViewById<Chip>(R.id.chip_unread)!!.isChecked = fragment.newFilters.unread
    fragment.doneActionSetupEnable()
    dialog.dismiss()
  }
}
