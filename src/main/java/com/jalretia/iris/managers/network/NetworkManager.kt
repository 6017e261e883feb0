/*
 * Provides one entry point for the app's server requests: mail and conversation search, folders,
 * shares, tags, messages, drafts, appointments, contacts, preferences, signatures, identities and
 * free/busy lookups. Nearly every method hands its arguments to SOAPManager, and only the push
 * token goes to RESTManager instead. The search helpers are the only ones that build their own
 * query strings and choose the sort order and offset. Most methods take an OkHttp Callback that
 * receives the result or error, while share info, first sync and free/busy take plain success and
 * failure lambdas. addTrustedAddress is the one method that reads a response here: it updates
 * PreferencesManager only after a successful reply and posts every outcome to the main thread.
 */
package com.jalretia.iris.managers.network

import android.os.Handler
import android.os.Looper
import com.jalretia.iris.interfaces.IRISSimpleCallback
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.rest.RESTManager
import com.jalretia.iris.managers.soap.SOAPManager
import com.jalretia.iris.models.objects.BounceMessage
import com.jalretia.iris.models.objects.FreeBusyRequest
import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * A Kotlin object, so there is exactly one instance and its properties are initialised on first
 * access; it holds no mutable state of its own, and every method only forwards or builds
 * arguments.
 */
object NetworkManager {
    /**
     * Media type for JSON bodies, with the UTF-8 charset stated explicitly so the server does not
     * have to guess the encoding.
     */
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * Media type for SOAP 1.2 envelopes; "application/soap+xml" is the SOAP 1.2 content type, with
     * UTF-8 declared in the header.
     */
    val SOAP: MediaType = "application/soap+xml; charset=UTF-8".toMediaType()
    /**
     * One HTTP client is built by Utils when the object is first touched and shared through this
     * field, so every reader of it reuses the same connection pool instead of creating a client
     * per request.
     */
    val client: OkHttpClient = Utils.getSystemTrustOkHttpClient()

    fun searchMailsOrConversations(
        folderID: String?,
        tagName: String?,
        before: Long?,
        listVisualizationType: Enums.ItemType,
        recip: Int?,
        callback: Callback,
    ) {
        // Either a folder or a tag is searched; nothing is sent when both or neither are given
        val query = if (folderID != null && tagName == null) {
            "inid:\"${folderID}\""
        } else if (tagName != null && folderID == null) {
            "tag:\"${tagName}\""
        } else {
            // When both a folder and a tag are given, or neither, the query is null and the
            // request is dropped by the check below.
            null
        }

        // Returning here means the callback is never called for an invalid folder/tag combination,
        // so a caller waiting on it receives neither success nor failure.
        if (query.isNullOrEmpty()) return

        // A trailing space is added so that "before:" can be appended as a separate search term;
        // the trim below removes the space again when no timestamp is given.
        val queryParts = query + " "
        // Example: folderID "2" and before 123 give `inid:"2" before:123`; with before null the
        // string `inid:"2" ` is trimmed to `inid:"2"`. For a tag the result starts with
        // `tag:"name"` instead.
        val timestamp = (queryParts + (if (before != null) "before:$before" else "")).trim()
        // The offset is always 0 and the order is newest first; a null recip becomes 0, and both
        // the folder ID and the tag name are passed along as well as being part of the query text.
        SOAPManager.searchRequest(
            offset = 0,
            query = timestamp,
            listVisualizationType = listVisualizationType,
            sortBy = Enums.SortTypes.DATE_DESC.prefValue,
            recip = recip ?: 0,
            startTS = null,
            endTS = null,
            callback = callback,
            folderID = folderID,
            tagName = tagName,
        )
    }

    /**
     * Looks items up by ID in every folder at once; the caller chooses whether the results are
     * read as messages, conversations or another item type.
     */
    fun searchItemsByIDs(
        itemsIDs: List<String>,
        searchType: Enums.ItemType,
        callback: Callback?,
    ) {
        // joinToString separates with ", ", and replacing every space then gives a comma list:
        // ["101", "102"] becomes `is:anywhere item:"101,102"`. Spaces inside an ID are removed
        // too, and an empty list yields `item:""`.
        val query = "is:anywhere item:\"${itemsIDs.joinToString().replace(" ", "")}\""
        // recip is fixed at 2 here, the same as in searchByQuery, while the folder and tag search
        // defaults it to 0; no time range is applied.
        SOAPManager.searchRequest(
            offset = 0,
            query = query,
            listVisualizationType = searchType,
            sortBy = Enums.SortTypes.DATE_DESC.prefValue,
            recip = 2,
            startTS = null,
            endTS = null,
            callback = callback,
        )
    }

