package com.jalretia.iris.managers.persistence

import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.ZimbraMailbox
import com.jalretia.iris.utils.Enums

/**
 * A predicate that matches the junk or drafts folder of the current mailbox
 */
internal class JunkOrDraftsFolderPredicate (
    private val currentMailbox: ZimbraMailbox?
) : (Folder) -> Boolean {
    /**
     * With no current mailbox, both ids compare against null, so a folder with a non-null id never
     * matches.
     */
    override fun invoke(folder: Folder): Boolean =
        folder.id == currentMailbox?.getFolderId(Enums.FolderType.JUNK) ||
        folder.id == currentMailbox?.getFolderId(Enums.FolderType.DRAFTS)
}
