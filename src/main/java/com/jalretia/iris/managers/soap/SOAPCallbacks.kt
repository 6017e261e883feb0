package com.jalretia.iris.managers.soap

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * The reply callbacks of the requests SOAPManager sends. Each one hands a copy of the reply body to
 * the SOAPParser function of its request and then tells the caller's callback: onResponse when the
 * request succeeded (or with the server's error reply), onFailure when it did not reach the server
 * or its result says it failed.
 */

/** A copy of the reply whose body can be read again, so the caller still gets an unread body. */
private fun Response.copy(): Response = newBuilder().body(peekBody(Long.MAX_VALUE)).build()

private fun Callback?.done(call: Call, response: Response, succeeded: Boolean = true) {
    if (succeeded) this?.onResponse(call, response) else this?.onFailure(call, IOException("Request failed: ${call.request().url}"))
}

/**
 * Wraps every request: a Fault that asks for a new session renews it and sends the request again;
 * other errors reach the request's callback as they came.
 */
class PostCallback(private val callback: Callback?, private val url: String, private val jsonBody: JSONObject?, private val xmlBody: String?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            callback?.onResponse(call, response)
        } else {
            NetworkUtils.manageServerResponseError(response.copy(), { SOAPManager.post(url, jsonBody, xmlBody, callback) }) {
                callback?.onResponse(call, response)
            }
        }
    }
}

/** A callback that passes the reply on after [parse] has read it; [parse] tells whether it succeeded. */
open class ParsingCallback(private val callback: Callback?, private val parse: (Response) -> Boolean) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.done(call, response)
        callback.done(call, response, parse(response.copy()))
    }
}

/** Stores what changed since the mailbox's sync token; the callbacks waiting for this sync are told after the new token is stored. */
class SyncCallback(private val email: String, private val callback: Callback?) : Callback {
    private fun takeWaiting(): List<Callback> {
        SOAPManager.syncRequestInProgress = false
        val waiting = listOfNotNull(callback) + SOAPManager.pendingSyncCallbacks
        SOAPManager.pendingSyncCallbacks = ArrayList()
        return waiting
    }

    override fun onFailure(call: Call, e: IOException) {
        takeWaiting().forEach { it.onFailure(call, e) }
    }

    override fun onResponse(call: Call, response: Response) {
        val waiting = takeWaiting()
        if (!response.isSuccessful) return waiting.forEach { it.onResponse(call, response) }
        SOAPParser.manageSyncResponse(response.copy(), email) { waiting.forEach { it.onResponse(call, response) } }
    }
}

class FirstSyncCallback(private val onCompletion: (Boolean) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) = onCompletion(false)
    override fun onResponse(call: Call, response: Response) = onCompletion(response.isSuccessful)
}

class BatchCallback(ids: List<String>?, action: Enums.ItemActions?, folderAction: Enums.FolderActions?, callerUUID: String?, callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageBatchResponse(it, ids, action, folderAction, callerUUID) })

/** The XML batch answers in JSON: it failed when it holds a Fault. */
class BatchXMLCallback(callback: Callback?) : ParsingCallback(callback, { response ->
    JSONObject(response.body?.string() ?: "{}").optJSONObject("Body")?.optJSONObject("BatchResponse")?.has("Fault") == false
})

class SearchCallback(
    folderID: String?,
    tagName: String?,
    query: String,
    isEndlessScroll: Boolean,
    callerUUID: String?,
    offset: Int,
    listVisualizationType: Enums.ItemType,
    sortBy: String,
    recip: Int,
    startTS: Long?,
    endTS: Long?,
    private val callback: Callback?
) : Callback {
    private val parse: (Response, () -> Unit) -> Unit = { response, onDone ->
        SOAPParser.manageSearchResponse(response, folderID, tagName, query, isEndlessScroll, callerUUID) { onDone() }
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.done(call, response)
        parse(response.copy()) { callback.done(call, response) }
    }
}

class SearchConversationCallback(conversationID: String, callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageSearchConversationResponse(conversationID, it); true })

class GetMessageCallback(part: String?, mailID: String, callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageGetMessageResponse(mailID, it); true })

class GetAppointmentCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageGetAppointmentResponse(it); true })

class SearchTrashedAppointmentsCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageSearchAppointmentResponse(it); true })

/** Fetches the next page while the server has more shared appointments in the range. */
class SearchSharedAppointmentsCallback(private val offset: Int, private val startTS: Long, private val endTS: Long, private val folderIDs: List<String>, private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful && SOAPParser.manageSearchSharedAppointments(response.copy())) {
            SOAPManager.searchSharedAppointments(offset + 500, startTS, endTS, folderIDs, callback)
        } else {
            callback.onResponse(call, response)
        }
    }
}

class CreateFolderCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageCreateFolderResponse(it) })

class GetFoldersCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageGetFolderResponse(it); NetworkUtils.notifyGetFolderReceived(); true })

class GetTagCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageGetTagResponse(it); true })

