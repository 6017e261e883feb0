/*
 * On confirmation, resets the pending filters, passes the result of reset() to onCompletion, and
 * then dismisses the fragment.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog

private class ResetFiltersAction(private val fragment: AdvancedSearchBottomSheetFragment) : Function1<MaterialDialog, Unit> {
  override fun invoke(it: MaterialDialog) {
    fragment.onCompletion(fragment.newFilters.reset())
    fragment.dismiss()
  }
}
