/*
 * Applies a multi-choice status selection to the fragment's newFilters and keeps the separate
 * flagged and unread toggles and their chips in step with it.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.chip.Chip
import com.jalretia.iris.R
import com.jalretia.iris.components.BottomSheetChipItem
import com.jalretia.iris.models.objects.AdvancedSearchData.MailStatus

class StatusSelectedCallback(
    private val fragment: AdvancedSearchBottomSheetFragment
) : Function3<MaterialDialog, IntArray, List<CharSequence>, Unit> {
  override fun invoke(
      dialog: MaterialDialog,
      selectedIndexes: IntArray,
      items: List<CharSequence>
  ) {
    // The status list is rebuilt from MailStatus constants whose ordinal is among the selected
    // indexes, so dialog item i must match ordinal i. The result follows enum order, and repeated
    // indexes add nothing twice. The items labels are not used.
    fragment.newFilters.status.clear()
    fragment.newFilters.status.addAll(MailStatus.values()
        .filter { selectedIndexes.contains(it.ordinal) })
    val statusEntry: BottomSheetChipItem =
        fragment.view!!
            .findViewById(R.id.status_chips)
    statusEntry.setChipText(fragment.newFilters.status.map {
      it.userTitle
    })
    // A boolean is flipped only when it disagrees with the new list, so unchanged chips are not
    // touched. For example, if flagged was true and FLAGGED was deselected, hasFlagged is false,
    // flagged becomes false and the chip is unchecked.
    val hasFlagged = fragment.newFilters.status.contains(MailStatus.FLAGGED)
    if (hasFlagged != fragment.newFilters.flagged) {
      fragment.newFilters.flagged = !fragment.newFilters.flagged
      val flaggedChip: Chip = fragment.view!!
          .findViewById(R.id.chip_flagged)
      flaggedChip.isChecked = fragment.newFilters.flagged
    }
    val hasUnread = fragment.newFilters.status.contains(MailStatus.UNREAD)
    if (hasUnread != fragment.newFilters.unread) {
      fragment.newFilters.unread = !fragment.newFilters.unread
      val unreadChip: Chip = fragment.view!!
          .findViewById(R.id.chip_unread)
      unreadChip.isChecked = fragment.newFilters.unread
    }
  }
}
