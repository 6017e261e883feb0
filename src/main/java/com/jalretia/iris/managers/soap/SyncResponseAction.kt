/*
 * Applies a server sync reply to the local Realm store and then saves the new sync token. invoke
 * reads the SyncResponse under Body and applies deletions first, then folders, linked folders,
 * tags, mails, contacts and appointments. For mails, contacts and appointments it also starts
 * fetches. Three local lock flags are shared by the nested unlock function and by the callbacks
 * handed to those fetches. They hold back the token save until each fetch that was started has
 * cleared its flag. A reply without Body skips all of this and calls onTokenUpdated at once.
 */
package com.jalretia.iris.managers.soap

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Used as a plain function value. When the reply has Body, onTokenUpdated fires only from unlock,
 * after the token is written.
 */
class SyncResponseAction(
    private val jsonResponse: JSONObject,
    private val ownerEmail: String,
    private val onTokenUpdated: () -> Unit
) : () -> Unit {

    /**
     * Method used to manage the sync response
     */
    override operator fun invoke() {
        if(jsonResponse.has("Body")) {
            val jsonObject = jsonResponse.getJSONObject("Body")
            if (jsonObject.has("SyncResponse")) {
                // This shadows the constructor property, so the header lookup below must name the
                // full reply through this@SyncResponseAction.
                val jsonResponse = jsonObject.getJSONObject("SyncResponse")
                // This one instance is shared by every deleter below and closed before the final
                // unlock. unlock therefore opens its own instance, since callbacks can call it
                // after this one is gone.
                val backgroundRealm = RealmManager.getRealmInstance()
                // The header token wins; the SyncResponse token is only a fallback
                val newToken = SOAPParser.getSyncTokenFromHeader(this@SyncResponseAction.jsonResponse)
                    ?: jsonResponse.opt("token")?.toString()?.toIntOrNull()
                var possiblyNewToken: Int? = newToken
                // Example: a token of "12a" fails toIntOrNull. The bad value is reported to
                // Crashlytics and 0 is stored in its place.
                if(newToken == null) {
                    Firebase.crashlytics.recordException(
                        Exception("Invalid token on SyncResponse: ${jsonResponse.opt("token")?.toString()}")
                    )
                    possiblyNewToken = 0
                }
                // Callbacks only read this flag through a getter lambda. Nothing in invoke sets it
                // to false.
                var isLockEnabled = true
                var getMailsLock = false
                var getContactsLock = false
                var getAppointmentsLock = false
                // Saves the new token once no download is still running
                fun unlock() {
                    // The token is saved only when no fetch holds its lock. This function can run
                    // more than once: at the end of invoke and again from callbacks.
                    if (!getMailsLock && !getContactsLock && !getAppointmentsLock && isLockEnabled) {
                        RealmManager.getRealmInstance().run {
                            // The non-null assertion holds because a missing token was replaced
                            // with 0 above.
                            RealmManager.updateZimbraMailboxToken(ownerEmail, possiblyNewToken!!, this)
                            RealmManager.closeRealmInstance(this)
                        }
                        onTokenUpdated()
                    }
                }

                // Each entry holds a comma-joined "ids" string. For example, "257,258" reaches
                // deleteAction as ["257","258"] in one call. Entries without ids are skipped.
                fun manageSyncDeletedItemType(deletedItems: JSONArray, deleteAction: (Array<String>) -> Unit) {
                    for (i in 0 until deletedItems.length()) {
                        val deletedItem = deletedItems.get(i) as JSONObject
                        if (deletedItem.has("ids")) {
                            val ids = deletedItem.getString("ids")

                            val idsArray = ids.split(",").toTypedArray()
                            deleteAction(idsArray)
                        }
                    }
                }

                //ELIMINATION
                if (jsonResponse.has("deleted")) {
                    val deletedEntries = jsonResponse.getJSONArray("deleted")

                    // One element may carry several type keys, and each is handled on its own.
                    // Contact and appointment deletions also need their feature switches on.
                    for (i in 0 until deletedEntries.length()) {
                        val item = deletedEntries.get(i) as JSONObject
                        if (item.has("folder"))
                            manageSyncDeletedItemType(item.getJSONArray("folder"), folderDeleter(backgroundRealm))
                        if (item.has("link"))
                            manageSyncDeletedItemType(item.getJSONArray("link"), linkedFolderDeleter(backgroundRealm))
                        if (item.has("tag"))
                            manageSyncDeletedItemType(item.getJSONArray("tag"), tagDeleter(backgroundRealm))
                        if (item.has("m"))
                            manageSyncDeletedItemType(item.getJSONArray("m"), mailDeleter(backgroundRealm))
                        if (item.has("c"))
                            manageSyncDeletedItemType(item.getJSONArray("c")) {
                                RealmManager.deleteConversations(it, backgroundRealm)
                            }
                        if (PreferencesManager.contactFeatureEnabled && item.has("cn"))
                            manageSyncDeletedItemType(item.getJSONArray("cn")) {
                                RealmManager.deleteContacts(it, backgroundRealm)
                            }
                        if (PreferencesManager.calendarFeatureEnabled && item.has("appt"))
                            manageSyncDeletedItemType(item.getJSONArray("appt")) {
                                RealmManager.deleteAppointmentsByZimbraIDs(it, backgroundRealm)
                            }
                    }
                }
                //FOLDERS
                if (jsonResponse.has("folder")) {
                    val jsonArray = jsonResponse.getJSONArray("folder")
                    val createdFolders = SOAPParser.createOrUpdateFolders(jsonArray)
                    // Folders missing from this reply are pruned only for accounts other than the
                    // stored main email. The kept set is the IDs that createOrUpdateFolders
                    // returned.
                    if (ownerEmail != PreferencesManager.email) {
                        RealmManager.deleteMissingFolders(
                            ownerEmail,
                            createdFolders.map { it.id }.toTypedArray(),
                            backgroundRealm
                        )
                    }
                }
                //LINKED FOLDERS
                if (SOAPParser.capabilitySharedFoldersUseCase(UseCase.None()) == true) {
                    // Linked folders are read only when the capability check returns exactly true.
                    // A null result counts as off.
                    if (jsonResponse.has("link")) {
                        val jsonArray = jsonResponse.getJSONArray("link")
                        SOAPParser.createOrUpdateFolders(jsonArray, true)
                    }
                }
                //TAGS
                if (jsonResponse.has("tag")) {
                    val jsonArray = jsonResponse.getJSONArray("tag")
                    SOAPParser.createOrUpdateTags(jsonArray)
                }
                //MAILS
                if (jsonResponse.has("m")) {
                    val jsonArray = jsonResponse.getJSONArray("m")
                    val remainingMailsToDownload = mutableListOf<JSONObject>()

                    val mailIDs = mutableListOf<String>()
                    val instantMails = mutableListOf<Mail>()

                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.get(i) as JSONObject
                        if (item.has("id")) {
                            val id = item.getString("id")
                            mailIDs.add(id)
                            // A non-null lookup means the mail is already stored. Such entries are
                            // re-parsed with an INDEX update, and unknown mails are left to the
                            // search below.
                            RealmManager.getMail(id, backgroundRealm)?.run {
                                remainingMailsToDownload.add(item)
                            }
                        }
                    }
                    if (remainingMailsToDownload.isNotEmpty()) {
                        instantMails.addAll(
                            SOAPParser.createOrUpdateMails(
                                JSONArray(remainingMailsToDownload),
                                Enums.UpdateItemType.INDEX
                            )
                        )
                    }

                    if (instantMails.isNotEmpty()) {
                        // Notifications for stored mails that this update shows as read are
                        // withdrawn.
                        NotificationsManager.removeAlreadyReadMailNotifications(instantMails.filter { it.isRead() })
                    }

                    if (mailIDs.isNotEmpty()) {
                        // Mails not stored before this sync are new ones, notified once fetched.
                        val newMailIDs = mailIDs - remainingMailsToDownload.map { it.getString("id") }.toSet()
                        // The flag is raised before the request starts, so the unlock call at the
                        // end of invoke cannot save the token while the search is still running.
                        getMailsLock = true
                        // Every ID is searched, stored or new. The first lambda records the lock
                        // state and, once it turns false, notifies only the new IDs. The getter
                        // and unlock are passed along for the callback to use.
                        NetworkManager.searchItemsByIDs(
                            mailIDs,
                            PreferencesManager.mailListVisualizationType.searchType,
                            mailSearchCallback(
                                { mailsLock -> getMailsLock = mailsLock; if (!mailsLock) notifyNewMails(newMailIDs) },
                                { isLockEnabled },
                                ::unlock
                            )
                        )
                    }
                }
                //CONTACTS
                if (PreferencesManager.contactFeatureEnabled && jsonResponse.has("cn")) {
                    val contactsArray = jsonResponse.getJSONArray("cn")
                    val idList = arrayListOf<String>()
                    for (j in 0 until contactsArray.length()) {
                        val item = contactsArray.getJSONObject(j)
                        if (item.has("id"))
                            idList.add(item.getString("id"))
                    }
                    Timber.e("manageSyncResponse getContact = $idList")
                    // With no IDs the flag stays false, so the token save is not held back.
                    // getContacts is still called with the empty list.
                    if (idList.isNotEmpty()) getContactsLock = true
                    NetworkManager.getContacts(
                        idList,
                        contactsCallback(
                            { contactsLock -> getContactsLock = contactsLock },
                            { isLockEnabled },
                            ::unlock
                        )
                    )
                }
                //APPOINTMENTS
                if (PreferencesManager.calendarFeatureEnabled && jsonResponse.has("appt")) {
                    val appointmentsArray = jsonResponse.getJSONArray("appt")
                    val idList = mutableListOf<String>()
                    for (j in 0 until appointmentsArray.length()) {
                        val item = appointmentsArray.get(j) as JSONObject
                        if (item.has("id"))
                            idList.add(item.getString("id"))
                    }
                    // As with contacts, the lock is raised only when there are IDs. The request is
                    // still sent with an empty array.
                    if (idList.isNotEmpty()) getAppointmentsLock = true
                    SOAPManager.getAppointmentsRequest(
                        idList.toTypedArray(),
                        null,
                        appointmentsCallback(
                            { appointmentsLock -> getAppointmentsLock = appointmentsLock },
                            { isLockEnabled },
                            ::unlock
                        )
                    )
                }
                // The shared instance is closed once all local writes are done. The started
                // fetches and unlock do not use it.
                RealmManager.closeRealmInstance(backgroundRealm)
                // If no fetch raised a lock, this call saves the token right away. Otherwise the
                // save waits for the callbacks, which were given unlock.
                unlock()
            }
        }
        else {
            // Without Body nothing is applied and the stored token is left as it was, but the
            // caller is still released.
            onTokenUpdated()
        }
    }

    /** Shows a notification for each of the new mails stored unread in the inbox. */
    private fun notifyNewMails(mailIDs: List<String>) {
        // When mail notifications are off, this returns before any Realm instance is opened.
        if (!PreferencesManager.isMailNotificationEnabled()) return
        val realm = RealmManager.getRealmInstance()
        // Only unread mails in the inbox folder are notified. Missing conversation ID, subject or
        // summary are passed as empty strings.
        RealmManager.getMails(mailIDs.toTypedArray(), realm).filter { !it.isRead() && it.folderID == Enums.FolderType.INBOX.folderId }.forEach {
            NotificationsManager.showMailNotification(it.uuid, it.conversationID ?: "", it.title, it.subject ?: "", it.summary ?: "")
        }
        RealmManager.closeRealmInstance(realm)
    }
}
