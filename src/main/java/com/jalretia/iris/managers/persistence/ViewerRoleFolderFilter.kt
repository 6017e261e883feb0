/*
 * A folder predicate that keeps only folders the user holds with the viewer share role.
 */
package com.jalretia.iris.Managers.Persistence

import com.jalretia.iris.Models.Realm.Folder
import com.jalretia.iris.Utils.Enums

private object ViewerRoleFolderFilter : (Folder) -> Boolean {
        override fun invoke(it: Folder): Boolean {
            return it.userShareRole == Enums.FolderRole.VIEWER
        }
    }
