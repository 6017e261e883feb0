/*
 * Handles a pick from the attachment-type list. It stores the enum value at the chosen position in
 * the fragment's pending filters, shows that value's title on the attachment row, then calls
 * doneActionSetupEnable.
 */
package com.jalretia.iris.BottomSheet

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Components.BottomSheetListItem
import com.jalretia.iris.Models.Objects.AdvancedSearchData
import com.jalretia.iris.R

private class AttachmentTypeSelectionCallback(
  private val fragment:        AdvancedSearchBottomSheetFragment
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
  override fun invoke(dialog: MaterialDialog, i: Int, text: CharSequence) {
    // The position maps straight to the enum, so the list must show AttachmentType values in
    // declaration order; i = 2 selects values()[2].
    fragment.newFilters.attachmentType = AdvancedSearchData.AttachmentType.values()[i]
    fragment.view?.findViewById<BottomSheetListItem>(R.id.attachment_type)!!.setSubtitle(fragment.newFilters.attachmentType.userTitle)
    fragment.doneActionSetupEnable()
  }
}
