/*
 * Closes the held dialog so that the chosen date filter is reset as it closes.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

class DialogDismissSetup(
        private val dialog: MaterialDialog,
        private val dateType: AdvancedSearchBottomSheetFragment.DateType,
        private val fragment: AdvancedSearchBottomSheetFragment
) : (MaterialDialog) -> Unit {

  override operator fun invoke(@Suppress("UNUSED_PARAMETER") it: MaterialDialog) {
    // The callback is registered before dismiss() so that it runs on this close.
    dialog.onDismiss(DateDismissCallback(dateType, fragment))
    dialog.dismiss()
  }
}
