/*
 * Saves the entered subject on the pending filters and asks the fragment to show it.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog

internal class SubjectInputAction(
  private val fragment: AdvancedSearchBottomSheetFragment
) : (MaterialDialog, CharSequence) -> Unit {
  override fun invoke(inputDialog: MaterialDialog, text: CharSequence) {
    // Surrounding whitespace is trimmed, so "  invoice " is stored as "invoice".
    fragment.newFilters.subject = text.toString().trim()
    fragment.setSubject()
  }
}
