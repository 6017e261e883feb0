/*
 * Orders folders by isSharedWithMe, so folders with false sort before those with true.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Folder

internal class FolderSharedWithMeComparator : Comparator<Folder> {
    override fun compare(o1: Folder, o2: Folder): Int =
        compareValues(o1.isSharedWithMe, o2.isSharedWithMe)
}