    /**
     * A free-text search across all folders; callerUUID is forwarded so that the result handling
     * can tell which caller started the search.
     */
    fun searchByQuery(
        callerUUID: String,
        offset: Int?,
        query: String,
        searchType: Enums.ItemType,
        startTS: Long? = null,
        endTS: Long? = null,
        callback: Callback,
    ) {
        // Prefixing "is:anywhere" widens the user's query to every folder. The trim only affects
        // the end: an empty query gives "is:anywhere", and "from:x " gives "is:anywhere from:x".
        val anywhereQuery = "is:anywhere $query".trim()
        // A null offset starts at the first result; startTS and endTS pass through unchanged, so a
        // null bound leaves that side of the range open as far as this code is concerned.
        SOAPManager.searchRequest(
            offset = offset ?: 0,
            query = anywhereQuery,
            listVisualizationType = searchType,
            sortBy = Enums.SortTypes.DATE_DESC.prefValue,
            recip = 2,
            startTS = startTS,
            endTS = endTS,
            callback = callback,
            callerUUID = callerUUID,
        )
    }

    /**
     * Forwards the query and type unchanged; this method does no length or empty check of its own.
     */
    fun autoCompleteRequest(
        query: String,
        type: Enums.AutoCompleteType,
        callback: Callback,
    ) {
        SOAPManager.autoCompleteRequest(query, type, callback)
    }

    /**
     * Same as autoCompleteRequest, but it also passes the GAL resource type used to narrow the
     * lookup.
     */
    fun autoCompleteGalRequest(
        query: String,
        type: Enums.AutoCompleteType,
        resourceType: Enums.AutoCompleteGalResourceType,
        callback: Callback,
    ) {
        SOAPManager.autoCompleteGalRequest(query, type, resourceType, callback)
    }

    /**
     * The callback is optional, so a caller can start a sync and ignore the result.
     */
    fun syncRequest(callback: Callback? = null) {
        SOAPManager.syncRequest(callback)
    }

    /**
     * All colour and free/busy settings are optional and forwarded as given; the folder's view
     * type decides what kind of items it will hold.
     */
    fun createFolder(name: String, viewType: Enums.FolderViewTypes, parentFolder: String, folderColorRGB: String?, folderColorCode: Int?, excludeFreeBusyInfo: Boolean? = null, callback: Callback) {
        SOAPManager.createFolder(name, viewType, parentFolder, folderColorRGB, folderColorCode, excludeFreeBusyInfo, callback)
    }

    /**
     * Every argument except actionType and folderID is optional, and which ones matter depends on
     * the action chosen. recursive defaults to false, while the others default to null.
     */
    fun actionFolder(
        actionType: Enums.FolderActions,
        folderID: String,
        name: String? = null,
        parentFolder: String? = null,
        folderColorRGB: String? = null,
        folderColorCode: Int? = null,
        excludeFreeBusyInfo: Boolean? = null,
        recursive: Boolean? = false,
        granteeType: String? = null,
        userEmails: List<String>? = null,
        perm: String? = null,
        shareUserID: String? = null,
        callback: Callback? = null,
    ) {
        // The arguments are passed by position, and several of them share the type String?; if
        // parameters are added or reordered in either signature, the compiler will not catch
        // swapped values such as name and parentFolder.
        SOAPManager.actionFolder(
            actionType,
            folderID,
            name,
            parentFolder,
            folderColorRGB,
            folderColorCode,
            excludeFreeBusyInfo,
            recursive,
            granteeType,
            userEmails,
            perm,
            shareUserID,
            callback,
        )
    }

    /**
     * Passing no callback sends the request without anyone handling the reply here.
     */
    fun getFolders(callback: Callback? = null) {
        SOAPManager.getFolders(callback)
    }

    /**
     * Takes lambdas rather than an OkHttp Callback, so parsing into Share objects and building the
     * error text happen before either one is called.
     */
    fun getShareInfo(onSuccess: (ArrayList<Share>) -> Unit, onFailure: (String) -> Unit) {
        SOAPManager.getShareInfo(onSuccess, onFailure)
    }

