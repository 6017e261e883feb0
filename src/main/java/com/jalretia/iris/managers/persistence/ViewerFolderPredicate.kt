/*
 * Singleton predicate that is true only for folders whose user share role is VIEWER.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums

internal object ViewerFolderPredicate : (Folder) -> Boolean {
    override fun invoke(folder: Folder): Boolean = folder.getUserShareRole() == Enums.FolderRole.VIEWER
}
