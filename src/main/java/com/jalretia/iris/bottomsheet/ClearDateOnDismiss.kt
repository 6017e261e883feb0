/*
 * Resets one date filter of the advanced search sheet to 0 and redraws the matching list item, for
 * use as a MaterialDialog callback. The date type and fragment are fixed when the object is built,
 * and each call writes to the fragment's shared newFilters before reading the stored value back
 * into the view. Both time-span types reset the start and end together.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.AdvancedSearchBottomSheetFragment.DateType
import com.jalretia.iris.components.BottomSheetListItem

class ClearDateOnDismiss(
    private val dateType: AdvancedSearchBottomSheetFragment.DateType,
    private val fragment: AdvancedSearchBottomSheetFragment
) : Function1<MaterialDialog, Unit> {
  /**
   * The dialog argument is not used. The fragment's view must still exist, because each branch
   * uses view!! and would throw if it were gone.
   */
  override fun invoke(dialog: MaterialDialog) {
    when (dateType) {
      // For a single date, the field is set to 0 and then read back from newFilters, so setDate
      // shows the cleared value rather than a local copy.
      DateType.BEFORE -> {
        fragment.newFilters.sendBefore = 0
        val sendBeforeEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_before_item)
        fragment.setDate(sendBeforeEntry, fragment.newFilters.sendBefore)
      }
      DateType.AFTER -> {
        fragment.newFilters.sendAfter = 0
        val sendAfterEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_after_item)
        fragment.setDate(sendAfterEntry, fragment.newFilters.sendAfter)
      }
      DateType.ON -> {
        fragment.newFilters.sendOn = 0
        val sendOnEntry: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.send_on_item)
        fragment.setDate(sendOnEntry, fragment.newFilters.sendOn)
      }
      // Clearing either end clears both. setupTS() sets appStartTS and appEndTS, and both items
      // are then redrawn so the pair shown stays consistent.
      DateType.TIME_SPAN_START, DateType.TIME_SPAN_END -> {
        fragment.newFilters.setupTS()
        val appStart: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.time_span_start)
        fragment.setDate(appStart, fragment.newFilters.appStartTS)
        val appEnd: BottomSheetListItem =
            fragment.view!!
                .findViewById(R.id.time_span_end)
        fragment.setDate(appEnd, fragment.newFilters.appEndTS)
      }
    }
  }
}