    /**
     * Mounts the given shares as local folders; the name and both colour forms are optional and
     * are forwarded unchanged to SOAPManager.createMoutpoint.
     */
    fun createMountpoint(shares: ArrayList<Share>, newName: String? = null, standardColor: Int? = null, rgbColor: String? = null, callback: Callback?) {
        SOAPManager.createMoutpoint(shares, newName, standardColor, rgbColor, callback)
    }

    /**
     * Forwards to the account info request on SOAPManager; the callback is optional.
     */
    fun getInfo(callback: Callback? = null) {
        SOAPManager.zimbraGetInfo(callback)
    }

    /**
     * Looks up an account by its email address instead of using the signed-in user's details.
     */
    fun getAccountInfo(email: String, callback: Callback) {
        SOAPManager.getAccountInfo(email, callback)
    }

    fun getTagList(callback: Callback) {
        SOAPManager.getTagRequest(callback)
    }

    /**
     * Fetches several conversations in one request from the list of IDs.
     */
    fun getConversations(uuids: List<String>, callback: Callback?) {
        SOAPManager.getConversationsRequest(uuids, callback)
    }

    /**
     * The folder ID is optional and is forwarded as given, alongside the conversation ID.
     */
    fun searchConversation(conversationId: String, folderID: String?, callback: Callback) {
        SOAPManager.searchConversationRequest(conversationId, folderID, callback)
    }

    /**
     * part defaults to null, which requests the message without naming a single MIME part.
     */
    fun getMessage(mailId: String, part: String? = null, callback: Callback) {
        SOAPManager.getMessageRequest(mailId, part, callback)
    }

    /**
     * Retrieves a list of messages by their unique IDs.
     *
     * @param uuids A list of unique identifiers for the messages to be retrieved.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `getMessagesRequest`
     * to retrieve multiple items by their IDs. The callback handles whether the request
     * was successful or failed.
     */
    fun getMessages(uuids: List<String>, callback: Callback?) {
        // The callback may be null, so the request can be sent without a response handler.
        SOAPManager.getMessagesRequest(uuids, callback)
    }

    /**
     * Retrieves appointments based on the provided appointment ID or UUID.
     *
     * @param appointmentId The ID of the appointment to be retrieved.
     * @param appointmentUUID The UUID of the appointment to be retrieved.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `getAppointmentRequest`
     * to retrieve appointments. The callback handles whether the request succeeded or failed.
     */
    fun getAppointment(appointmentId: String?, appointmentUUID: String?, callback: Callback) {
        // Neither ID is checked here, so the request is forwarded even when both are null.
        SOAPManager.getAppointmentRequest(appointmentId, appointmentUUID, callback)
    }

    /**
     * Retrieves a list of trashed appointments.
     *
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `searchTrashedAppointmentsRequest`
     * to retrieve a list of appointments that are in the trash. The callback handles whether
     * the request succeeded or failed.
     */
    fun getTrashedAppointment(callback: Callback?) {
        SOAPManager.searchTrashedAppointmentsRequest(callback)
    }

    /**
     * Sends a reply to an appointment invite with the specified type and settings.
     *
     * @param appointment The appointment object to send an invite reply for.
     * @param replyType The type of reply to be sent (e.g., accept, decline, tentative, etc.).
     * @param notifyOrganizer Boolean indicating if the organizer should be notified.
     * @param isRecurrenceException Boolean indicating if this is an exception to a recurring event.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a reply to an appointment invite with the given parameters
     * to the SOAPManager. The callback handles whether the request succeeded or failed.
     */
    fun appointmentSendInviteReply(appointment: Appointment, replyType: Enums.AppointmentInviteStatus, notifyOrganizer: Boolean, isRecurrenceException: Boolean, callback: Callback) {
        // Both booleans must be given explicitly; they are not derived from the appointment.
        SOAPManager.appointmentSendInviteReply(appointment, replyType, notifyOrganizer, isRecurrenceException, callback)
    }

    /**
     * Saves a draft of the given mail.
     *
     * @param mail The mail object representing the draft to be saved.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `saveDraftRequest`
     * to save the provided mail as a draft. The callback handles whether the request
     * was successful or failed.
     */
    fun saveDraft(mail: Mail, callback: Callback) {
        // The Mail object is forwarded as it is; nothing is checked or copied here before the
        // request.
        SOAPManager.saveDraftRequest(mail, callback)
    }

