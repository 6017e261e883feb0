/*
 * Stores the picked folder's absolute path as the folder filter, then runs the setup callback so
 * the view shows it.
 */
package com.jalretia.iris.bottomsheet

import com.jalretia.iris.models.realm.Folder

internal class FolderPickedAction(
  private val fragment: AdvancedSearchBottomSheetFragment,
  private val actionSetup: () -> Unit
) : (Folder) -> Unit {
  override fun invoke(folder: Folder) {
    fragment.newFilters.inFolderPath = folder.absolutePath
    actionSetup.invoke()
  }
}
