/*
 * Builds SOAP requests for mail, conversations, contacts, appointments, folders, tags, shares,
 * preferences and signatures, and sends them to the configured server. Each public method builds a
 * body, either as a JSONObject or as a hand-written JSON or XML fragment string. It pairs the body
 * with a callback object that holds the request's context, then passes both to zimbraRequest,
 * batchRequest, zimbraXMLRequest or batchXMLRequest. Those helpers wrap the body in an envelope
 * whose header names the target account. Every path ends in post, which adds the auth cookie and
 * enqueues the call on the shared HTTP client. The object's only mutable state is the sync flag
 * and the pending callback list, both used by syncRequest.
 */
package com.jalretia.iris.managers.soap

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.CapabilitySharedMailboxesUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.extensions.getDayCodeFromTS
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AdvancedSearchData
import com.jalretia.iris.models.objects.BounceMessage
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.objects.FreeBusyRequest
import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasauth.ZxAuthConfig

import io.realm.Realm

import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Singleton with no per-request fields: each request carries its context in its own callback
 * instance, so concurrent requests do not share anything except the two sync fields below.
 */
object SOAPManager {

    /**
     * Guards against overlapping sync requests. syncRequest sets it to true before sending, and
     * while it is true, later syncRequest calls send nothing and only queue their callback.
     */
    var syncRequestInProgress: Boolean = false

    /**
     * Callbacks from syncRequest calls made while a sync was already in flight, kept in arrival
     * order. A null callback is never added, so a sync call made mid-flight without a callback is
     * simply dropped.
     */
    var pendingSyncCallbacks: ArrayList<Callback> = ArrayList()

    /**
     * Checked only by firstSyncRequest, to decide whether the first-sync batch also asks for share
     * info.
     */
    private val capabilitySharedMailboxesUseCase = CapabilitySharedMailboxesUseCase()
    /**
     * Checked only by firstSyncRequest, to decide whether the first-sync batch includes a
     * DiscoverRightsRequest for every right type.
     */
    private val capabilityMailSendDelegationUseCase = CapabilityMailSendDelegationUseCase()

    // Media types
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    /**
     * Content type that post gives to string (XML) bodies, while JSONObject bodies go out with the
     * JSON type above.
     */
    val XML: MediaType = "application/plain".toMediaType()
    val SOAP: MediaType = "application/soap+xml; charset=UTF-8".toMediaType()

    // Main post request definition for JSON requests
    private fun zimbraRequest(url: String, bodyString: String?, callback: Callback?, requestEmail: String = PreferencesManager.currentMailboxEmail, bodyJSONObject: JSONObject? = null) {
        // One of the two body forms is required. With neither, the call returns before anything is
        // sent, so the callback is never invoked.
        if (bodyString == null && bodyJSONObject == null) return

        // Assembles the envelope {"Header":{"context":{...}},"Body":{...}} as nested JSONObjects.
        // The header is the same for every request, and only the body and the account email vary.
        val json = JSONObject()

        // Header of the request
        val soapHeader = JSONObject()

        // Definition of the context
        val context = JSONObject()
        context.put("_jsns", "urn:zimbra")

        // Definition of the account
        val account = JSONObject()
        // The header account defaults to the mailbox currently selected. Callers that must act as
        // the primary account, or as a chosen sender, pass PreferencesManager.email or another
        // address here instead.
        account.put("_content", requestEmail)
        account.put("by", "name")
        context.put("account", account)

        // User agent for the zimbra api
        val userAgent = JSONObject()
        userAgent.put("name", ZxAuthConfig.userAgent)
        context.put("userAgent", userAgent)
        soapHeader.put("context", context)
        json.put("Header", soapHeader)

        val jsonBody = if (bodyString != null) {
            // String bodies are fragments without outer braces, such as "GetTagRequest":{...}.
            // Wrapping them in braces turns them into the Body object. A malformed fragment makes
            // the JSONObject constructor throw JSONException before any request is made.
            JSONObject("{ $bodyString }")
        } else {
            // Reached only when bodyString is null. If both forms are given, the string fragment
            // wins and the JSONObject is ignored.
            bodyJSONObject
        }

        json.put("Body", jsonBody)

        // JSON envelopes always go through post as a JSONObject, never as an XML string.
        post(url, json, null, callback)
    }

    // Post request definition for XML requests
    private fun zimbraXMLRequest(url: String, bodyContent: String, callback: Callback?, requestEmail: String = PreferencesManager.currentMailboxEmail) {
        // Hand-built XML envelope carrying the same header data as the JSON path. requestEmail,
        // the user agent and bodyContent are inserted as raw text, so bodyContent must already be
        // well-formed XML.
        val body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "           <soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">" +
            "               <soap:Header>" +
            "                   <context xmlns=\"urn:zimbra\">" +
            "                       <account by=\"name\">$requestEmail</account>" +
            "                       <userAgent name=\"${ZxAuthConfig.userAgent}\"/>" +
            "                       <format type=\"js\"/>" +
            "                   </context>" +
            "               </soap:Header>" +
            "               <soap:Body>" +
            "                   $bodyContent" +
            "               </soap:Body>" +
            "           </soap:Envelope>"

        // Passed as the xmlBody argument with jsonBody null, so post sends it with the XML media
        // type.
        post(url, null, body, callback)
    }

    /**
     * Single exit point for every request, and also called directly by actionFolder. Exactly one
     * body is sent: JSON when jsonBody is non-null, otherwise XML. When both are null, nothing is
     * sent and the callback never runs.
     */
    internal fun post(url: String, jsonBody: JSONObject? = null, xmlBody: String? = null, callback: Callback?) {
        // Logs the complete request body at error level on every call, whichever body type is
        // used.
        Timber.e("REQUEST: ${if(jsonBody == null) xmlBody else jsonBody}")

        // Initialization of the request body, JSON if present, XML otherwise
        val requestBody = if (jsonBody?.toString() != null) {
            // jsonBody is non-null here because its toString() was non-null in the condition
            // above.
            jsonBody.toString().toRequestBody(JSON)
        } else {
            // The elvis return leaves post when there is no XML body either, so no request is
            // built.
            xmlBody?.toRequestBody(XML) ?: return
        }

        // Request
        val request = Request.Builder()
            .url(url)
            .header("Cookie", PreferencesManager.zimbraAuthToken)
            .header("User-Agent", ZxAuthConfig.userAgent)
            .post(requestBody)
            .build()

        // Defining a generic postCallback for generic requests
        val postCallback = PostCallback(callback, url, jsonBody, xmlBody)

        // Sending the post request
        NetworkManager.client.newCall(request).enqueue(postCallback)
    }

    // Request definition for a /service/soap/SyncRequest
    fun syncRequest(callback: Callback?) {
        // The stored token is inserted unquoted into the JSON text, so its text form (a number, or
        // the word null) becomes the token value.
        val token = RealmManager.getZimbraMailboxSyncToken()
        val syncRequestBody = """{
   "_jsns":"urn:zimbraMail",
   "token":$token,
   "typed":"1"
}
"""
        // Fragment in the "Key":{...} form that zimbraRequest wraps in braces.
        val body = """"SyncRequest":$syncRequestBody
"""

        // Read at call time and stored in SyncCallback together with the caller's callback, so the
        // reply handler knows which mailbox issued this sync.
        val email = PreferencesManager.currentMailboxEmail
        val replyCallback = SyncCallback(email, callback)
        // Example: a first call with callback A sends the request and sets the flag. A second call
        // with callback B, made before the flag is cleared, only appends B to
        // pendingSyncCallbacks. A second call with a null callback does nothing at all.
        if (!syncRequestInProgress) {
            syncRequestInProgress = true
            zimbraRequest(PreferencesManager.server + "/service/soap/SyncRequest", body, replyCallback)
        } else if (callback != null) {
            pendingSyncCallbacks.add(callback)
        }
    }

