/*
 * Deletes every conversation, mail, contact and appointment stored under one folder ID in the
 * given Realm, in that order, as a callable object returning a Boolean.
 */
package com.jalretia.iris.managers.persistence

import io.realm.Realm

/**
 * This class is used to delete all the content of a folder
 */
internal class DeleteFolderContentCode constructor(
    @Suppress("SpellCheckingInspection")
    private val folderID: String,
    @Suppress("SpellCheckingInspection")
    private val realm: Realm,
) : () -> Boolean {

    override fun invoke(): @JvmSuppressWildcards Boolean {
        RealmManager.getConversationsInFolder(folderID, realm).deleteAllFromRealm()
        RealmManager.getMailsInFolder(folderID, realm).deleteAllFromRealm()
        RealmManager.getContactsInFolder(folderID, realm).deleteAllFromRealm()
        // Only the appointments deletion decides the result.
        return RealmManager.getAppointmentsInFolder(folderID, realm).deleteAllFromRealm()
    }
}
