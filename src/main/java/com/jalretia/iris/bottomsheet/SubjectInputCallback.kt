/*
 * Stores the entered subject in the pending filters, trimmed of surrounding whitespace, so an
 * all-blank entry becomes an empty string. It then calls the fragment's setSubject and
 * doneActionSetupEnable.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog

private class SubjectInputCallback(
  private val fragment: AdvancedSearchBottomSheetFragment
) : Function2<MaterialDialog, CharSequence, Unit> {
  override fun invoke(dialog: MaterialDialog, text: CharSequence) {
    fragment.newFilters.subject = text.toString().trim()
    fragment.setSubject()
    fragment.doneActionSetupEnable()
  }
}
