/*
 * Sorts folders ascending by orderSortingValue; compareValues ranks a null value before any other.
 */
package com.jalretia.iris.Managers.Persistence

import com.jalretia.iris.Models.Realm.Folder

private class FolderOrderSortingComparator : Comparator<Folder> {
        override fun compare(o1: Folder, o2: Folder): Int {
            return compareValues(o1.orderSortingValue, o2.orderSortingValue)
        }
    }
