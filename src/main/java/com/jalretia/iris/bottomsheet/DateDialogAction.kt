/*
 * When a dialog button is pressed, this registers a date-clearing handler on the dialog and then
 * closes it.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

class DateDialogAction(
    private val dialog: MaterialDialog,
    private val dateType: AdvancedSearchBottomSheetFragment.DateType,
    private val fragment: AdvancedSearchBottomSheetFragment
) : Function1<MaterialDialog, Unit> {
  /**
   * The dialog passed in here is ignored. The handler is added before dismiss() so that this
   * dismissal runs ClearDateOnDismiss.
   */
  override fun invoke(it: MaterialDialog) {
    dialog.onDismiss(ClearDateOnDismiss(dateType, fragment))
    dialog.dismiss()
  }
}
