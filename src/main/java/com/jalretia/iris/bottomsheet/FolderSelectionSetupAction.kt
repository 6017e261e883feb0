/*
 * Sets the folder row's subtitle from the pending filters, using the not-set text when no path is
 * chosen, then calls the fragment's cascadeFolderSetup.
 */
package com.jalretia.iris.bottomsheet

import com.jalretia.iris.R
import com.jalretia.iris.components.BottomSheetListItem

internal class FolderSelectionSetupAction(
  private val fragment: AdvancedSearchBottomSheetFragment
) : () -> Unit {

  override fun invoke() {
    fragment.requireView().findViewById<BottomSheetListItem>(R.id.folder_selection_item).setSubtitle(
      fragment.newFilters.inFolderPath ?: fragment.getString(R.string.not_set)
    )
    fragment.cascadeFolderSetup()
  }

}