    /**
     * Sends the given mail using the provided callback.
     *
     * @param mail The mail object to be sent.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `sendMsgRequest`
     * to send the provided mail. The callback handles whether the request succeeded or failed.
     */
    fun sendMail(mail: Mail, callback: Callback) {
        SOAPManager.sendMsgRequest(mail, callback)
    }

    /**
     * Sends a delivery report for a message by its unique ID.
     *
     * @param messageId The ID of the message to be reported.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a delivery report request to the SOAPManager
     * for the specified message. The callback handles whether the request succeeded or failed.
     */
    fun sendDeliveryReport(messageId: String, callback: Callback) {
        SOAPManager.sendDeliveryReport(messageId, callback)
    }

    /**
     * Removes the read receipt for a message by its unique ID.
     *
     * @param messageId The ID of the message for which the read receipt should be removed.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager to remove the read receipt
     * for the specified message. The callback handles whether the request was successful or failed.
     */
    fun removeReadReceipt(messageId: String, callback: Callback) {
        SOAPManager.removeReadReceipt(messageId, callback)
    }

    /**
     * Creates a new contact in the specified folder with the given attributes and group members.
     *
     * @param folderID The ID of the folder where the contact should be created.
     * @param createContactAttributes A map containing the attributes (e.g., name, phone number) of the contact to be created.
     * @param createGroupMembers A map containing the group member attributes to be added to the contact.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `createContactsRequest`
     * to create a new contact in the specified folder with the provided attributes and group members.
     * The callback handles whether the request was successful or failed.
     */
    fun createContact(folderID: String, createContactAttributes: HashMap<String, String>, createGroupMembers: HashMap<String, String>, callback: Callback) {
        // Both maps are forwarded unchanged; an empty group-member map is passed through like any
        // other.
        SOAPManager.createContactsRequest(folderID, createContactAttributes, createGroupMembers, callback)
    }

    /**
     * Retrieves a list of contacts based on the provided contact IDs.
     *
     * @param contactIDs A list of unique identifiers for the contacts to be retrieved.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `getContactsRequest`
     * to retrieve multiple contacts by their IDs. The callback handles whether the request
     * was successful or failed.
     */
    fun getContacts(contactIDs: ArrayList<String>, callback: Callback) {
        // The list of IDs is forwarded as is; duplicates or an empty list are not filtered here.
        SOAPManager.getContactsRequest(contactIDs, callback)
    }

    /**
     * Retrieves a single contact based on the provided contact ID.
     *
     * @param contactID The unique identifier of the contact to be retrieved.
     * @param getGroupMembers A boolean indicating whether to retrieve group members for the contact.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `getContactRequest`
     * to retrieve a single contact by its ID. It also includes a flag indicating whether
     * to get the group members associated with the contact. The callback handles whether
     * the request was successful or failed.
     */
    fun getContact(contactID: String, getGroupMembers: Boolean, callback: Callback) {
        SOAPManager.getContactRequest(contactID, getGroupMembers, callback)
    }

    /**
     * Searches for contacts in a specified folder by its unique ID.
     *
     * @param folderID The ID of the folder to be searched for contacts.
     * @param offset The offset to use for pagination (default is 0).
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `searchRequest`
     * to find contacts in the given folder. The `offset` allows for pagination of results.
     * The callback handles whether the request was successful or failed.
     */
    fun searchContactsInFolder(folderID: String, offset: Int = 0, callback: Callback?) {
        // Unlike the other searches, this one has no "is:anywhere" prefix and sorts by name
        // ascending with recip 0: folderID "7" gives the query `inid:"7"`. No time range is set,
        // so searchRequest's defaults apply to those parameters.
        SOAPManager.searchRequest(
            offset = offset,
            query = "inid:\"${folderID}\"",
            listVisualizationType = Enums.ItemType.CONTACT,
            sortBy = "nameAsc",
            recip = 0,
            callback = callback,
        )
    }

    /**
     * Synchronizes contacts by creating, updating, or deleting them.
     *
     * @param requestCreate A map containing the new contact data to be created.
     * @param requestUpdate A map containing the updated contact data.
     * @param requestDelete An array of contact IDs to be deleted.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `syncContactRequest`
     * to synchronize contacts. It allows for creating, updating, or deleting contacts in a
     * single request. The callback handles whether the request was successful or failed.
     */
    fun syncContact(requestCreate: HashMap<String, HashMap<String, String>>, requestUpdate: HashMap<String, HashMap<String, String>>, requestDelete: Array<String>, callback: Callback) {
        // Creates, updates and deletions travel in one request; an empty map or array simply
        // contributes nothing to that part of the request.
        SOAPManager.syncContactRequest(requestCreate, requestUpdate, requestDelete, callback)
    }