/** A folder action changes the folder on the server; a sync then brings the change to the stored folders. */
class ActionFolderCallback(
    private val actionType: Enums.FolderActions,
    folderID: String,
    name: String?,
    parentFolder: String?,
    folderColorRGB: String?,
    folderColorCode: Int?,
    excludeFreeBusyInfo: Boolean?,
    recursive: Boolean?,
    private val callback: Callback?
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.done(call, response)
        val copy = response.copy()
        val batched = copy.peekBody(Long.MAX_VALUE).string().contains("\"BatchResponse\"")
        if (batched || SOAPParser.manageActionFolderResponse(copy, actionType)) {
            NetworkManager.syncRequest(callback)
        } else {
            callback.done(call, response, false)
        }
    }
}

class GetShareInfoCallback(private val onSuccess: (ArrayList<Share>) -> Unit, private val onFailure: (String) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) = onFailure(e.message ?: "")

    override fun onResponse(call: Call, response: Response) {
        val shares = if (response.isSuccessful) SOAPParser.manageGetShareInfoResponse(response) else null
        if (shares != null) onSuccess(shares) else onFailure(response.message)
    }
}

class CreateMountpointCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageBatchResponse(it).also { NetworkUtils.notifyCreateMoutpointReceived() } })

class SendShareNotificationCallback(callback: Callback?) : ParsingCallback(callback, { true })

class AutoCompleteCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageAutoCompleteResponse(it); true })

class AutoCompleteGalCallback(resourceType: Enums.AutoCompleteGalResourceType, callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageAutoCompleteGalResponse(it, resourceType); true })

class ZimbraGetInfoCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageGetInfoResponse(it) })

class GetAccountInfoCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageGetAccountInfoResponse(it); true })

class SaveDraftCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageSaveDraftResponse(it); true })

/** The mail is sent: its local outgoing copy goes, and a sync brings the sent copy the server filed. */
class SendMsgCallback(mailUUID: String, callback: Callback?) : ParsingCallback(callback, {
    RealmManager.getRealmInstance().let { realm ->
        RealmManager.deleteMail(mailUUID, realm)
        RealmManager.closeRealmInstance(realm)
    }
    NetworkManager.syncRequest()
    true
})

class SendDeliveryReportCallback(messageId: String, callback: Callback?) : ParsingCallback(callback, { NetworkManager.syncRequest(); true })

class RemoveReadReceiptCallback(messageId: String, callback: Callback?) : ParsingCallback(callback, { NetworkManager.syncRequest(); true })

class SearchCalendarResourcesCallback(callback: Callback?) :
    ParsingCallback(callback, { SOAPParser.manageSearchCalendarResourcesResponse(it); true })

class GetContactsCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageGetContactsResponse(it); true })

class GetContactCallback(callback: Callback?) : ParsingCallback(callback, { SOAPParser.manageGetContactsResponse(it); true })

class CreateContactsCallback(callback: Callback?) : ParsingCallback(callback, { true })

class ContactActionCallback(callback: Callback?) : ParsingCallback(callback, { NetworkManager.syncRequest(); true })

/** A mail or conversation action is applied on the server; a sync brings its result to the stored items. */
class MessageActionCallback(uuids: List<String>, action: Enums.ItemActions, callback: Callback?) :
    ParsingCallback(callback, { actionSucceeded(it, "MsgActionResponse", action) })

class ConversationActionCallback(uuids: List<String>, action: Enums.ItemActions, callback: Callback?) :
    ParsingCallback(callback, { actionSucceeded(it, "ConvActionResponse", action) })

private fun actionSucceeded(response: Response, name: String, action: Enums.ItemActions): Boolean {
    val op = JSONObject(response.body?.string() ?: "{}").optJSONObject("Body")?.optJSONObject(name)?.optJSONObject("action")?.optString("op")
    if (op == action.value) NetworkManager.syncRequest()
    return op == action.value
}

/** After an appointment action the calendars are brought up to date (a sync, or the shared calendar again). */
class AppointmentActionCallback(private val appointments: List<Appointment>, private val folderID: String?, action: Enums.ItemActions, private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.onResponse(call, response)
        SOAPManager.manageAppointmentsAction(appointments, folderID, callback = callback)
    }
}

class CreateAppointmentCallback(private val appointment: Appointment, private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.onResponse(call, response)
        SOAPManager.manageAppointmentsAction(listOf(appointment), needRefresh = true, callback = callback)
    }
}

class ModifyAppointmentCallback(private val appointment: Appointment, private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.onResponse(call, response)
        SOAPManager.manageAppointmentsAction(listOf(appointment), needRefresh = true, callback = callback)
    }
}

class CreateAppointmentExceptionCallback(private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.onResponse(call, response)
        NetworkManager.syncRequest(callback)
    }
}

class CounterAppointmentCallback(callback: Callback?) : ParsingCallback(callback, { true })

class SendInviteReplyCallback(private val callback: Callback) : Callback {
    override fun onFailure(call: Call, e: IOException) = callback.onFailure(call, e)

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return callback.onResponse(call, response)
        NetworkManager.syncRequest(callback)
    }
}

class ModifyPrefsCallback(callback: Callback?) : ParsingCallback(callback, { true })

class ModifySignatureCallback(callback: Callback?) : ParsingCallback(callback, { SOAPManager.zimbraGetInfo(); true })

