/*
 * Returns true for any folder whose id is in folderIDsToSkip; an empty array matches none.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Folder

internal class FolderIdSkipPredicate (
    private val folderIDsToSkip: Array<String>
) : (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folderIDsToSkip.contains(folder.id)
}
