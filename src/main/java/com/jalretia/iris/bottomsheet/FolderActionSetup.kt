/*
 * Refreshes the folder row after the pending folder changes, showing the path or the not-set text
 * when the path is null, then runs cascadeFolderSetup and doneActionSetupEnable.
 */
package com.jalretia.iris.BottomSheet

import com.jalretia.iris.Components.BottomSheetListItem
import com.jalretia.iris.R

private class FolderActionSetup(
  private val fragment: AdvancedSearchBottomSheetFragment
) : Function0<Unit> {
  override fun invoke() {
    fragment.view?.findViewById<BottomSheetListItem>(R.id.folder_selection_item)!!.setSubtitle(fragment.newFilters.inFolderPath ?: fragment.getString(R.string.not_set))
    fragment.cascadeFolderSetup()
    fragment.doneActionSetupEnable()
  }
}