class ModifyIdentityCallback(callback: Callback?) : ParsingCallback(callback, { SOAPManager.zimbraGetInfo(); true })

class GetFreeBusyCallback(private val onSuccess: (ArrayList<FreeBusyUserInfo>) -> Unit, private val onFailure: (String) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) = onFailure(e.message ?: "")

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) onSuccess(SOAPParser.parseFreeBusyJSON(response)) else onFailure(response.message)
    }
}

// The pieces of the sync and search replies that SOAPParser and SyncResponseAction run.

internal fun syncResponseTask(data: JSONObject, ownerEmail: String, onTokenUpdated: () -> Unit): () -> Unit =
    SyncResponseAction(data, ownerEmail, onTokenUpdated)

internal val searchCompletionDefault: (Boolean) -> Unit = {}

internal val searchBodyCompletionDefault: () -> Unit = {}

internal fun searchCompletionCallback(onCompletion: (Boolean) -> Unit, isMore: Boolean): () -> Unit = { onCompletion(isMore) }

private fun JSONArray.ids(): List<String> = (0 until length()).mapNotNull { getJSONObject(it).optString("id").ifEmpty { null } }

/**
 * Stores the items of one search page and tells the screens which ones came. A folder's or tag's
 * oldest update date moves back to the oldest item received (to the cut-off date once the server
 * has no more), as the lists show the items from that date on.
 */
internal fun searchBodyResponseTask(
    searchResponse: JSONObject,
    searchedQuery: String?,
    callerUUID: String?,
    isEndlessScroll: Boolean,
    folderID: String?,
    tagName: String?,
    onCompletion: () -> Unit
): () -> Unit = {
    val more = searchResponse.optBoolean("more", false)
    val query = searchedQuery ?: ""
    val dates = arrayListOf<Long>()
    searchResponse.optJSONArray("m")?.let { array ->
        val mails = SOAPParser.createOrUpdateMails(array, Enums.UpdateItemType.INDEX)
        dates.addAll(mails.mapNotNull { it.date })
        NetworkUtils.notifyMailsReceived(mails.map { it.uuid }, more, query, callerUUID)
    }
    searchResponse.optJSONArray("c")?.let { array ->
        val conversations = SOAPParser.createOrUpdateConversations(array, Enums.UpdateItemType.INDEX)
        dates.addAll(conversations.mapNotNull { it.date })
        NetworkUtils.notifyConversationsReceived(conversations.map { it.uuid }, more, query, callerUUID)
    }
    searchResponse.optJSONArray("cn")?.let { array ->
        val contacts = SOAPParser.createOrUpdateContacts(array)
        NetworkUtils.notifyContactsReceived(contacts.map { it.uuid }, more, query, callerUUID)
    }
    searchResponse.optJSONArray("appt")?.let { array ->
        SOAPParser.createOrUpdateAppointments(Enums.UpdateItemType.INDEX, array)
        NetworkUtils.notifyAppointmentsIDsReceived(ArrayList(array.ids()), more, query, callerUUID)
    }
    val oldest = if (more) dates.minOrNull() else minOf(dates.minOrNull() ?: Long.MAX_VALUE, Utils.cutOffDate)
    if (oldest != null) {
        if (folderID != null && oldest < PreferencesManager.getFolderOldestUpdateDate(folderID)) PreferencesManager.setFolderOldestUpdateDate(folderID, oldest)
        if (tagName != null && oldest < PreferencesManager.getTagOldestUpdateDate(tagName)) PreferencesManager.setTagOldestUpdateDate(tagName, oldest)
    }
    if (!more) NetworkUtils.notifyNoMoreItems(folderID)
    onCompletion()
}

/** Tells a sync that the items it asked for are stored (or could not be had, so its token stays). */
private fun syncFetchCallback(setLock: (Boolean) -> Unit, isLockEnabled: () -> Boolean, unlock: () -> Unit): Callback = object : Callback {
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) return
        setLock(false)
        if (isLockEnabled()) unlock()
    }
}

internal fun mailSearchCallback(setLock: (Boolean) -> Unit, isLockEnabled: () -> Boolean, unlock: () -> Unit) = syncFetchCallback(setLock, isLockEnabled, unlock)

internal fun contactsCallback(setLock: (Boolean) -> Unit, isLockEnabled: () -> Boolean, unlock: () -> Unit) = syncFetchCallback(setLock, isLockEnabled, unlock)

internal fun appointmentsCallback(setLock: (Boolean) -> Unit, isLockEnabled: () -> Boolean, unlock: () -> Unit) = syncFetchCallback(setLock, isLockEnabled, unlock)

internal fun folderDeleter(realm: Realm): (Array<String>) -> Unit = { RealmManager.deleteFolders(it, realm) }

internal fun linkedFolderDeleter(realm: Realm): (Array<String>) -> Unit = { RealmManager.deleteFolders(it, realm) }

internal fun tagDeleter(realm: Realm): (Array<String>) -> Unit = { RealmManager.deleteTags(it, realm) }

internal fun mailDeleter(realm: Realm): (Array<String>) -> Unit = { RealmManager.deleteMails(it, realm) }