    /**
     * Initiates the first synchronization request.
     *
     * @description This function triggers the first sync request to the SOAPManager.
     * The result of the request is passed to the provided callback function.
     *
     * @param onCompletion A callback function that is invoked once the request completes.
     */
    fun firstSyncRequest(onCompletion: (Boolean) -> Unit) {
        // onCompletion receives only a success flag; no response body or error text reaches the
        // caller.
        SOAPManager.firstSyncRequest(onCompletion)
    }

    /**
     * Initiates a search request for calendar resources based on the specified resource type.
     *
     * @description This function triggers a search request to the SOAPManager for calendar
     * resources based on the provided resource type. The result of the request is passed
     * to the provided callback function.
     *
     * @param resourceType The type of calendar resource to search for (e.g., rooms, equipment).
     * @param callback A callback function that is invoked once the request completes.
     * It handles the response or error from the request.
     */
    fun searchCalendarResourcesRequest(resourceType: Enums.AutoCompleteGalResourceType, callback: Callback) {
        SOAPManager.searchCalendarResourcesRequest(resourceType, callback)
    }

    /**
     * Creates an appointment by sending the appointment details to the SOAPManager.
     * This function handles both draft and non-draft appointments.
     *
     * @param appointment The appointment object to be created
     * @param isDraft Whether this appointment is a draft
     * @param callback Callback to handle the response or error
     */
    fun createAppointment(appointment: Appointment, isDraft: Boolean, callback: Callback) {
        // The draft flag is forwarded as given; the same appointment object is used for both draft
        // and final creation.
        SOAPManager.createAppointmentRequest(appointment, isDraft, callback)
    }

    /**
     * Creates an exception for a given appointment and sends it to the SOAPManager.
     *
     * @param appointment The appointment object for which an exception is to be created
     * @param oldAppointment The previous appointment that was used for reference
     * @param callback Callback to handle the response or error
     */
    fun createAppointmentException(appointment: Appointment, oldAppointment: Appointment, callback: Callback) {
        // Both the new and the old appointment are sent, so the request can relate the exception
        // to the series it replaces.
        SOAPManager.createAppointmentExceptionRequest(appointment, oldAppointment, callback)
    }

    /**
     * Modifies an existing appointment with the given details and sends it to the SOAPManager.
     *
     * @param appointment The modified appointment object to be saved or updated
     * @param isDraft Whether the appointment is being saved as a draft
     * @param callback Callback to handle the response or error
     */
    fun modifyAppointment(appointment: Appointment, isDraft: Boolean, callback: Callback) {
        SOAPManager.modifyAppointmentRequest(appointment, isDraft, callback)
    }

    /**
     * Sends a counter request for an appointment to the SOAPManager.
     *
     * @param appointment The appointment object for which a counter request is to be made
     * @param callback Callback to handle the response or error
     */
    fun counterAppointmentRequest(appointment: Appointment, callback: Callback) {
        // Only the appointment is passed; any proposed changes must already be set on it.
        SOAPManager.counterAppointmentRequest(appointment, callback)
    }

    /**
     * Sets the Firebase token in the RESTManager.
     *
     * @param firebaseToken The new Firebase token to be set.
     */
    fun setFirebaseToken(firebaseToken: String) {
        // The only call in this object that goes through RESTManager rather than SOAP; no callback
        // is taken, so the outcome is not reported here.
        RESTManager.setFirebaseToken(firebaseToken)
    }

    /**
     * Modifies the preferences using the provided dictionary and callback.
     *
     * @param dict A dictionary where the keys are preference names and the values are arrays of preference values.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `modifyPrefsRequest`
     * to modify user preferences based on the provided dictionary. The callback handles whether the request was
     * successful or failed.
     */
    fun modifyPrefs(dict: HashMap<String, Array<String>>, callback: Callback) {
        // Each key maps to an array so that one preference can be given several values; a key
        // starting with "+" is used elsewhere in this object to add to a list instead of replacing
        // it.
        SOAPManager.modifyPrefsRequest(dict, callback)
    }