    // search request to search items (mails / contacts / appointments) from the api
    fun searchRequest(offset: Int, query: String, listVisualizationType: Enums.ItemType, sortBy: String, recip: Int, startTS: Long? = null, endTS: Long? = null, callback: Callback? = null, folderID: String? = null, tagName: String? = null, isEndlessScroll: Boolean = false, callerUUID: String? = null) {
        // Definition of the search (for mail / contacts / appointment) that must be done in the json request
        val body = JSONObject()

        // Definition of the timezone and locale objects
        val tz = JSONObject()
        val locale = JSONObject()
        // Date filtering is detected by a plain substring check of the query for any of the three
        // filter prefixes. For example, a query containing the BEFORE prefix sets hasFilterDate
        // even if that text appears inside a quoted word.
        val hasFilterDate = (query.contains(AdvancedSearchData.FilterPrefix.BEFORE.prefix)) || (query.contains(AdvancedSearchData.FilterPrefix.AFTER.prefix)) || (query.contains(AdvancedSearchData.FilterPrefix.DATE.prefix))
        // tz and locale are filled only for date-filtered queries or appointment searches.
        // Otherwise they stay as empty JSONObjects, and the message and contact branches then
        // leave them out of the request.
        if (hasFilterDate || listVisualizationType == Enums.ItemType.APPOINTMENT) {
            tz.put("id", TimeZone.getDefault().id)
            tz.put("daylight", TimeZone.getDefault().useDaylightTime())
            // Turns the app locale's language tag into underscore form, e.g. en-US becomes en_US.
            locale.put("_content", IrisApplication.irisContext.resources.configuration.locale.toLanguageTag().replace("-", "_"))
        }

        when (listVisualizationType) {
            // Messages and conversations share one request shape. The types value comes from the
            // enum's searchValue, and the page size is fixed at 100, so callers advance offset in
            // steps of 100 to page.
            Enums.ItemType.MESSAGE, Enums.ItemType.CONVERSATION -> {
                val request = JSONObject()
                request.put("_jsns", "urn:zimbraMail")
                request.put("sortBy", sortBy)
                if (hasFilterDate) {
                    request.put("tz", tz)
                    request.put("locale", locale)
                }
                request.put("offset", offset)
                request.put("limit", 100)
                request.put("query", query)
                request.put("types", listVisualizationType.searchValue)
                request.put("html", 1)
                // recip is sent as a string, e.g. 2 becomes "2".
                request.put("recip", recip.toString())
                request.put("fullConversation", 1)
                request.put("needExp", 1)
                body.put("SearchRequest", request)
            }
            Enums.ItemType.CONTACT -> {
                val request = JSONObject()
                request.put("_jsns", "urn:zimbraMail")
                // Contacts are always sorted by name ascending. The sortBy argument is ignored in
                // this branch.
                request.put("sortBy", "nameAsc")
                if (hasFilterDate) {
                    request.put("tz", tz)
                    request.put("locale", locale)
                }
                request.put("offset", offset)
                request.put("limit", 100)
                request.put("query", query)
                request.put("types", Enums.ItemType.CONTACT.searchValue)
                request.put("needExp", 1)
                body.put("SearchRequest", request)
            }
            // Appointment searches always carry locale, which was filled because the type is
            // APPOINTMENT. tz is never attached here, even though it was filled as well.
            Enums.ItemType.APPOINTMENT -> {
                val request = JSONObject()
                request.put("_jsns", "urn:zimbraMail")
                request.put("sortBy", "none")
                request.put("locale", locale)
                request.put("offset", offset)
                request.put("limit", 100)
                request.put("query", query)
                request.put("types", Enums.ItemType.APPOINTMENT.searchValue)
                // When startTS or endTS is null, org.json's put removes the key, so the expansion
                // bound is left out rather than sent as null.
                request.put("calExpandInstStart", startTS)
                request.put("calExpandInstEnd", endTS)
                body.put("SearchRequest", request)
            }
        }

        // SearchCallback gets every search parameter, including paging, folder, tag and caller
        // identifiers, so the reply can be matched to the search that produced it.
        val replyCallback = SearchCallback(
            folderID,
            tagName,
            query,
            isEndlessScroll,
            callerUUID,
            offset,
            listVisualizationType,
            sortBy,
            recip,
            startTS,
            endTS,
            callback
        )
        // The body is passed as a JSONObject with a null string fragment, so the object form is
        // used.
        zimbraRequest(PreferencesManager.server + "/service/soap/SearchRequest", null, replyCallback, bodyJSONObject = body)
    }

