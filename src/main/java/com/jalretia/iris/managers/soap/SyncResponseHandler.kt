/*
 * Applies a server sync response to the local Realm store and then saves the response's sync token
 * for the mailbox of ownerEmail. Items listed under "deleted" are removed first, then folders,
 * linked folders and tags are created or updated, mails already stored are refreshed, and network
 * fetches are started for the mail, contact and appointment ids in the response. Three progress
 * flags and a shared canSaveToken flag are handed to the fetch callbacks together with one
 * completion closure. The closure saves the token and calls onTokenUpdated only when no flag is
 * set. It runs once at the end of invoke and is also available to the callbacks.
 */
package com.jalretia.iris.Managers.SOAP

import android.util.Log

import com.jalretia.iris.Managers.Network.NetworkManager
import com.jalretia.iris.Managers.Notification.NotificationsManager
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.Managers.Persistence.RealmManager
import com.jalretia.iris.Models.Realm.Mail
import com.jalretia.iris.Utils.Enums

import io.realm.Realm

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one parsed response and handles it in a single invoke call; onTokenUpdated runs after the
 * token is stored, or at once when the response has no "Body".
 */
internal class SyncResponseHandler(private val jsonResponse: JSONObject, private val ownerEmail: String, private val onTokenUpdated : () -> Unit )
{
    /**
     * Runs as handler(); if "Body" exists but has no "SyncResponse", nothing is changed and
     * onTokenUpdated is not called.
     */
    operator fun invoke() {
        if (jsonResponse.has("Body")) {
            val body = jsonResponse.getJSONObject("Body")
            if (body.has("SyncResponse")) {
                val syncResponse = body.getJSONObject("SyncResponse")
                // This instance serves every delete action and mail lookup below and is closed
                // before the completion closure first runs.
                val realm: Realm = RealmManager.getRealmInstance()
                // Starts true and is passed by reference, so each callback works on the same flag
                // that the closure reads.
                val canSaveToken = Ref.BooleanRef()
                canSaveToken.element = true
                // A new BooleanRef holds false, so a response that starts no fetch counts as
                // already finished.
                val getMailsInProgress = Ref.BooleanRef()
                val getContactsInProgress = Ref.BooleanRef()
                val getAppointmentsInProgress = Ref.BooleanRef()
                // Stores the new sync token only once no mail, contact or appointment fetch is still pending
                val completionCode = {
                    if (!getMailsInProgress.element && !getContactsInProgress.element && !getAppointmentsInProgress.element) {
                        // A response without "token" leaves the stored token unchanged and skips
                        // onTokenUpdated.
                        if (syncResponse.has("token") && canSaveToken.element) {
                            // Opens its own instance because the outer realm is already closed by
                            // the time this closure runs.
                            val temporaryRealm = RealmManager.getRealmInstance()
                            val token = syncResponse.getString("token")
                            RealmManager.updateZimbraMailboxToken(ownerEmail, token, temporaryRealm)
                            RealmManager.closeRealmInstance(temporaryRealm)
                            onTokenUpdated()
                        }
                    }
                }
                // For each object in the array, splits its comma-separated "ids" string and passes
                // the pieces to the given delete function. For example, "ids":"12,15" becomes
                // ["12","15"]. Objects without "ids" are skipped, and an element that is not a
                // JSONObject throws at the cast.
                val manageSyncDeletedItemType: (JSONArray, (Array<String>) -> Unit) -> Unit = { deletedItemsJSONArray, deleteItemFunction ->
                    val deletedItemsJSONArrayLength = deletedItemsJSONArray.length()
                    if (deletedItemsJSONArrayLength > 0) {
                        // The length check above is needed because a do-while runs its body at
                        // least once, and an empty array would fail on index 0.
                        var h = 0
                        do {
                            val i = h
                            h++
                            val itemJSONObject = deletedItemsJSONArray[i] as JSONObject
                            if (itemJSONObject.has("ids")) {
                                val ids = itemJSONObject.getString("ids").split(",").toTypedArray()
                                deleteItemFunction(ids)
                            }
                        } while (h < deletedItemsJSONArrayLength)
                    }
                }
                // One entry in "deleted" may hold several type keys, and each key found in it is
                // processed.
                if (syncResponse.has("deleted")) {
                    val deletedJSONArray = syncResponse.getJSONArray("deleted")
                    val itemTypesJSONArrayLength = deletedJSONArray.length()
                    if (itemTypesJSONArrayLength  > 0) {
                        var n = 0
                        do {
                            val i = n
                            n++
                            val itemsJSONObject = deletedJSONArray.get(i) as JSONObject
                            if (itemsJSONObject.has("folder")) {
                                val folderJSONArray = itemsJSONObject.getJSONArray("folder")
                                // DeleteFoldersAction(realm) is used directly as the
                                // (Array<String>) -> Unit delete function.
                                manageSyncDeletedItemType(folderJSONArray, DeleteFoldersAction(realm))
                            }
                            if (itemsJSONObject.has("link")) {
                                val linkJSONArray = itemsJSONObject.getJSONArray("link")
                                manageSyncDeletedItemType(linkJSONArray, DeleteLinkedFoldersAction(realm))
                            }
                            if (itemsJSONObject.has("tag")) {
                                val tagJSONArray = itemsJSONObject.getJSONArray("tag")
                                manageSyncDeletedItemType(tagJSONArray) {
                                        ids -> RealmManager.deleteTags(ids,realm)
                                }
                            }
                            if (itemsJSONObject.has("m")) {
                                val mailJSONArray = itemsJSONObject.getJSONArray("m")
                                manageSyncDeletedItemType(mailJSONArray) {
                                    ids -> RealmManager.deleteMails(ids,realm)
                                }
                            }
                            if (itemsJSONObject.has("c")) {
                                val conversationJSONArray = itemsJSONObject.getJSONArray("c")
                                manageSyncDeletedItemType(conversationJSONArray) {
                                    ids -> RealmManager.deleteConversations(ids, realm)
                                }
                            }
                            if (itemsJSONObject.has("cn")) {
                                val contactJSONArray = itemsJSONObject.getJSONArray("cn")
                                manageSyncDeletedItemType(contactJSONArray) {
                                    ids -> RealmManager.deleteContactsByUUIDs(ids, realm)
                                }
                            }
                            if (itemsJSONObject.has("appt")) {
                                val appointmentJSONArray = itemsJSONObject.getJSONArray("appt")
                                manageSyncDeletedItemType(appointmentJSONArray) {
                                    ids -> RealmManager.deleteAppointmentsByZimbraIDs(ids, realm)
                                }
                            }
                        } while (n < itemTypesJSONArrayLength)
                    }
                }
                // Folders in the response are upserted. Only when ownerEmail differs from the
                // stored account email are local folders missing from this list deleted for that
                // owner.
                if (syncResponse.has("folder")) {
                    val folderJSONArray = syncResponse.getJSONArray("folder")
                    val folders = SOAPParser.createOrUpdateFolders(folderJSONArray)
                    if (ownerEmail != PreferencesManager.email) {
                        val foldersIds = folders.map { folder-> folder.id }.toTypedArray()
                        RealmManager.deleteMissingFolders(ownerEmail, foldersIds, realm)
                    }
                }
                if (syncResponse.has("link")) {
                    val linkJSONArray = syncResponse.getJSONArray("link")
                    SOAPParser.createOrUpdateFolders(linkJSONArray, true)
                }
                if (syncResponse.has("tag")) {
                    val tagsJSONArray = syncResponse.getJSONArray("tag")
                    SOAPParser.createOrUpdateTags(tagsJSONArray)
                }
                // Every mail id goes into mailsCreatedIds, including ids already stored. Mails
                // found locally are also parsed right away from the response to update their index
                // data.
                if (syncResponse.has("m")) {
                    val mailsJSONArray = syncResponse.getJSONArray("m")
                    val mailsUpdatedJSONArray = ArrayList<JSONObject>()
                    val mailsCreatedIds = ArrayList<String>()
                    val parsedNewMails = ArrayList<Mail>()
                    val mailsJSONArrayLength = mailsJSONArray.length()
                    if (mailsJSONArrayLength  > 0) {
                        var h = 0
                        do {
                            val i = h
                            h++
                            val mailJSONObject = mailsJSONArray.get(i) as JSONObject
                            if (mailJSONObject.has("id")) {
                                val id = mailJSONObject.getString("id")
                                mailsCreatedIds.add(id)
                                // The lookup uses the outer realm, so it has to happen before that
                                // realm is closed.
                                if (RealmManager.getMail(id, realm) != null) {
                                    mailsUpdatedJSONArray.add(mailJSONObject)
                                }
                            }
                        } while (h < mailsJSONArrayLength)
                    }
                    if (mailsUpdatedJSONArray.isNotEmpty()) {
                        // Only mails already present in Realm go through this update, in INDEX
                        // mode.
                        parsedNewMails.addAll(SOAPParser.createOrUpdateMails(JSONArray(mailsUpdatedJSONArray), null, updateMode = Enums.UpdateItemType.INDEX))
                    }
                    if (parsedNewMails.isNotEmpty()) {
                        // Notifications are cleared for updated mails that are now read.
                        val readMails = parsedNewMails.filter { mail -> mail.isRead }
                        NotificationsManager.removeAlreadyReadMailNotifications(readMails)
                    }
                    if (mailsCreatedIds.isNotEmpty()) {
                        // The flag is set before the request starts, so the closure call at the
                        // end of invoke cannot save the token while this search is pending.
                        getMailsInProgress.element = true
                        // The search type follows the current mail list visualization preference.
                        NetworkManager.searchItemsByIDs(mailsCreatedIds, PreferencesManager.mailListVisualizationType.getSearchType(), MailSearchCallback(getMailsInProgress, canSaveToken,  completionCode))
                    }
                }
                // Contact ids are collected only from objects that carry "id"; a non-object
                // element throws at getJSONObject.
                if (syncResponse.has("cn")) {
                    val contactsJSONArray = syncResponse.getJSONArray("cn")
                    val contactIds = ArrayList<String>()
                    val contactsJSONArrayLength = contactsJSONArray.length()
                    if (contactsJSONArrayLength  > 0) {
                        var h = 0
                        do {
                            val i = h
                            h++
                            val contactJSONObject = contactsJSONArray.getJSONObject(i)
                            if (contactJSONObject.has("id")) {
                                contactIds.add(contactJSONObject.getString("id"))
                            }
                        } while (h < contactsJSONArrayLength)
                    }
                    // Logged at error level, even though this is not an error.
                    Log.e("SOAPParser","manageSyncResponse getContact = $contactIds");
                    if (contactIds.isNotEmpty()) {
                        // The flag stays false for an empty list, so an empty request does not
                        // hold back the token.
                        getContactsInProgress.element = true
                    }
                    // The request is sent even when contactIds is empty.
                    NetworkManager.getContacts(contactIds, ContactsCallback (getContactsInProgress,canSaveToken,  completionCode))
                }
                if (syncResponse.has("appt")) {
                    val appointmentsJSONArray = syncResponse.getJSONArray("appt")
                    val appointmentsServerIds = ArrayList<String>()
                    val appointmentsJSONArrayLength = appointmentsJSONArray.length()
                    if (appointmentsJSONArrayLength  > 0) {
                        var h = 0
                        do {
                            val i = h
                            h++
                            val appointmentJSONObject = appointmentsJSONArray[i] as JSONObject
                            if (appointmentJSONObject.has("id")) {
                                appointmentsServerIds.add(appointmentJSONObject.getString("id"))
                            }
                        } while (h < appointmentsJSONArrayLength)
                    }
                    // As with contacts, only a non-empty id list marks appointments as in
                    // progress.
                    if (appointmentsServerIds.isNotEmpty()) {
                        getAppointmentsInProgress.element = true
                    }
                    // The request is also made with an empty id array, passing null as the second
                    // argument.
                    SOAPManager.getAppointmentsRequest(appointmentsServerIds.toTypedArray(), null, AppointmentsCallback(getAppointmentsInProgress, canSaveToken,  completionCode))
                }
                // Closed before completionCode so that no deletes or lookups run on this instance
                // afterwards.
                RealmManager.closeRealmInstance(realm)
                // When no fetch was started, the token is saved here. Otherwise this call finds a
                // flag still set and does nothing.
                completionCode()
            }
        } else {
            // A response without "Body" is treated as done: onTokenUpdated runs without any data
            // or token being saved.
            onTokenUpdated()
        }
    }

}
