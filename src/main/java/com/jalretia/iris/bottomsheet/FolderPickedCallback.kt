/*
 * Stores a picked folder's absolute path as the pending folder filter, then runs the supplied
 * actionSetup; cascadeOnSubfolders is left unchanged.
 */
package com.jalretia.iris.BottomSheet

import com.jalretia.iris.Models.Realm.Folder

private class FolderPickedCallback(
  private val fragment:    AdvancedSearchBottomSheetFragment,
  private val actionSetup: Function0<Unit>
) : Function1<Folder, Unit> {
  override fun invoke(folder: Folder) {
    fragment.newFilters.inFolderPath = folder.absolutePath
    actionSetup()
  }
}
