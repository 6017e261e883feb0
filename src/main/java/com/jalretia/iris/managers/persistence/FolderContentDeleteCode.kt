/*
 * Deletes, within the given Realm, the mailbox record tied to one folder and all conversations,
 * mails, contacts and appointments in that folder.
 */
package com.jalretia.iris.Managers.Persistence

import com.jalretia.iris.Models.Realm.ZimbraMailbox
import io.realm.Realm

private class FolderContentDeleteCode(
    private val folderID: String,
    private val realm: Realm
) : () -> Boolean {

    override fun invoke(): Boolean {
        RealmManager.getZimbraMailboxByFolderId(folderID, realm)?.deleteFromRealm()
        RealmManager.getConversationsInFolder(folderID, realm).deleteAllFromRealm()
        RealmManager.getMailsInFolder(folderID, realm).deleteAllFromRealm()
        RealmManager.getContactsInFolder(folderID, realm).deleteAllFromRealm()
        // Only the appointment deletion's result is returned; the earlier results are ignored.
        return RealmManager.getAppointmentsInFolder(folderID, realm).deleteAllFromRealm()
    }
}
