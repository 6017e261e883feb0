/*
 * Dialog callback that dismisses the dialog given at construction and ignores the one passed in.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissMaterialDialogAction(
  private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
  override fun invoke(shownDialog: MaterialDialog) {
    dialog.dismiss()
  }
}
