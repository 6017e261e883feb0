/*
 * Clears the folder filter and turns subfolder cascading off, then runs the supplied actionSetup
 * once both fields hold their cleared values.
 */
package com.jalretia.iris.BottomSheet

private class FolderClearAction(
  private val fragment:    AdvancedSearchBottomSheetFragment,
  private val actionSetup: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    fragment.newFilters.inFolderPath = null
    fragment.newFilters.cascadeOnSubfolders = false
    actionSetup()
  }
}