    /**
     * Adds an address or a domain to the trusted senders list on the server, then to the stored
     * list. A server error reaches the callback with its message for the user, when it has one. The
     * callback runs on the main thread, as its callers update views.
     */
    fun addTrustedAddress(address: String, callback: IRISSimpleCallback) {
        // An empty list is set rather than added to, as the trusted senders settings do.
        val prefix = if (PreferencesManager.trustedSenderList.isEmpty()) "" else "+"
        // The HTTP callback can run off the main thread, so every outcome, including failures, is
        // posted through this handler bound to the main looper.
        val main = Handler(Looper.getMainLooper())
        modifyPrefs(hashMapOf("${prefix}zimbraPrefMailTrustedSenderList" to arrayOf(address)), object : Callback {
            // A network failure reports the exception's localized message, which may be null.
            override fun onFailure(call: Call, e: IOException) { main.post { callback.onError(e.localizedMessage) } }

            override fun onResponse(call: Call, response: Response) {
                // The stored list changes only after a 2xx response, so a failed request leaves
                // PreferencesManager untouched. No duplicate check is made before appending.
                if (response.isSuccessful) {
                    // The list is read again here rather than reused from the prefix check, so the
                    // append applies to whatever is stored when the response arrives.
                    PreferencesManager.trustedSenderList = PreferencesManager.trustedSenderList + address
                    main.post { callback.onSuccess() }
                } else {
                    // The first lambda handles a response without a usable message and reports
                    // null; the second receives the server's message as it, and both are posted to
                    // the main thread.
                    NetworkUtils.manageServerResponseError(response, { main.post { callback.onError(null) } }) { main.post { callback.onError(it) } }
                }
            }
        })
    }

    /**
     * Modifies the signature for both the default and reply messages.
     *
     * @param modifyDefaultSignature A map containing the modifications for the default signature.
     * @param modifyReplySignature A map containing the modifications for the reply signature.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `modifySignatureRequest`
     * to modify the signatures (default and reply) based on the provided maps. The callback handles
     * whether the request was successful or failed.
     */
    fun modifySignatureRequest(modifyDefaultSignature: HashMap<String, String>, modifyReplySignature: HashMap<String, String>, callback: Callback) {
        // The default and reply signatures travel in one request; either map is forwarded even if
        // empty.
        SOAPManager.modifySignatureRequest(modifyDefaultSignature, modifyReplySignature, callback)
    }

    /**
     * Searches for shared appointments based on the provided date range and folder IDs.
     *
     * @param startTS Start timestamp for the search range
     * @param endTS End timestamp for the search range
     * @param folderIDs List of folder IDs to include in the search
     * @param callback Callback to handle the response or error
     */
    fun searchSharedAppointments(startTS: Long, endTS: Long, folderIDs: List<String>, callback: Callback) {
        // The offset is fixed at 0, so this always starts from the first result; it searches only
        // the given folder IDs within the start and end range.
        SOAPManager.searchSharedAppointments(0, startTS, endTS, folderIDs, callback)
    }

    /**
     * Performs various actions on the provided list of mails.
     *
     * @param uuids A list of message UUIDs to be processed.
     * @param action The action to be performed on the messages (e.g., SPAM, DELETE, etc.).
     * @param value Additional value associated with the action (e.g., folderID for moving).
     * @param callback An optional callback that handles the result or error.
     *
     * @description Executes the action using the SOAP Service.
     */
    fun mailsAction(uuids: List<String>, action: Enums.ItemActions, value: String? = null, callback: Callback? = null) {
        // value is only meaningful for some actions, such as a target folder for a move, and
        // defaults to null. Without a callback, the action is sent and its result is ignored.
        SOAPManager.messageActionRequest(uuids, action, value, callback)
    }

    /**
     * Performs various actions on the provided list of Conversations.
     *
     * @param uuids A list of conversation UUIDs to be processed.
     * @param action The action to be performed on the Conversations (e.g., SPAM, DELETE, etc.).
     * @param referringFolderId The id of the folder where this conversation is contained
     * @param value Additional value associated with the action (e.g., folderID for moving).
     * @param callback An optional callback that handles the result or error.
     *
     * @description Executes the action using the SOAP Service.
     */
    fun conversationsAction(uuids: List<String>, action: Enums.ItemActions, referringFolderId: String? = null, value: String? = null, callback: Callback? = null) {
        // The referring folder is forwarded before value, in the same order as this method's
        // parameters.
        SOAPManager.conversationActionRequest(uuids, action, referringFolderId, value, callback)
    }

