/*
 * Handles a pick in the attachment-type list dialog: the picked index becomes an AttachmentType on
 * the fragment's pending filters, and the attachment row shows its title.
 */
package com.jalretia.iris.bottomsheet

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.components.BottomSheetListItem
import com.jalretia.iris.models.objects.AdvancedSearchData

internal class AttachmentTypeSelectedAction(
  private val fragment: AdvancedSearchBottomSheetFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {
  override fun invoke(selectionDialog: MaterialDialog, index: Int, text: CharSequence) {
    // The index must follow the order of AttachmentType.values(), so index 0 picks the first
    // constant.
    fragment.newFilters.attachmentType = AdvancedSearchData.AttachmentType.values()[index]
    fragment.requireView().findViewById<BottomSheetListItem>(R.id.attachment_type)
      .setSubtitle(fragment.newFilters.attachmentType.userTitle)
  }
}
