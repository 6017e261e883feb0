package com.jalretia.iris.interfaces

import com.jalretia.iris.models.realm.Folder

/**
 * Public interface:
 * Defines Communication to MainActivity.
 */
interface MainActivityInterface {
    /**
     * Invoked when a folder is clicked.
     */
    fun folderClicked(folderId: String?) { }

    /**
     * Invoked when a folder is long clicked.
     */
    fun folderLongClicked(folder: Folder) { }

    /**
     * Invoked when a tag is clicked.
     */
    fun tagClicked(tagName: String) { }
}
