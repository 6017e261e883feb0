/*
 * Clears one date filter in the fragment's pending filters when a date dialog is dismissed, then
 * redraws the matching row with the reset value. The date type fixed at construction picks which
 * filter and row are touched. The dismissed dialog passed in is ignored.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.AdvancedSearchBottomSheetFragment

class DateDismissCallback(
  private val dateType: AdvancedSearchBottomSheetFragment.DateType,
  private val fragment: AdvancedSearchBottomSheetFragment
) : (MaterialDialog) -> Unit {

  override operator fun invoke(@Suppress("UNUSED_PARAMETER") it: MaterialDialog) {
    when(dateType) {
      AdvancedSearchBottomSheetFragment.DateType.BEFORE -> {
        fragment.newFilters.sendBefore = 0L
        // The !! throws if the fragment has no view or the row is missing, so this must only run
        // while the view exists.
        fragment.setDate(fragment.view?.findViewById(R.id.send_before_item)!!, fragment.newFilters.sendBefore)
      }
      AdvancedSearchBottomSheetFragment.DateType.AFTER -> {
        fragment.newFilters.sendAfter = 0L
        fragment.setDate(fragment.view?.findViewById(R.id.send_after_item)!!, fragment.newFilters.sendAfter)
      }
      AdvancedSearchBottomSheetFragment.DateType.ON -> {
        fragment.newFilters.sendOn = 0L
        fragment.setDate(fragment.view?.findViewById(R.id.send_on_item)!!, fragment.newFilters.sendOn)
      }
      AdvancedSearchBottomSheetFragment.DateType.TIME_SPAN_START,
      AdvancedSearchBottomSheetFragment.DateType.TIME_SPAN_END -> {
        // Both span types share one reset, so either of them refreshes both the start and end
        // rows.
        fragment.newFilters.setupTS()
        fragment.setDate(fragment.view?.findViewById(R.id.time_span_start)!!, fragment.newFilters.appStartTS)
        fragment.setDate(fragment.view?.findViewById(R.id.time_span_end)!!, fragment.newFilters.appEndTS)
      }
    }
  }
}
