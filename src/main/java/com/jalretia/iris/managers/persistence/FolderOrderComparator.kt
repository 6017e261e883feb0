/*
 * Orders folders ascending by orderSortingValue with compareValues, which ranks null before any
 * value.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Folder

internal class FolderOrderComparator : Comparator<Folder> {
    override fun compare(o1: Folder, o2: Folder): Int = compareValues(o1.orderSortingValue, o2.orderSortingValue)
}
