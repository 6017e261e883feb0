/*
 * Matches a folder whose id is the current mailbox's junk or drafts folder id.
 */
package com.jalretia.iris.Managers.Persistence

import com.jalretia.iris.Models.Realm.Folder
import com.jalretia.iris.Models.Realm.ZimbraMailbox
import com.jalretia.iris.Utils.Enums

private class JunkOrDraftsFolderFilter(
    private val currentMailbox: ZimbraMailbox?
) : (Folder) -> Boolean {

    override fun invoke(folder: Folder): Boolean {
        // A null mailbox makes both lookups null, so only a null folder id could match.
        if (folder.id != currentMailbox?.getFolderId(Enums.FolderType.JUNK)) {
            return (folder.id == currentMailbox?.getFolderId(Enums.FolderType.DRAFTS))
        }
        return true
    }
}