    // getMessageRequest to get a single message from the api
    fun getMessageRequest(mailID: String, part: String? = null, callback: Callback) {
        // The single-message body comes from the same builder the batch version uses, so both ask
        // for an identical message shape.
        val body = JSONObject()
        body.put("GetMsgRequest", getBodyForMsgRequest(mailID, part))
        // GetMessageCallback is told which message and which part were requested.
        val replyCallback = GetMessageCallback(part, mailID, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetMsgRequest", null, replyCallback, bodyJSONObject = body)
    }

    // getMessageRequest to get some messages from the api using batchRequest
    fun getMessagesRequest(uuids: List<String>, callback: Callback?) {
        // One serialized GetMsgRequest body per id, in list order. An empty list still sends a
        // batch holding an empty GetMsgRequest array.
        val bodyRequests = arrayListOf<String>()
        uuids.forEach {
            bodyRequests.add(getBodyForMsgRequest(it).toString())
        }

        // All bodies go under the one GetMsgRequest key of a single batch, so the whole set takes
        // one round trip.
        batchRequest(hashMapOf("GetMsgRequest" to bodyRequests), callback)
    }

    // Function used to generate the base body for a getMessageRequest singular or plural, used by both
    private fun getBodyForMsgRequest(mailID: String, part: String? = null): JSONObject {
        // Produces {"_jsns":"urn:zimbraMail","m":{"id":...,"neuter":0,"html":1,"needExp":1}}. A
        // "part" key is added inside m only when part is non-null, for fetching a single MIME
        // part.
        val body = JSONObject()
        body.put("_jsns", "urn:zimbraMail")
        // Body of a message object
        val m = JSONObject()
        m.put("id", mailID)
        if (part != null) m.put("part", part)
        m.put("neuter", 0)
        m.put("html", 1)
        m.put("needExp", 1)
        body.put("m", m)
        return body
    }

    // Function to search inside a conversation using folderId
    fun searchConversationRequest(conversationID: String, folderID: String?, callback: Callback) {
        // Fetches up to 500 messages of one conversation. The query line is inserted only when
        // folderID is given. For example, folderID 2 adds "query":"inid:\"2\"", which restricts
        // results to that folder. Without it, the fragment goes straight on to recip.
        val body =
            """"SearchConvRequest":{
   "_jsns":"urn:zimbraMail",
   "offset":0,
   "limit":500,
   "cid":"$conversationID",
   "fetch":"!",
   "html":1,
   "neuter":0,
   "needExp":1,
${if (folderID != null) {
                "\"query\":\"inid:\\\"$folderID\\\"\",\n"
            } else {
                ""
            }}   "recip":"2"
}
"""
        // The callback is bound to the conversation id so the reply can be tied back to it.
        val replyCallback = SearchConversationCallback(conversationID, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/SearchConvRequest", body, replyCallback)
    }

    fun getAppointmentRequest(appointmentId: String?, appointmentUUID: String?, callback: Callback) {
        // At least one identifier is required. With neither, the call logs an error and returns
        // without ever invoking the callback.
        if (appointmentId == null && appointmentUUID == null) {
            Timber.e("GetAppointmentRequest appointmentId and appointmentUUID as null")
            return
        }

        // The numeric id wins when both are given. The uid is used only when appointmentId is
        // null. For example, id 123 yields "id":"123".
        val body =
            """"GetAppointmentRequest":{
     "_jsns":"urn:zimbraMail",
     "includeContent": 1,
${if (appointmentId != null) {
    "     \"id\":\"$appointmentId\"\n"
} else {
    "     \"uid\":\"$appointmentUUID\"\n"
}}}
"""
        // GetAppointmentCallback holds only the caller's callback, no request context.
        val replyCallback = GetAppointmentCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetAppointmentRequest", body, replyCallback)
    }

    // Request definition to reply to an appointment invite
    fun appointmentSendInviteReply(appointment: Appointment, replyType: Enums.AppointmentInviteStatus, notifyOrganizer: Boolean, isRecurrenceException: Boolean, callback: Callback) {
        // The invite reply is built by the same helper the trash flow uses to decline, here with
        // the caller's reply type, notify flag and exception flag.
        val body = JSONObject()
        body.put("SendInviteReplyRequest", getSendInviteJSONObject(appointment, replyType, notifyOrganizer, isRecurrenceException))

        // SendInviteReplyCallback receives only the caller's callback.
        val replyCallback = SendInviteReplyCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/SendInviteReplyRequest", null, replyCallback, bodyJSONObject = body)
    }


    // Request definition for getting multiple appointments
    fun getAppointmentsRequest(appointmentsIds: Array<out String>?, appointmentsUUIDs: Array<out String>?, callback: Callback) {
        // The choice is made once per call, not per element. If appointmentsIds is null or empty,
        // every UUID is sent as a "uid" lookup; otherwise only the ids are used, as "id". If both
        // are null, the batch carries an empty request array.
        val ids = if ((appointmentsIds == null || appointmentsIds.isEmpty())) {
            appointmentsUUIDs ?: emptyArray()
        } else {
            appointmentsIds
        }
        val bodyList: ArrayList<String> = arrayListOf()
        ids.forEach {
            // Each body repeats the same null-or-empty test as above, so the key name matches the
            // array that was chosen.
            val body =
                """{
"_jsns":"urn:zimbraMail",
"includeContent": 1,
${if ((appointmentsIds == null || appointmentsIds.isEmpty())) {
        "\"uid\":\"$it\"\n"
    } else {
        "\"id\":\"$it\"\n"
    }}}
"""
            bodyList.add(body)
        }

        // All lookups go as one batch under the GetAppointmentRequest key.
        batchRequest(hashMapOf("GetAppointmentRequest" to bodyList), callback)
    }

    // Function definition for getting conversations data FROM THE API
    fun getConversationsRequest(uuids: List<String>, callback: Callback?) {
        // Creation of a bodyList to set the body for the batchRequest
        val bodyList: ArrayList<String> = arrayListOf()
        // Definition of the conversation objects to be inserted inside the bodyList for the batchRequest
        uuids.forEach {
            // One GetConvRequest body per conversation id. trimIndent only strips the shared
            // indentation, so the JSON content is unchanged.
            val c =
                """
                    {
                       "_jsns":"urn:zimbraMail",
                       "c":{
                          "id":"$it",
                          "needExp":1
                       }
                    }
                """.trimIndent()
            // Bodies keep the order of uuids.
            bodyList.add(c)
        }
        // Creating the definitive body for the request
        batchRequest(hashMapOf("GetConvRequest" to bodyList), callback)
    }

    // Define the request for creating folders
    fun createFolder(name: String, viewType: Enums.FolderViewTypes, parentFolder: String, folderColorRGB: String?, folderColorCode: Int?, excludeFreeBusyInfo: Boolean?, callback: Callback) {
        // Builds {"CreateFolderRequest":{"_jsns":...,"folder":{...}}} as nested objects.
        val body = JSONObject()

        // First part is the root of the request
        val request = JSONObject()
        request.put("_jsns", "urn:zimbraMail")

        // Folder object in the request
        val folder = JSONObject()
        folder.put("name", name)
        // view is the enum's server value. l is the id of the parent folder the new folder is
        // created under.
        folder.put("view", viewType.zimbraValue)
        folder.put("l", parentFolder)
        // Color code and RGB are independent and optional, so both are sent when both are given.
        if (folderColorCode != null) folder.put("color", folderColorCode)
        if (folderColorRGB != null) folder.put("rgb", folderColorRGB)

        // The free/busy exclusion flag is added only for appointment folders, and only when
        // excludeFreeBusyInfo is exactly true. null and false add nothing.
        if (viewType == Enums.FolderViewTypes.APPOINTMENT && excludeFreeBusyInfo == true) folder.put("f", Enums.FlagTypes.EXCLUDE_FREE_BUSY_INFO.zimbraValue)
        request.put("folder", folder)
        body.put("CreateFolderRequest", request)

        // CreateFolderCallback holds only the caller's callback.
        val replyCallback = CreateFolderCallback(callback)
        // Sending the request
        zimbraRequest(PreferencesManager.server + "/service/soap/CreateFolderRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Request definition to get the folders from the api
    fun getFolders(callback: Callback?) {
        // Just a call to get the folders (getFolderRequest)
        val replyCallback = GetFoldersCallback(callback)
        // Requests the folder tree in one call with a fixed body, sent for the current mailbox.
        zimbraRequest(PreferencesManager.server + "/service/soap/GetFolderRequest", """"GetFolderRequest": {
    "_jsns": "urn:zimbraMail",
    "tr": 1
}""", replyCallback)
    }

    /**
     * Reports through lambdas rather than an OkHttp Callback, and includeSelf 0 is always sent.
     */
    fun getShareInfo(onSuccess: (ArrayList<Share>) -> Unit, onFailure: (String) -> Unit) {
        val replyCallback = GetShareInfoCallback(onSuccess, onFailure)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetShareInfoRequest", """"GetShareInfoRequest": {
   "_jsns":"urn:zimbraAccount",
   "includeSelf": 0
}""", replyCallback)
    }

    // Request definition to create a mountpoint (SHARED WITH ME folder)
    fun createMoutpoint(shares: ArrayList<Share>, newName: String? = null, standardColor: Int? = null, rgbColor: String? = null, callback: Callback?) {
        // CreateMountpointCallback is passed to batchRequest, which wraps it again in its own
        // BatchCallback.
        val replyCallback = CreateMountpointCallback(callback)

        // One CreateMountpointRequest body per share, all sent in a single batch.
        val requestBodyList: ArrayList<String> = arrayListOf()
        shares.forEach { share ->
            val fName = newName ?: share.getSharedFolderName().replace("\"", "\\\"")
            // When newName is given, every share gets that same name, inserted as-is. Otherwise
            // each share's own folder name is used with double quotes escaped. color and rgb are
            // appended after rid, each with a leading comma, only when given. For example,
            // standardColor 3 adds ,"color":"3", with the number sent as a string.
            requestBodyList.add(
                """{
   "_jsns":"urn:zimbraMail",
   "link":{
       "l":"1",
       "name":"$fName",
       "view":"${share.view}",
       "zid":"${share.ownerId}",
       "rid":"${share.folderID}"${if (standardColor != null) ",\n       \"color\":\"$standardColor\"" else ""}${if (rgbColor != null) ",\n       \"rgb\":\"$rgbColor\"" else ""}
   }
}"""
            )
        }

        // Sending the request
        batchRequest(hashMapOf("CreateMountpointRequest" to requestBodyList), replyCallback)
    }

    // Function used to define the folder actions (update, share and revoke as batch requests, the others as single requests)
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
        callback: Callback? = null
    ) {
        // The callback records every update argument, whichever branch below sends the request.
        val replyCallback = ActionFolderCallback(actionType, folderID, name, parentFolder, folderColorRGB, folderColorCode, excludeFreeBusyInfo, recursive, callback)
        // UPDATE, SHARE and REVOKE go out as FolderActionRequest batches tied to folderID. Every
        // other action is sent as one plain FolderActionRequest.
        when (actionType) {
            // UPDATE can expand into as many as four sub-requests, in this order: move, rename,
            // color, free/busy exclusion. Only supplied, non-empty values produce one. For
            // example, name Work with color code 5 yields a rename body and a color body. With
            // nothing supplied, the batch carries an empty array.
            Enums.FolderActions.UPDATE -> {
                // Body list for batch requests
                val bodyRequests: ArrayList<String> = arrayListOf()

                // Definition of the body list
                if (parentFolder?.isNotEmpty() == true) bodyRequests.add(getBodyForFolderAction(folderID = folderID, folderAction = Enums.FolderActions.MOVE, parentFolder = parentFolder, recursive = recursive).toString())
                // Rename uses the same recursive value as the move.
                if (name?.isNotEmpty() == true) bodyRequests.add(getBodyForFolderAction(folderID = folderID, folderAction = Enums.FolderActions.RENAME, name = name, recursive = recursive).toString())
                // A non-empty RGB wins over the color code, so at most one color sub-request is
                // sent.
                if (folderColorRGB?.isNotEmpty() == true) bodyRequests.add(getBodyForFolderAction(folderID = folderID, folderAction = Enums.FolderActions.COLOR, folderColorRGB = folderColorRGB, recursive = recursive).toString())
                else if (folderColorCode != null) bodyRequests.add(getBodyForFolderAction(folderID = folderID, folderAction = Enums.FolderActions.COLOR, folderColorCode = folderColorCode, recursive = recursive).toString())
                // Uses its own body builder, because this action needs an excludeFreeBusy boolean
                // and no recursive flag.
                if (excludeFreeBusyInfo != null) bodyRequests.add(getBodyForChangeFolderExcludeFreeBusyInfo(folderID, Enums.FolderActions.EXCLUDE_FREE_BUSY_INFO, excludeFreeBusyInfo).toString())
                // Sending the batchRequest
                batchRequest(hashMapOf("FolderActionRequest" to bodyRequests), replyCallback, arrayListOf(folderID), folderAction = actionType)
            }
            Enums.FolderActions.SHARE -> {
                // Body list for batch requests
                val bodyRequests: ArrayList<String> = arrayListOf()

                // Definition of the body list
                if (userEmails != null)
                    // One grant sub-request per email, each with the same grantee type and
                    // permission. Without userEmails, a single grant with no "d" address is sent.
                    userEmails.forEach { userEmail -> bodyRequests.add(getBodyForFolderAction(folderAction = Enums.FolderActions.SHARE, folderID = folderID, granteeType = granteeType, userEmail = userEmail, perm = perm).toString()) }
                else
                    bodyRequests.add(getBodyForFolderAction(folderAction = Enums.FolderActions.SHARE, folderID = folderID, granteeType = granteeType, perm = perm).toString())

                // Sending the batchRequest
                batchRequest(hashMapOf("FolderActionRequest" to bodyRequests), replyCallback, arrayListOf(folderID), folderAction = actionType)
            }
            // A single revoke body whose zid is shareUserID.
            Enums.FolderActions.REVOKE -> {
                // Body list for batch requests
                val bodyRequests: ArrayList<String> = arrayListOf(
                    getBodyForFolderAction(
                        folderID = folderID,
                        folderAction = Enums.FolderActions.REVOKE,
                        shareUserID = shareUserID
                    ).toString()
                )

                // Sending the batchRequest
                batchRequest(hashMapOf("FolderActionRequest" to bodyRequests), replyCallback, arrayListOf(folderID), folderAction = actionType)
            }
            else -> {

                // This branch builds the whole envelope by hand. It always uses
                // PreferencesManager.email as the account, adds no userAgent, and does not go
                // through zimbraRequest. The body builder is called with positional arguments in
                // its declared order, ending at recursive, so share and revoke parameters are not
                // passed.
                val body = """
                {
                   "Header":{
                      "context":{
                         "_jsns":"urn:zimbra",
                         "account":{
                            "_content":"${PreferencesManager.email}",
                            "by":"name"
                         }
                      }
                   },
                   "Body":{
                      "FolderActionRequest": ${getBodyForFolderAction(folderID, actionType, name, parentFolder, folderColorRGB, folderColorCode, recursive)}
                   }
                }
            """.trimIndent()
                // Parsed back into a JSONObject because post only accepts JSON as an object.
                val requestBodyFolderAction = JSONObject(body)

                // Sent directly through post with ActionFolderCallback, without a BatchCallback
                // wrapper.
                post(PreferencesManager.server + "/service/soap/FolderActionRequest", requestBodyFolderAction, null, replyCallback)
            }
        }
    }

    // Function used to provide the body for the folderAction request
    private fun getBodyForFolderAction(folderID: String, folderAction: Enums.FolderActions, name: String? = null, parentFolder: String? = null, folderColorRGB: String? = null, folderColorCode: Int? = null, recursive: Boolean? = false, granteeType: String? = null, userEmail: String? = null, perm: String? = null, shareUserID: String? = null): JSONObject {
        // Returns {"_jsns":"urn:zimbraMail","action":{...}}. id, op and recursive are always put,
        // and a null recursive removes the key.
        val action = JSONObject()

        action.put("id", folderID)
        action.put("op", folderAction.value)
        action.put("recursive", recursive)
        // Only the first matching branch adds a field. A MOVE without a parent or a RENAME without
        // a name matches nothing and sends only id, op and recursive.
        when {
            folderAction == Enums.FolderActions.MOVE && !parentFolder.isNullOrEmpty() -> {
                action.put("l", parentFolder)
            }
            folderAction == Enums.FolderActions.RENAME && !name.isNullOrEmpty() -> {
                action.put("name", name)
            }
            // A non-empty RGB wins for COLOR.
            folderAction == Enums.FolderActions.COLOR && !folderColorRGB.isNullOrEmpty() -> {
                action.put("rgb", folderColorRGB)
            }
            folderAction == Enums.FolderActions.COLOR -> {
                // Without an RGB, a COLOR action sends the numeric code, and 0 when the code is
                // null.
                action.put("color", folderColorCode ?: 0)
            }
            folderAction == Enums.FolderActions.SHARE -> {
                val grantJSON = JSONObject()
                // gt is always put, and a null grantee type removes it. d and perm are added only
                // when present.
                grantJSON.put("gt", granteeType)
                if (userEmail != null) grantJSON.put("d", userEmail)
                if (perm != null) grantJSON.put("perm", perm)

                action.put("grant", grantJSON)
            }
            folderAction == Enums.FolderActions.REVOKE -> {
                // The revoked grantee's id goes in zid. When shareUserID is null, the key is
                // removed.
                action.put("zid", shareUserID)
            }
        }

        val body = JSONObject()
        body.put("_jsns", "urn:zimbraMail")
        body.put("action", action)

        return body
    }

    /**
     * Separate builder for the free/busy exclusion: id, op and a boolean excludeFreeBusy, with no
     * recursive key, wrapped in the same _jsns/action shape.
     */
    private fun getBodyForChangeFolderExcludeFreeBusyInfo(folderID: String, folderAction: Enums.FolderActions, excludeFreeBusyInfo: Boolean): JSONObject {
        val action = JSONObject()

        action.put("id", folderID)
        action.put("op", folderAction.value)
        action.put("excludeFreeBusy", excludeFreeBusyInfo)

        val body = JSONObject()
        body.put("_jsns", "urn:zimbraMail")
        body.put("action", action)

        return body
    }

    // Request definition to send a mail to another recipient A.K.A. the announcement email
    fun sendShareNotificationRequest(folderID: String, emails: List<String>, notes: String?, action: Enums.ShareAction, callback: Callback) {
        // Body list for batch requests
        val bodyRequests: ArrayList<String> = arrayListOf()

        // Definition of the bodyRequests (one for each email)
        emails.forEach {
            // One notification body per recipient. action is left out for SHARE and included with
            // its server value for other actions. notes goes through JSONObject.quote, which adds
            // quotes and escapes, so "Hi" becomes "_content": "Hi". A null note leaves an empty
            // notes object {}.
            val c =
                """{
  "_jsns": "urn:zimbraMail",
${if (action != Enums.ShareAction.SHARE) "\"action\": \"${action.zimbraValue}\",\n" else ""}  "item": {
    "id": "$folderID"
  },
  "e": {
    "a": "$it"
  },
  "notes": {
${if (notes != null) "    \"_content\": ${JSONObject.quote(notes)}\n" else ""}  }
}"""
            // Body order follows the order of emails.
            bodyRequests.add(c)
        }

        // Creating the request
        val replyCallback = SendShareNotificationCallback(callback)
        // All notifications go in one batch under SendShareNotificationRequest.
        batchRequest(hashMapOf("SendShareNotificationRequest" to bodyRequests), replyCallback)
    }

    // Request definition used to get the tags from the api
    fun getTagRequest(callback: Callback) {
        // Just a call to get the tags (getTagRequest)
        val replyCallback = GetTagCallback(callback)
        // Fixed body with no parameters, sent for the current mailbox.
        zimbraRequest(PreferencesManager.server + "/service/soap/GetTagRequest", """"GetTagRequest":{
   "_jsns":"urn:zimbraMail"
}
""", replyCallback)
    }

    // Auto completing contacts or server results per search
    fun autoCompleteRequest(query: String, type: Enums.AutoCompleteType, callback: Callback) {
        // Initializing the body for the autoCompleteRequest call
        val json = JSONObject()
        // The query is wrapped as name {"_content": query}. t is the enum's server value.
        val autoCompleteRequest = JSONObject()
        autoCompleteRequest.put("_jsns", "urn:zimbraMail")
        // Content of the request
        val name = JSONObject()
        name.put("_content", query)
        autoCompleteRequest.put("name", name)
        autoCompleteRequest.put("t", type.zimbraValue)
        autoCompleteRequest.put("needExp", 1)
        json.put("AutoCompleteRequest", autoCompleteRequest)

        // Sending the actual request
        val replyCallback = AutoCompleteCallback(callback)
        // Sent with the primary account email in the header rather than the current mailbox.
        zimbraRequest(PreferencesManager.server + "/service/soap/AutoCompleteRequest", null, replyCallback, PreferencesManager.email, json)
    }

    // Auto completing Gal
    fun autoCompleteGalRequest(query: String, type: Enums.AutoCompleteType, resourceType: Enums.AutoCompleteGalResourceType, callback: Callback) {
        // Initializing the body for the autoCompleteRequest call
        val json = JSONObject()
        // Unlike autoCompleteRequest, this uses the account namespace and sends name as a plain
        // string, with the type under "type".
        val autoCompleteGalRequest = JSONObject()
        autoCompleteGalRequest.put("_jsns", "urn:zimbraAccount")
        autoCompleteGalRequest.put("name", query)
        autoCompleteGalRequest.put("type", type.zimbraValue)
        autoCompleteGalRequest.put("needExp", 1)
        json.put("AutoCompleteGalRequest", autoCompleteGalRequest)

        // resourceType is not part of the request. It is handed only to the callback.
        val replyCallback = AutoCompleteGalCallback(resourceType, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/AutoCompleteGalRequest", null, replyCallback, PreferencesManager.email, json)
    }

    // Request definition to call getInfoRequest with the right callback (zimbraGetInfoCallback)
    fun zimbraGetInfo(callback: Callback? = null) {
        // Fixed GetInfoRequest body for the current mailbox.
        val body = """"GetInfoRequest": {
  "_jsns": "urn:zimbraAccount"
}
"""
        val replyCallback = ZimbraGetInfoCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetInfoRequest", body, replyCallback)
    }

    // Request definition to get the info of an account from another
    fun getAccountInfo(email: String, callback: Callback) {
        // The email is inserted into the JSON text unescaped, as the account looked up by name.
        val body = """"GetAccountInfoRequest": {
  "_jsns": "urn:zimbraAccount",
  "account": {
    "_content": "$email",
    "by": "name"
  },
  "needExp": 1
}
"""
        // Sending the request
        val replyCallback = GetAccountInfoCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetAccountInfoRequest", body, replyCallback)
    }

    // Request definition to send a SaveDraftRequest
    fun saveDraftRequest(mail: Mail, callback: Callback) {
        // Creating the send object body
        val body = SOAPUtils.generateSaveSendDraftJSONObject(mail, Enums.ComposeEmailRequests.SAVE_DRAFT)
        // Drafts are saved with the primary account email in the header.
        val replyCallback = SaveDraftCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/SaveDraftRequest", null, replyCallback, PreferencesManager.email, body)
    }

    // Function definition to send a msg
    fun sendMsgRequest(mail: Mail, callback: Callback) {
        // Creating the send object body
        val body = SOAPUtils.generateSaveSendDraftJSONObject(mail, Enums.ComposeEmailRequests.SEND_MSG)
        // The callback is told the mail's uuid.
        val replyCallback = SendMsgCallback(mail.uuid, callback)
        // The header account is the mail's sender when that address is among the local send-right
        // targets, and the primary email otherwise. A null sender falls back to the primary email
        // before that check.
        zimbraRequest(PreferencesManager.server + "/service/soap/SendMsgRequest", null, replyCallback, getSoapHeaderEmail(mail.getFromEmail() ?: PreferencesManager.email), body)
    }

    // Function definition to send a delivery report for an opened mail
    fun sendDeliveryReport(messageId: String, callback: Callback) {
        // Body built by SOAPUtils from the message id alone.
        val body = SOAPUtils.generateSendDeliveryReportJSONObject(messageId)

        // The callback is told which message the report was for.
        val replyCallback = SendDeliveryReportCallback(messageId, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/SendDeliveryReportRequest", null, replyCallback, PreferencesManager.email, body)
    }

    // Removing the read receipt
    fun removeReadReceipt(messageId: String, callback: Callback) {
        // Removing the receipt is a message action, so it uses the MsgActionRequest endpoint with
        // a body from SOAPUtils.
        val body = SOAPUtils.generateRemoveReadReceiptJSONObject(messageId)

        val replyCallback = RemoveReadReceiptCallback(messageId, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/MsgActionRequest", null, replyCallback, PreferencesManager.email, body)
    }

    // Request definition to get the calendar resources of a type from the api
    fun searchCalendarResourcesRequest(resourceType: Enums.AutoCompleteGalResourceType, callback: Callback) {
        // Lists up to 100 resources, from offset 0, whose zimbraCalResType equals the given type's
        // server value. Only the named attributes are returned. There is no paging beyond the
        // first 100.
        val body = """"SearchCalendarResourcesRequest":{
   "_jsns":"urn:zimbraAccount",
   "attrs":"fullName,email,zimbraCalResLocationDisplayName,zimbraCalResCapacity,zimbraCalResContactEmail,description,zimbraCalResType",
   "offset":0,
   "limit":100,
   "searchFilter":{
      "conds":{
         "cond":[
            {
               "attr":"zimbraCalResType",
               "op":"eq",
               "value":"${resourceType.zimbraValue}"
            }
         ]
      }
   },
   "needExp":1
}
"""
        // Sending the request
        val replyCallback = SearchCalendarResourcesCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/SearchCalendarResourcesRequest", body, replyCallback)
    }


    // Request definition to get the contact data from the api
    fun getContactsRequest(contactIDs: ArrayList<String>, callback: Callback) {
        // All ids go in one comma-joined id string, e.g. ["5","9"] becomes "5,9". An empty list
        // sends an empty id.
        val body = """"GetContactsRequest":{
  "_jsns": "urn:zimbraMail",
  "cn": { "id": "${contactIDs.joinToString(",")}" }
}"""
        // Sending the request
        val replyCallback = GetContactsCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetContactsRequest", body, replyCallback)
    }

    // Function definition to get contact from the api
    fun getContactRequest(contactID: String, getGroupMembers: Boolean, callback: Callback) {
        // Defining the body
        val body = JSONObject()

        // Content of the request
        val request = JSONObject()
        // derefGroupMember is sent as a JSON boolean, so group members are resolved only when
        // asked.
        request.put("_jsns", "urn:zimbraMail")
        request.put("derefGroupMember", getGroupMembers)
        val cn = JSONObject()
        cn.put("id", contactID)
        request.put("cn", cn)
        body.put("GetContactsRequest", request)

        // Sending the request
        val replyCallback = GetContactCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/GetContactsRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Function definition to create a contact
    fun createContactsRequest(folderID: String, createContactAttributes: HashMap<String, String>, createGroupMembers: HashMap<String, String>, callback: Callback?) {
        // Body list for the batchRequest
        val requestBody = arrayListOf(getBodyForCreateContacts(folderID, createContactAttributes, createGroupMembers))

        // Prepared request
        val replyCallback = CreateContactsCallback(callback)
        // Even a single contact creation goes through batchRequest, inside a one-element
        // CreateContactRequest array.
        batchRequest(hashMapOf("CreateContactRequest" to requestBody), replyCallback)
    }

    // Request definition to change the status of a set of messages identified by mailIDs
    fun messageActionRequest(uuids: List<String>, action: Enums.ItemActions, value: String?, callback: Callback?) {
        // Shares its body builder with conversationActionRequest, but passes no referring folder,
        // so no tcon is ever sent for messages.
        val body = JSONObject()
        body.put("MsgActionRequest", getBodyForMsgConvActionRequest(uuids, action, value, null))

        // The callback receives the affected ids and the action.
        val replyCallback = MessageActionCallback(uuids, action, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/MsgActionRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Request definition to change the status of a set of conversations identified by conversationIDs
    fun conversationActionRequest(uuids: List<String>, action: Enums.ItemActions, referringFolderId: String?, value: String?, callback: Callback?) {
        // Wrapped under ConvActionRequest. Unlike the message variant, it may carry a tcon derived
        // from the referring folder.
        val body = JSONObject()
        body.put("ConvActionRequest", getBodyForMsgConvActionRequest(uuids, action, value, referringFolderId))

        // The callback receives the affected ids and the action.
        val replyCallback = ConversationActionCallback(uuids, action, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/ConvActionRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Definition for the action request body, shared for message and conversation
    private fun getBodyForMsgConvActionRequest(uuids: Collection<String>, action: Enums.ItemActions, value: String?, referringFolderId: String?): JSONObject {
        // Creating the body of the request
        val request = JSONObject()
        request.put("_jsns", "urn:zimbraMail")

        // Definition of the action object
        val actionRequest = JSONObject()

        // All ids go in one comma-separated string, e.g. ["1","2"] becomes "1,2".
        actionRequest.put("id", uuids.joinToString(","))
        actionRequest.put("op", action.value)
        // MOVE puts the destination as l, and TAG/UNTAG put the tag name as tn. A null value
        // removes the key. Other actions carry only id and op.
        when (action) {
            Enums.ItemActions.MOVE -> {
                actionRequest.put("l", value)
            }
            Enums.ItemActions.TAG, Enums.ItemActions.UNTAG -> {
                actionRequest.put("tn", value)
            }
            else -> {}
        }
        if (referringFolderId != null) {
            // tcon is the affected-items flags of the folder type matched from the referring
            // folder id.
            actionRequest.put("tcon", Enums.FolderType.getEnumFromFolderId(referringFolderId).affectedItemsFlags)
        }

        request.put("action", actionRequest)
        return request
    }

    fun contactActionRequest(itemsIDs: List<String>, action: Enums.ItemActions, tagsName: List<String>?, folderID: String?, updatedContact: ArrayList<Contact>?, callback: Callback?) {
        // Every body below uses this join of all itemsIDs as its id.
        val id = itemsIDs.joinToString(",")

        // One ContactActionCallback is shared by every batch this call sends.
        val replyCallback = ContactActionCallback(callback)
        // Creating the batch request for update actions
        if (action == Enums.ItemActions.UPDATE && updatedContact != null) {
            // UPDATE sends one separate batch per updated contact, each with that contact's
            // attributes, members, tags and folder.
            updatedContact.forEach {
                val attributes = it.getAttributeMap()
                val members = it.getMemberMap()
                // Tags come from tagsName when it is non-empty, otherwise from the contact's
                // comma-separated tags, otherwise null. For example, tagsName null and tags "a,b"
                // give ["a","b"], sent as tn "a,b". null gives tn "".
                val tags = if ((tagsName?.size ?: 0) > 0) {
                    tagsName
                } else {
                    val contactTags = it.tags
                    if (contactTags?.isNotEmpty() == true) {
                        contactTags.split(",").toCollection(ArrayList<String>())
                    } else {
                        null
                    }
                }
                // An explicit folderID wins over the contact's own folder.
                batchRequest(hashMapOf("ContactActionRequest" to getBodyForContactsAction(id, action, tags, folderID
                    ?: it.folderID, attributes, members)), replyCallback, itemsIDs, action)
            }
        } else if (action == Enums.ItemActions.UPDATE) {
            // UPDATE without updated contacts only logs. No request is sent and the callback is
            // not called.
            Timber.e("itemActionRequest $action error")
        // Single request for the others
        } else {
            // Other actions go as one ItemActionRequest batch. TAG/UNTAG with several tags expand
            // into one body per tag.
            batchRequest(hashMapOf("ItemActionRequest" to getBodyForContactsAction(id, action, tagsName, folderID)), replyCallback, itemsIDs, action)
        }
    }

    fun appointmentActionRequest(appointments: List<Appointment>, action: Enums.ItemActions, folderID: String? = null, tagsName: ArrayList<String>? = null, instanceDate: Long? = null, needNotifyOwner: Boolean = false, callback: Callback) {
        // The server ids of all appointments are joined with commas for the non-trash actions.
        val id = appointments.joinToString(",") { it.zimbraID }
        // The callback gets the appointments, target folder and action, whichever branch runs.
        val replyCallback = AppointmentActionCallback(appointments, folderID, action, callback)
        when (action) {
            Enums.ItemActions.UPDATE -> {}
            Enums.ItemActions.TRASH -> {
                // Trash sends cancellations, plus optional decline replies, keyed by request type,
                // with the server ids given to BatchCallback.
                batchRequest(getBodyForTrashAppointmentAction(appointments, instanceDate, needNotifyOwner), replyCallback, appointments.map { it.zimbraID }, action = action)
            }
            else -> {
                // Move and tag style actions go as ItemActionRequest bodies built for the joined
                // id.
                batchRequest(hashMapOf("ItemActionRequest" to getBodyForAppointmentAction(id, action, folderID, tagsName)), replyCallback, appointments.map { it.zimbraID }, action = action)
            }
        }
    }

    /**
     * Merges creates, updates and deletes into a single batch. Each part is included only when it
     * has entries, and if all three are empty the batch has no sub-requests.
     */
    fun syncContactRequest(requestCreate: HashMap<String, HashMap<String, String>>, requestUpdate: HashMap<String, HashMap<String, String>>, requestDelete: Array<String>, callback: Callback) {
        val requestBody: HashMap<String, ArrayList<String>> = hashMapOf()
        if (requestCreate.isNotEmpty()) {
            val bodyList: ArrayList<String> = arrayListOf()
            requestCreate.forEach { contact ->
                val id = arrayOf(contact.key).joinToString(",")
                // The single-element join leaves the key unchanged, and the key becomes the l
                // (folder) of the created contact in getBodyForCreateContacts.
                val attributes = contact.value
                bodyList.add(getBodyForCreateContacts(id, attributes, hashMapOf()))
            }
            // One CreateContactRequest body per entry of requestCreate.
            requestBody["CreateContactRequest"] = bodyList
        }

        if (requestUpdate.isNotEmpty() || requestDelete.isNotEmpty()) {
            val bodyList: ArrayList<String> = arrayListOf()
            requestUpdate.forEach { contact ->
                val id = arrayOf(contact.key).joinToString(",")
                val attributes = contact.value
                // Each update is its own UPDATE body with an empty tag list, so tn is sent as ""
                // and no l is added.
                bodyList.addAll(getBodyForContactsAction(id, Enums.ItemActions.UPDATE, arrayListOf(), null, attributes, hashMapOf()))
            }
            if (requestDelete.isNotEmpty()) {
                // All deletes collapse into one body, e.g. ["3","4"] becomes a single action with
                // id "3,4".
                bodyList.addAll(getBodyForContactsAction(requestDelete.joinToString(","), Enums.ItemActions.DELETE, arrayListOf(), null, hashMapOf(), hashMapOf()))
            }
            // Updates and deletes share the ItemActionRequest array, with updates first.
            requestBody["ItemActionRequest"] = bodyList
        }
        // Creating the final request
        val replyCallback = callback
        // The caller's callback is used directly, without a dedicated reply type.
        batchRequest(requestBody, replyCallback)
    }

    // Request definition to get the online zimbra info
    fun firstSyncRequest(onCompletion: (Boolean) -> Unit) {
        // Initialize a new hashMap
        val bodyRequests = HashMap<String, ArrayList<String>>()
        // Creating the request
        val replyCallback = FirstSyncCallback(onCompletion)

        // The first-sync batch always carries GetInfo, GetAccountInfo for the primary account, and
        // the folder tree. The two capability checks below may add more.
        bodyRequests["GetInfoRequest"] = arrayListOf("{\"_jsns\": \"urn:zimbraAccount\"}")
        bodyRequests["GetAccountInfoRequest"] = arrayListOf(
            """{
  "_jsns": "urn:zimbraAccount",
  "account": {
    "_content": "${PreferencesManager.email}",
    "by": "name"
  },
  "needExp": 1
}"""
        )
        bodyRequests["GetFolderRequest"] = arrayListOf("""{
   "_jsns":"urn:zimbraMail",
   "tr": 1
}
""")
        // The == true comparison treats a null result like false.
        if (capabilityMailSendDelegationUseCase.invoke(UseCase.None()) == true) {
            var rightsBody = ""
            // Adds one {"_content": rightName} object per RightType value, each followed by a
            // comma that is stripped once below. For example, two rights give [{...},{...}].
            Enums.RightType.values().forEachIndexed { idx, it ->
                rightsBody += """{
   "_content":"${Enums.RightType.values()[idx].rightName}"
},"""
            }

            bodyRequests["DiscoverRightsRequest"] = arrayListOf("""{
   "_jsns":"urn:zimbraAccount",
   "right":[${rightsBody.removeSuffix(",")}]
}""")
        }
        // Share info is requested only when the shared-mailboxes capability reports true.
        if (capabilitySharedMailboxesUseCase.invoke(UseCase.None()) == true)
            bodyRequests["GetShareInfoRequest"] = arrayListOf("""{ "_jsns": "urn:zimbraAccount", "includeSelf": 0 }""")

        // Creating the final batch request for the online zimbra info
        batchRequest(bodyRequests, replyCallback, firstSync = true)
    }

    // Function used to send a batch request
    private fun batchRequest(requestsTypes: HashMap<String, ArrayList<String>>, callback: Callback?, ids: List<String>? = null, action: Enums.ItemActions? = null, folderAction: Enums.FolderActions? = null, callerUUID: String? = null, firstSync: Boolean = false) {
        // Initialize request string
        var type = ""

        // Batches act for the selected mailbox, except the first sync, which always uses the
        // primary account email.
        val detailRequest = if (!firstSync) PreferencesManager.currentMailboxEmail else PreferencesManager.email
        // BatchCallback wraps the caller's callback with the ids, actions and caller id that
        // describe the batch.
        val replyCallback = BatchCallback(ids, action, folderAction, callerUUID, callback)

        // Building the body part of each request type
        requestsTypes.forEach { entry ->
            type += "      \"${entry.key}\": [\n         ${entry.value.joinToString(",")}\n${if (requestsTypes.keys.last() == entry.key) "      ]\n" else "      ],\n"}"
        }

        // Defining the entire batch request body
        val body = """"BatchRequest": {
  "_jsns": "urn:zimbra",
  $type }
"""
        // Each map entry becomes "Key": [ body1,body2 ], and a comma follows every entry except
        // the one equal to keys.last(). HashMap iteration order therefore sets the order of
        // request types. For example, {"GetConvRequest":[a,b]} gives
        // "BatchRequest":{"_jsns":"urn:zimbra", "GetConvRequest":[a,b] }.
        zimbraRequest(PreferencesManager.server + "/service/soap/BatchRequest", body, replyCallback, detailRequest)
    }

    // Function to parse the attributes into a string
    private fun contactAttributeHashMapParsToString(map: HashMap<String, String>, isMember: Boolean): String {
        // Initializing the string
        var attributes = ""

        // For members, each value is split on ';' into one {"type": key, "value": part} object.
        // For example, "x":"1;2" gives two objects of type x.
        if (isMember) {
            map.forEach { attr ->
                attr.value.split(";").forEach { singleAttr: String ->
                    attributes += """             {
             "type": "${attr.key}",
             "value":"$singleAttr"
             },"""
                }
            }
        } else {
            // For attributes, each entry becomes {"n": key, "_content": value}, with the value
            // trimmed and double quotes escaped. The "image" key is different: its value is
            // inserted verbatim as raw JSON text, so it must already be a valid member fragment.
            map.forEach { attr ->
                attributes += """             {
             "n": "${attr.key}",
${if (attr.key == "image") "${attr.value}\n" else "             \"_content\":\"${attr.value.trim().replace("\"", "\\\"")}\"\n"}             },"""
            }
        }

        // Drops the trailing comma. An empty map yields "", which makes the surrounding array [].
        return attributes.dropLast(1)
    }

    // private fun to get the body for contact action in batch request
    private fun getBodyForContactsAction(id: String, contactAction: Enums.ItemActions, tagsName: List<String>?, folderID: String?, contactAttributes: HashMap<String, String>? = null, memberAttributes: HashMap<String, String>? = null): ArrayList<String> {
        // Returns a list of body strings, because one action may need several sub-requests.
        val bodyList: ArrayList<String> = arrayListOf()
        // If tagsName exists and actionRequest is inside the tag / untag request. We go through all tagsName and add them to the tn[] attribute of action for each different request (FROM BATCHREQUEST to BATCHREQUEST)
        when {
            (contactAction == Enums.ItemActions.TAG || contactAction == Enums.ItemActions.UNTAG) && tagsName != null -> tagsName.forEach {
                // TAG/UNTAG with a tag list produce one body per tag, each with a single tn. An
                // empty list produces no body.
                val c =
"""{
  "action": {
    "id": "$id",
    "op": "${contactAction.value}",
    "tn":"$it"
  },
  "_jsns": "urn:zimbraMail"
}"""
                bodyList.add(c)
            }
            else -> when (contactAction) {
                // MOVE and UPDATE always send tn, as the joined tags or "". l is added only when
                // folderID is non-empty. a and m are added only for UPDATE with non-empty maps.
                // For example, UPDATE with {"firstName":"Ann"} adds
                // "a":[{"n":"firstName","_content":"Ann"}].
                Enums.ItemActions.MOVE, Enums.ItemActions.UPDATE -> {
                    val c =
"""           {
             "action": {
               "id": "$id",
${if (!folderID.isNullOrEmpty()) "               \"l\":\"$folderID\",\n" else ""}               "tn":"${tagsName?.joinToString(",") ?: ""}",
${if (contactAction == Enums.ItemActions.UPDATE && !contactAttributes.isNullOrEmpty()) "               \"a\":[${contactAttributeHashMapParsToString(contactAttributes, false)}],\n" else ""}${if (contactAction == Enums.ItemActions.UPDATE && !memberAttributes.isNullOrEmpty()) "               \"m\":[${contactAttributeHashMapParsToString(memberAttributes, true)}],\n" else ""}               "op": "${contactAction.value}"
             },
             "_jsns": "urn:zimbraMail"
           }"""
                    // Either way, the list holds exactly one body for MOVE/UPDATE.
                    bodyList.add(c)
                }
                else -> {
                    // Every other action, including TAG/UNTAG with null tags, sends only id and
                    // op.
                    val c =
"""{
  "action": {
    "id": "$id",
    "op": "${contactAction.value}"
  },
  "_jsns": "urn:zimbraMail"
}""".trimIndent()
                    bodyList.add(c)
                }
            }
        }
        return bodyList
    }

    // Private function to create the body for the createContactRequest
    private fun getBodyForCreateContacts(folderID: String, createContactAttributes: HashMap<String, String>, createGroupMembers: HashMap<String, String>): String {
        // One create body. l is the target folder, and a and m hold the serialized attributes and
        // members, which become empty arrays when the maps are empty.
        return """{
  "cn": {
    "l": "$folderID",
    "a":[${contactAttributeHashMapParsToString(createContactAttributes, false)}],
    "m":[${contactAttributeHashMapParsToString(createGroupMembers, true)}]
  },
  "_jsns": "urn:zimbraMail"
}"""
    }

    // private fun to get the body for appointment action in batch request
    private fun getBodyForAppointmentAction(id: String, operation: Enums.ItemActions, folderID: String?, tagsName: ArrayList<String>?): ArrayList<String> {
        // With more than one tag, TAG/UNTAG produce one body per tag. Every other case produces
        // exactly one body.
        val bodyList = arrayListOf<String>()
        if ((operation == Enums.ItemActions.TAG ||
                operation == Enums.ItemActions.UNTAG) && tagsName != null && tagsName.size > 1
        ) {
            tagsName.forEach {
                bodyList.add(getStringBodyForAppointmentAction(id, operation, it))
            }
        } else {
            // The extra value is the folder for a MOVE with a folder, the first tag for TAG/UNTAG,
            // and "" otherwise.
            val tagOrFolderName = when {
                operation == Enums.ItemActions.MOVE && folderID != null -> {
                    folderID
                }
                (operation == Enums.ItemActions.TAG || operation == Enums.ItemActions.UNTAG) &&
                tagsName != null -> {
                    tagsName.first()
                }
                else -> {
                    ""
                }
            }
            // The single body carries the chosen folder, tag or empty value.
            bodyList.add(getStringBodyForAppointmentAction(id, operation, tagOrFolderName))
        }

        return bodyList
    }

    // private fun to get the string of an appointmentAction
    private fun getStringBodyForAppointmentAction(id: String, operation: Enums.ItemActions, value: String?): String {
        // The extra field is emitted after op with a leading comma, and only for MOVE (l) or
        // TAG/UNTAG (tn). For example, MOVE to 10 adds ,"l":"10" after op. Other operations leave
        // value unused.
        return """       {
         "action":{ 
           "id":"$id",
           "op":"${operation.value}"
${when (operation) {
    Enums.ItemActions.MOVE -> {
        ",           \"l\":\"$value\"\n"
    }
    Enums.ItemActions.TAG, Enums.ItemActions.UNTAG -> {
        ",           \"tn\":\"$value\"\n"
    }
    else -> {
        ""
    }
}}         },
         "_jsns":"urn:zimbraMail"
       }"""
    }

    /**
     * Each appointment gets a cancel body. When needNotifyOwner is set, it also gets a decline
     * reply that counts as a recurrence exception if instanceDate is given. Both keys are always
     * present, so without notification the batch includes an empty SendInviteReplyRequest array.
     */
    private fun getBodyForTrashAppointmentAction(appointments: List<Appointment>, instanceDate: Long?, needNotifyOwner: Boolean): HashMap<String, ArrayList<String>> {
        val cancelAppointmentList = arrayListOf<String>()
        val sendInviteList = arrayListOf<String>()

        appointments.forEach {
            cancelAppointmentList.add(getCancelAppointmentJSONObject(it, instanceDate).toString())
            if (needNotifyOwner) sendInviteList.add(getSendInviteJSONObject(it, Enums.AppointmentInviteStatus.DECLINE, true, instanceDate != null).toString())
        }
        return hashMapOf(
            "SendInviteReplyRequest" to sendInviteList,
            "CancelAppointmentRequest" to cancelAppointmentList
        )
    }

    /**
     * Cancels component 0 of the appointment, using its uuid and revision number.
     */
    private fun getCancelAppointmentJSONObject(appointment: Appointment, instanceDate: Long?): JSONObject {
        val cancelAppointment = JSONObject()

        cancelAppointment.put("_jsns", "urn:zimbraMail")
        cancelAppointment.put("id", appointment.uuid)
        cancelAppointment.put("rev", appointment.revisionNumber)
        cancelAppointment.put("comp", "0")
        // With an instance date, only that occurrence is cancelled. The date is multiplied by 1000
        // for s, e.g. 86400 becomes 86400000. inst names the system time zone and the day code of
        // that date.
        if (instanceDate != null) {
            cancelAppointment.put("s", instanceDate * 1000)

            val inst = JSONObject()
            inst.put("tz", ZoneId.systemDefault().id)
            inst.put("d", instanceDate.getDayCodeFromTS(true))

            cancelAppointment.put("inst", inst)
        }
        // A cancellation mail is created by EmailSenderManager and converted by SOAPUtils, with
        // null for the second argument, before being embedded as m.
        val m = EmailSenderManager.createNewMailDeleteAppointment(appointment, instanceDate)
        cancelAppointment.put("m", SOAPUtils.getMailJSONObject(m, null))

        return cancelAppointment
    }

    /**
     * Reply to component 0. The verb is the reply type's server value. idnt is a fresh random UUID
     * on every call. updateOrganizer is the flag in upper case, "TRUE" or "FALSE".
     */
    private fun getSendInviteJSONObject(appointment: Appointment, replyType: Enums.AppointmentInviteStatus, notifyOrganizer: Boolean, isRecurrenceException: Boolean): JSONObject {
        val body = JSONObject()

        body.put("_jsns", "urn:zimbraMail")
        body.put("id", appointment.uuid)
        body.put("compNum", 0)
        body.put("verb", replyType.zimbraValue)
        body.put("idnt", UUID.randomUUID())
        body.put("updateOrganizer", notifyOrganizer.toString().uppercase(Locale.getDefault()))
        // The exception date comes from the invite's start timestamp, read as a day code in the
        // system zone, not from any instance date the caller has.
        if (isRecurrenceException) {
            // Generating the exceptId
            val exceptId = JSONObject()
            exceptId.put("tz", ZoneId.systemDefault().id)
            exceptId.put("d", appointment.getInvite().startTS.getDayCodeFromTS(true))

            body.put("exceptId", exceptId)
        }

        return body
    }

    // Function used to create an appointment from a Realm Appointment
    fun createAppointmentRequest(appointment: Appointment, isDraft: Boolean, callback: Callback) {
        // Body built by SOAPUtils from the appointment and the draft flag.
        val body = SOAPUtils.generateCreateAppointmentJSONObject(appointment, isDraft)
        // The callback keeps the local appointment alongside the caller's callback.
        val replyCallback = CreateAppointmentCallback(appointment, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/CreateAppointmentRequest", null, replyCallback, bodyJSONObject = body)
    }

    /**
     * Creates an exception using the same endpoint as createAppointmentRequest, with a body
     * derived from both the new and old appointment.
     */
    fun createAppointmentExceptionRequest(appointment: Appointment, oldAppointment: Appointment, callback: Callback) {
        val body = SOAPUtils.generateCreateAppointmentExceptionJSONObject(appointment, oldAppointment)
        val replyCallback = CreateAppointmentExceptionCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/CreateAppointmentRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Function used to save the modification of an appointment
    fun modifyAppointmentRequest(appointment: Appointment, isDraft: Boolean, callback: Callback) {
        // Body built by SOAPUtils, and the callback keeps the edited appointment.
        val body = SOAPUtils.generateModifyAppointmentJSONObject(appointment, isDraft)

        val replyCallback = ModifyAppointmentCallback(appointment, callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/ModifyAppointmentRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Function used to send a counter proposal for an appointment
    fun counterAppointmentRequest(appointment: Appointment, callback: Callback) {
        // The counter proposal body is built from the appointment alone.
        val body = SOAPUtils.generateCounterAppointmentJSON(appointment)

        val replyCallback = CounterAppointmentCallback(callback)
        zimbraRequest(PreferencesManager.server + "/service/soap/CounterAppointmentRequest", null, replyCallback, bodyJSONObject = body)
    }

    /**
     * Chooses how to refresh after an appointment action. With a known destination folder, it
     * refreshes shared calendars if either folder is shared, then syncs. A shared source folder
     * alone leads to either a shared refresh or a refetch of the appointments. Everything else
     * just syncs. appointments must be non-empty, because first() is read.
     */
    fun manageAppointmentsAction(appointments: List<Appointment>, actionFolderID: String? = null, needRefresh: Boolean = false, callback: Callback) {
        val realm = RealmManager.getRealmInstance()
        val appointmentFolder = appointments.first().folderID?.let { RealmManager.getFolder(it, realm) }
        val destinationFolder = actionFolderID?.let { RealmManager.getFolder(it, realm) }
        if (destinationFolder != null) {
            // The shared-calendar refresh runs before the sync request is queued.
            if (appointmentFolder?.isSharedWithMe == true || destinationFolder.isSharedWithMe) CalendarManager.refreshSharedCalendar()
            NetworkManager.syncRequest(callback)
        } else if (appointmentFolder?.isSharedWithMe == true) {
            // Without needRefresh, the appointments are refetched by server id. The uid array is
            // used only if that id array is empty.
            if (needRefresh) CalendarManager.refreshSharedCalendar()
            else getAppointmentsRequest(appointments.map { it.zimbraID }.toTypedArray(), appointments.map { it.iCalID }.toTypedArray(), callback)
        } else {
            NetworkManager.syncRequest(callback)
        }
        // The folders looked up from this instance are read only above, before it is closed.
        RealmManager.closeRealmInstance(realm)
    }

    /**
     * The query ORs the folders, e.g. ["a","b"] gives inid:"a" OR inid:"b". The locale is fixed to
     * en_GB, the limit is 500 sent as a string, and instances are expanded between startTS and
     * endTS.
     */
    fun searchSharedAppointments(offset: Int = 0, startTS: Long, endTS: Long, folderIDs: List<String>, callback: Callback) {
        val body =
            """"SearchRequest":{
   "_jsns":"urn:zimbraMail",
   "sortBy":"none",
   "offset":$offset,
   "limit":"500",
   "locale": {
     "_content": "en_GB"
   },
   "calExpandInstStart":$startTS,
   "calExpandInstEnd":$endTS,
   "types":"appointment",
   "query": {
     "_content":"inid:\"${folderIDs.joinToString("\\\" OR inid:\\\"")}\""
   }
}
"""
        // Sending the request
        val replyCallback = SearchSharedAppointmentsCallback(offset, startTS, endTS, folderIDs, callback)
        // SearchSharedAppointmentsCallback receives the offset, range and folders of this page.
        zimbraRequest(PreferencesManager.server + "/service/soap/SearchRequest", body, replyCallback)
    }

    /**
     * Searches the trash folder for appointments, up to 500, with the same fixed locale and no
     * time range.
     */
    fun searchTrashedAppointmentsRequest(callback: Callback?) {
        // The !! throws if the trash folder type has no id.
        val trashFolderID = Enums.FolderType.TRASH.folderId!!
        val body =
            """"SearchRequest":{
   "_jsns":"urn:zimbraMail",
   "sortBy":"none",
   "offset":0,
   "limit":"500",
   "locale": {
     "_content": "en_GB"
   },
   "types":"appointment",
   "query": {
     "_content":"inid:\"$trashFolderID\""
   }
}
"""
        // Sending the request
        val replyCallback = SearchTrashedAppointmentsCallback(callback)
        // SearchTrashedAppointmentsCallback holds only the caller's callback.
        zimbraRequest(PreferencesManager.server + "/service/soap/SearchRequest", body, replyCallback)
    }

    // Request definition to modify the SOAP prefs of the user
    fun modifyPrefsRequest(dict: HashMap<String, Array<String>>, callback: Callback) {
        // Initialize the attrsBody string
        var attrsBody = ""

        // Go inside the dict to create the body of the request with attrs
        dict.forEach { entry ->
            if (entry.value.isNotEmpty()) entry.value.forEach { attrsBody += "<pref name=\"${entry.key}\">$it</pref>" }
            else attrsBody += "<pref name=\"${entry.key}\"></pref>"
        }

        // Defining the body
        val body = """<ModifyPrefsRequest xmlns="urn:zimbraAccount">                    $attrsBody                </ModifyPrefsRequest>"""

        // Sending the request
        val replyCallback = ModifyPrefsCallback(callback)
        // Each value becomes <pref name="key">value</pref>, and multi-valued keys repeat the
        // element. An empty array sends one empty pref, e.g. "k" with no values gives <pref
        // name="k"></pref>. Values are inserted without XML escaping, and the whole request goes
        // through the XML path.
        zimbraXMLRequest(PreferencesManager.server + "/service/soap/ModifyPrefsRequest", body, replyCallback)
    }

    // Request definition to modify the default and reply signatures of the user accounts
    fun modifySignatureRequest(
        modifyDefaultSignature: HashMap<String, String>,
        modifyReplySignature: HashMap<String, String>,
        callback: Callback
    ) {
        // Getting all the info to modify the signature
        val composeEmailAccounts = Utils.getAllComposeEmailAccounts(true)

        // Defining the init of the modify signature request
        val requestBodyList: ArrayList<String> = arrayListOf()
        // One local database instance serves all identity lookups in the loop and is closed before
        // the batch is sent.
        val realm = RealmManager.getRealmInstance()
        composeEmailAccounts.forEach {
            // Looks up the new default and reply signature ids by account id. Accounts absent from
            // a map get null.
            val newDefaultSignatureID = if (modifyDefaultSignature.containsKey(it.id)) modifyDefaultSignature.getValue(it.id) else null
            val newReplySignatureID = if (modifyReplySignature.containsKey(it.id)) modifyReplySignature.getValue(it.id) else null
            // Only accounts with at least one non-empty new id produce a body. If the other id is
            // "", it is not null and is still sent as an empty pref.
            if (!newDefaultSignatureID.isNullOrEmpty() || !newReplySignatureID.isNullOrEmpty()) {
                // A null body, for an identity that is not found locally, is skipped. An empty
                // string is still added.
                prepareBodySignature(it, newDefaultSignatureID, newReplySignatureID, realm)?.let { b -> requestBodyList.add(b) }
            }
        }
        // Closed before sending, so nothing from the database is read once the request is in
        // flight.
        RealmManager.closeRealmInstance(realm)
        // Preparing the callback
        val replyCallback = ModifySignatureCallback(callback)
        // Sending the request
        batchXMLRequest(requestBodyList, replyCallback)
    }

    // Request definition to modify an identity of the user
    fun modifyIdentityRequest(accountId: String, dict: HashMap<String, String>, callback: Callback) {
        // Initialize the attrsBody string
        var attrsBody = ""

        // Go inside the dict to create the body of the request with attrs
        dict.forEach { entry ->
            attrsBody += if (entry.value.isNotEmpty()) "<a name=\"${entry.key}\">${entry.value}</a>"
            else "<a name=\"${entry.key}\"></a>"
        }

        // Defining the body
        val body =
            """<ModifyIdentityRequest xmlns="urn:zimbraAccount">
                   <identity id="$accountId">
                       $attrsBody
                   </identity>
                 </ModifyIdentityRequest>"""

        // Sending the request
        val replyCallback = ModifyIdentityCallback(callback)
        // A single identity change still goes through the XML batch wrapper. Attribute values are
        // inserted raw into <a> elements, and empty ones become empty elements.
        batchXMLRequest(arrayListOf(body), replyCallback)
    }

    // Request definition to bounce a mail
    fun bounceMessageRequest(bounceMessage: BounceMessage, callback: Callback) {
        // Builds {"BounceMsgRequest":{"m":{"id":...,"e":[...]}}}, with one address entry per email
        // and every entry sharing the bounce type's code.
        val body = JSONObject()

        val request = JSONObject()
        request.put("_jsns", "urn:zimbraMail")

        // Defining the m object
        val m = JSONObject()
        m.put("id", bounceMessage.id)
        val e = JSONArray()
        bounceMessage.emails.forEach {
            val address = JSONObject()
            address.put("t", bounceMessage.type.code)
            address.put("a", it)
            e.put(address)
        }
        m.put("e", e)
        request.put("m", m)
        body.put("BounceMsgRequest", request)

        // Sending the request
        zimbraRequest(PreferencesManager.server + "/service/soap/BounceMsgRequest", null, callback, bodyJSONObject = body)
    }

    // Get the free / busy info from one or more users
    fun getFreeBusyRequest(freeBusy: FreeBusyRequest, onSuccess: (ArrayList<FreeBusyUserInfo>) -> Unit, onFailure: (String) -> Unit) {
        // Success and failure are reported through the lambdas held by GetFreeBusyCallback.
        val replyCallback = GetFreeBusyCallback(onSuccess, onFailure)

        val body = JSONObject()
        val request = JSONObject()

        request.put("_jsns", "urn:zimbraMail")
        // s and e come straight from the request object. uid holds the user emails as given.
        request.put("s", freeBusy.startTS)
        request.put("e", freeBusy.endTS)
        request.put("uid", freeBusy.userEmails)
        // excludeUid is sent only when an appointment id is given, under that key.
        if (freeBusy.apptId != null) request.put("excludeUid", freeBusy.apptId)

        body.put("GetFreeBusyRequest", request)

        // Sent for the current mailbox like other JSON requests.
        zimbraRequest(PreferencesManager.server + "/service/soap/GetFreeBusyRequest", null, replyCallback, bodyJSONObject = body)
    }

    // Request definition to send a batch of XML requests
    private fun batchXMLRequest(requestsList: ArrayList<String>, callback: Callback?) {
        // Wraps the caller's callback before sending.
        val replyCallback = BatchXMLCallback(callback)

        // Sub-requests are joined with newlines inside one BatchRequest element. An empty list
        // sends an empty batch.
        val body = """<BatchRequest xmlns="urn:zimbra" onerror="stop">
  ${requestsList.joinToString("\n")} 
</BatchRequest>
"""
        // Goes through the XML envelope path with the current mailbox as account.
        zimbraXMLRequest(PreferencesManager.server + "/service/soap/BatchRequest", body, replyCallback)
    }

    // Function used to prepare the body for signatures request (Prefs or Identity)
    private fun prepareBodySignature(
        account: ComposeEmailAccountObject,
        signatureDefaultID: String?,
        signatureReplyID: String?,
        realm: Realm
    ): String? {
        // PRIMARY accounts get up to two ModifyPrefsRequest elements concatenated, for default
        // then reply signature. Both ids null give "". IDENTITY accounts get an identity body or
        // null. Any other type returns "", which the caller still adds to the batch.
        return when (account.type) {
            ComposeEmailAccountObject.AccountType.PRIMARY -> {
                var body = ""
                if (signatureDefaultID != null) {
                    body = """<ModifyPrefsRequest xmlns="urn:zimbraAccount">
                <pref name="zimbraPrefDefaultSignatureId">$signatureDefaultID</pref>
</ModifyPrefsRequest>"""
                }
                if (signatureReplyID != null) {
                    body += """<ModifyPrefsRequest xmlns="urn:zimbraAccount">
                <pref name="zimbraPrefForwardReplySignatureId">$signatureReplyID</pref>
</ModifyPrefsRequest>"""
                }
                body
            }
            ComposeEmailAccountObject.AccountType.IDENTITY -> {
                prepareModifyIdentityBody(account, signatureDefaultID, signatureReplyID, realm)
            }
            else -> return ""
        }
    }

    // Function used for body identity editing
    private fun prepareModifyIdentityBody(
        account: ComposeEmailAccountObject,
        signatureDefaultID: String?,
        signatureReplyID: String?,
        realm: Realm
    ): String? {
        // The identity is looked up by the account's local id. When it is missing, null is
        // returned and the caller adds nothing.
        val identity = RealmManager.getZimbraIdentity(account.realmID, realm)
        if (identity != null) {
            // copyFromRealm returns an unmanaged copy, so the signature ids can be changed without
            // a write transaction and without touching stored data.
            val realmIdentity = realm.copyFromRealm(identity)
            // Only the ids that were supplied are overwritten. The rest of the identity is sent
            // unchanged.
            if (signatureDefaultID != null) realmIdentity.defaultSignatureId = signatureDefaultID
            if (signatureReplyID != null) realmIdentity.forwardReplySignatureId = signatureReplyID

            // Defining the body
            return "<ModifyIdentityRequest xmlns=\"urn:zimbraAccount\">\n" + realmIdentity.getXMLRequestBody() + "\n</ModifyIdentityRequest>"
        }
        // Reached only when no local identity matches the account.
        return null
    }

    // Function used to get the right email for sending the email from the right mailbox
    private fun getSoapHeaderEmail(usingEmail: String): String {
        // Opens its own database instance and closes it right after reading the target emails, so
        // only plain strings outlive it.
        val realm = RealmManager.getRealmInstance()
        // Collects the email of every local send-right target.
        val targets = RealmManager.getSendRightTargets(realm).map { it.email }
        realm.close()

        // For example, if a delegated address is among the targets, the header names that mailbox.
        // Any address not listed falls back to the primary account email.
        return if (targets.contains(usingEmail)) {
            usingEmail
        } else {
            PreferencesManager.email
        }
    }
}
