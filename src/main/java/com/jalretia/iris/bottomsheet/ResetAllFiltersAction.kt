/*
 * Dialog callback that resets the pending filters, hands the result of reset() to onCompletion,
 * and closes the sheet.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog

internal class ResetAllFiltersAction(
  private val fragment: AdvancedSearchBottomSheetFragment
) : (MaterialDialog) -> Unit {
  override fun invoke(shownDialog: MaterialDialog) {
    fragment.onCompletion(fragment.newFilters.reset())
    fragment.dismiss()
  }
}
