/*
 * Clears the folder filter and its subfolder cascade on the pending filters, then runs the setup
 * callback to refresh the view.
 */
package com.jalretia.iris.bottomsheet

internal class ClearFolderFilterAction(
  private val fragment: AdvancedSearchBottomSheetFragment,
  private val actionSetup: () -> Unit
) : () -> Unit {
  override fun invoke() {
    fragment.newFilters.inFolderPath = null
    fragment.newFilters.cascadeOnSubfolders = false
    actionSetup.invoke()
  }

}
