/*
 * When a folder is picked, stores that folder's owner folder ID on the contact, then calls the
 * fragment's setTagFolder with the updated contact.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.content.Context
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Folder

internal class FolderSelectionHandler(
        private val contact: Contact,
        private val fragment: ContactEditFragment,
        private val context: Context
) : (Folder) -> Unit {
    override fun invoke(it: Folder) {
        // This assignment has to come before setTagFolder so the fragment sees the new folderID.
        contact.folderID = it.getOwnerFolderID()
        fragment.setTagFolder(context, contact)
    }
}