    /**
     * Performs various actions on the provided list of contacts.
     *
     * @param listUUIDs A list of contact UUIDs to be processed.
     * @param action The action to be performed on the contacts (e.g., delete, tag, etc.).
     * @param folderID An optional folder ID for the contacts.
     * @param tagsName An optional list of tag names to associate with the contacts.
     * @param updatedContact An optional list of updated contact details.
     * @param callback An optional callback that handles the result or error.
     *
     * @description Executes the action using the SOAP Service.
     */
    fun contactsAction(listUUIDs: List<String>, action: Enums.ItemActions, folderID: String? = null, tagsName: List<String>? = null, updatedContact: ArrayList<Contact>? = null, callback: Callback? = null) {
        // The forwarded order differs from this method's own: tagsName comes before folderID.
        // Their types differ (List<String>? against String?), so a mismatch would fail to compile
        // instead of silently swapping them.
        SOAPManager.contactActionRequest(listUUIDs, action, tagsName, folderID, updatedContact, callback)
    }

    /**
     * Performs various actions on a list of appointments.
     *
     * @param appointments The list of appointments to be processed.
     * @param action The action to be performed on the appointments (e.g., delete, move, etc.).
     * @param folderID An optional folder ID for the appointments.
     * @param tagsName An optional list of tag names to associate with the appointments.
     * @param instanceDate An optional instance date to modify recurring appointments.
     * @param needNotifyOwner Whether to notify the owner about the action.
     * @param callback A callback that handles the result or error.
     *
     * @description Executes the action using the SOAP Service.
     */
    fun appointmentAction(appointments: List<Appointment>, action: Enums.ItemActions, folderID: String? = null, tagsName: ArrayList<String>? = null, instanceDate: Long? = null, needNotifyOwner: Boolean = false, callback: Callback) {
        // Unlike the mail and contact actions, the callback here is required and owner
        // notification defaults to false; instanceDate singles out one occurrence of a recurring
        // appointment.
        SOAPManager.appointmentActionRequest(appointments, action, folderID, tagsName, instanceDate, needNotifyOwner, callback)
    }

    /**
     * Sends a share notification to the provided list of emails.
     *
     * @param folderID The ID of the folder being shared.
     * @param emails The list of email addresses to which the share notification should be sent.
     * @param notes Optional notes to include in the notification.
     * @param action The action (e.g., share, revoke, etc.) to be performed on the folder.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager to send share notifications
     * to the provided email addresses. The callback handles whether the request was successful or failed.
     */
    fun sendShareNotification(folderID: String, emails: List<String>, notes: String?, action: Enums.ShareAction, callback: Callback) {
        // notes may be null; the action value decides which kind of notification SOAPManager sends
        // for the folder.
        SOAPManager.sendShareNotificationRequest(folderID, emails, notes, action, callback)
    }

    /**
     * Modifies the identity information for a given account.
     *
     * @param accountId The ID of the account to be modified.
     * @param dict A dictionary containing the new identity attributes to update.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a request to the SOAPManager's `modifyIdentityRequest`
     * to modify the identity information for the specified account based on the provided `dict`.
     * The callback handles whether the request was successful or failed.
     */
    fun modifyIdentityRequest(accountId: String, dict: HashMap<String, String>, callback: Callback) {
        // Only the given attributes are forwarded for the account; this method adds no other
        // fields.
        SOAPManager.modifyIdentityRequest(accountId, dict, callback)
    }

    /**
     * Sends a bounce message request.
     *
     * @param bounceMessage The bounce message to be sent.
     * @param callback A callback to handle the response or error.
     *
     * @description This function sends a bounce message request to the SOAPManager for the
     * provided `bounceMessage`. The callback handles whether the request was successful or failed.
     */
    fun bounceMessageRequest(bounceMessage: BounceMessage, callback: Callback) {
        // The bounce message object carries all the request data; nothing is added here.
        SOAPManager.bounceMessageRequest(bounceMessage, callback)
    }

    /**
     * Like getShareInfo, this reports through lambdas: a list of per-user free/busy entries on
     * success, or a message string on failure.
     */
    fun getFreeBusyRequest(freeBusy: FreeBusyRequest, onSuccess: (ArrayList<FreeBusyUserInfo>) -> Unit, onFailure: (String) -> Unit) {
        SOAPManager.getFreeBusyRequest(freeBusy, onSuccess, onFailure)
    }
}
