package com.jalretia.iris.managers.soap

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.utils.Enums
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class SOAPParser {

    /////////// GetTags

    /**
     * Function called to manage the get tag response
     *
     * @param response    Response received
     */
    fun manageGetTagResponse(response: Response) {
        // The body can be read only once. An absent body returns without any effect, and malformed
        // JSON throws to the caller.
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetTagResponse")) {
                val getTagResponse = body.getJSONObject("GetTagResponse")
                if (getTagResponse.has("tag")) {
                    val data = getTagResponse.getJSONArray("tag")
                    // Nothing happens when "Body", "GetTagResponse" or "tag" is absent. A present
                    // but non-array "tag" throws.
                    createOrUpdateTags(data)
                }
            }
        }
    }


    /////////// GetAppointments

    /**
     * Function called to manage the get appointment response
     *
     * @param response    Response received
     */
    fun manageGetAppointmentResponse(response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetAppointmentResponse")) {
                val getAppointmentsResponse = body.getJSONObject("GetAppointmentResponse")
                if (getAppointmentsResponse.has("appt")) {
                    val data = getAppointmentsResponse.getJSONArray("appt")
                    // Appointments are stored as full items and their files are downloaded.
                    createOrUpdateAppointments(Enums.UpdateItemType.FULL, data, downloadFiles = true)
                }
            }
        }
    }


    fun manageSearchAppointmentResponse(response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("SearchResponse")) {
                val getAppointmentsResponse = body.getJSONObject("SearchResponse")
                if (getAppointmentsResponse.has("appt")) {
                    val data = getAppointmentsResponse.getJSONArray("appt")
                    createOrUpdateAppointments(Enums.UpdateItemType.FULL, data, downloadFiles = true)
                }
            }
        }
    }

    /**
     * Function called to manage the get appointments batch response
     *
     * @param getAppointmentResponses    Response received
     */
    private fun manageGetAppointmentBatchResponse(getAppointmentResponses: JSONArray) {
        for (i in 0 until getAppointmentResponses.length()) {
            // Each element must be a JSON object, otherwise the cast throws.
            val getAppointmentResponse = getAppointmentResponses[i] as JSONObject

            if (getAppointmentResponse.has("appt")) {
                val data = getAppointmentResponse.getJSONArray("appt")
                createOrUpdateAppointments(Enums.UpdateItemType.FULL, data, downloadFiles = true)
            }
        }
    }

    /////////// GetMessage

    /**
     * Function called to manage the get message response
     *
     * @param response    Response received
     */
    fun manageGetMessageResponse(mailId: String, response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetMsgResponse")) {
                val getMessageResponse = body.getJSONObject("GetMsgResponse")
                if (getMessageResponse.has("m")) {
                    val data = getMessageResponse.getJSONArray("m")
                    createOrUpdateMails(data, Enums.UpdateItemType.FULL)
                    // The notification uses the requested mail ID, not the IDs in the response. It
                    // fires only when "m" is present, even if that array is empty.
                    NetworkUtils.notifyMailReceived(mailId)
                }
            }
        }
    }

    /**
     * Function called to manage the get messages batch response
     *
     * @param getMessageResponses    Response received
     */
    private fun manageGetMessageBatchResponse(getMessageResponses: JSONArray) {
        for (i in 0 until getMessageResponses.length()) {
            val getMessageResponse = getMessageResponses[i] as JSONObject

            if (getMessageResponse.has("m")) {
                val data = getMessageResponse.getJSONArray("m")

                // Each stored mail triggers its own notification, keyed by its UUID, because a
                // batch can hold several messages.
                for (mail in createOrUpdateMails(data, Enums.UpdateItemType.FULL)) {
                    NetworkUtils.notifyMailReceived(mail.uuid)
                }
            }
        }
    }


    /////////// Search

    /**
     * Function called to manage the search conversation response
     *
     * @param response    Response received
     */
    fun manageSearchConversationResponse(conversationId: String, response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("SearchConvResponse")) {
                val searchConvResponse = body.getJSONObject("SearchConvResponse")
                if (searchConvResponse.has("m")) {
                    val data = searchConvResponse.getJSONArray("m")
                    // Conversation messages are stored as index entries only, not full items.
                    // Afterward the single requested conversation is announced.
                    createOrUpdateMails(data, Enums.UpdateItemType.INDEX)
                    NetworkUtils.notifyConversationsReceived(listOf(conversationId))
                }
            }
        }
    }

    ////////// Conversations
    /**
     * Function called to manage the get conversations batch response
     *
     * @param getConversationResponses    Response received
     */
    private fun manageGetConversationBatchResponse(getConversationResponses: JSONArray) {
        for (i in 0 until getConversationResponses.length()) {
            // Entries without "c" are skipped silently.
            val getConversationResponse = getConversationResponses[i] as JSONObject

            if (getConversationResponse.has("c")) {
                val data = getConversationResponse.getJSONArray("c")
                createOrUpdateConversations(data, Enums.UpdateItemType.FULL)
            }
        }
    }

    ////////// Actions
    /**
     * Function called after any action command
     * Check if Batch Response is successful or not
     *
     * @param actionListResponse    Response received
     * @param itemIDs    List of Item IDs
     */
    private fun manageActionResponse(actionListResponse: JSONArray, itemIDs: List<String>, operation: Enums.ItemActions? = null, folderAction: Enums.FolderActions? = null): Boolean {
        val responses = arrayListOf<Boolean>()
        for (i in 0 until actionListResponse.length()) {
            val actionResponse = actionListResponse[i] as JSONObject

            if (actionResponse.has("action")) {
                val action = actionResponse.getJSONObject("action")
                if (action.has("id") && action.has("op")) {
                    // The server reports the IDs as one comma-separated string, so "12,13" becomes
                    // ["12","13"].
                    val idResponse = action.getString("id").split(",")
                    val opResponse = action.getString("op")

                    // An op mismatch does not record failure at this point. The entry still falls
                    // through to the folder checks, and with no folder action those add false.
                    if (operation != null && opResponse == operation.value) {
                        // Each requested ID must appear in the comma-separated response IDs,
                        // either whole or as the part after its last colon. For example, "acc:42"
                        // matches a response "42,43". A match records success and skips the folder
                        // checks.
                        if (itemIDs.all { idResponse.contains(it) || idResponse.contains(it.substringAfterLast(":")) }) {
                            responses.add(true)
                            continue
                        }
                    }

                    // A folder UPDATE counts as successful whatever op the response reports
                    if (folderAction == Enums.FolderActions.UPDATE && itemIDs.containsAll(idResponse)) {
                        responses.add(true)
                    } else if (folderAction != null && opResponse == folderAction.value && itemIDs.containsAll(idResponse)) {
                        responses.add(true)
                    } else {
                        responses.add(false)
                    }
                }
            }
        }
        // Returns true when at least one action entry matched, so one success among several failed
        // entries still reports success. An empty array or entries lacking "action", "id" or "op"
        // add nothing and yield false.
        return responses.contains(true)
    }

    /////////// GetInfo
    fun manageGetInfoResponse(response: Response): Boolean {
        val responseString = response.body()?.string() ?: return false
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetInfoResponse")) {
                val getInfoResponse = body.getJSONObject("GetInfoResponse")
                parserGetInfoResponse(getInfoResponse)
                return true
            }
        }
        return false
    }

    fun manageGetAccountInfoResponse(response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetAccountInfoResponse")) {
                val getInfoResponse = body.getJSONObject("GetAccountInfoResponse")
                parserGetAccountInfoResponse(getInfoResponse)
            }
        }
    }

    /////////// GetContacts
    fun manageGetContactsResponse(response: Response) {
        val responseString = response.body()?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetContactsResponse")) {
                val getInfoResponse = body.getJSONObject("GetContactsResponse")
                parserGetContactResponse(getInfoResponse)
            }
        }
    }

    private fun parserGetContactResponse(getContactResponse: JSONObject) {
        if (getContactResponse.has("cn")) {
            val data = getContactResponse.getJSONArray("cn")
            createOrUpdateContacts(data)
        }
    }


    /////////// BatchRequests
    /**
     * Function called to manage the response of a BatchRequest
     *
     * @param response    Response received
     */
    fun manageBatchResponse(response: Response, ids: List<String>? = null, action: Enums.ItemActions? = null, folderAction: Enums.FolderActions? = null, callerUUID: String? = null): Boolean {
        try {
            val responseString = response.body()?.string() ?: return false
            val root = JSONObject(responseString)
            // Unlike the single-response handlers, a missing "Body" throws here and is turned into
            // false by the catch.
            val body = root.getJSONObject("Body")

            // The whole root object is logged at error level, including every item in the batch.
            Timber.e("RESPONSE : $root")

            if (body.has("BatchResponse")) {
                val batchResponse = body.getJSONObject("BatchResponse")

                //GetInfoResponse
                if (batchResponse.has("GetInfoResponse")) {
                    val getInfoResponses = batchResponse.getJSONArray("GetInfoResponse")
                    for (i in 0 until getInfoResponses.length()) {
                        val getInfoResponse = getInfoResponses[i] as JSONObject
                        parserGetInfoResponse(getInfoResponse)
                    }
                }

                //GetAccountInfoResponse
                if (batchResponse.has("GetAccountInfoResponse")) {
                    val getInfoResponses = batchResponse.getJSONArray("GetAccountInfoResponse")
                    for (i in 0 until getInfoResponses.length()) {
                        val getInfoResponse = getInfoResponses[i] as JSONObject
                        parserGetAccountInfoResponse(getInfoResponse)
                    }
                }

                //GetFolderResponse
                if (batchResponse.has("GetFolderResponse")) {
                    val getFolderResponses = batchResponse.getJSONArray("GetFolderResponse")
                    for (i in 0 until getFolderResponses.length()) {
                        val getFolderResponse = getFolderResponses[i] as JSONObject
                        parserGetFolderResponse(getFolderResponse)
                    }
                }

                //DiscoverRightsResponse
                if (batchResponse.has("DiscoverRightsResponse")) {
                    val discoverRightsResponses = batchResponse.getJSONArray("DiscoverRightsResponse")
                    for (i in 0 until discoverRightsResponses.length()) {
                        val discoverRightsResponse = discoverRightsResponses[i] as JSONObject
                        parserDiscoverRightsResponse(discoverRightsResponse)
                    }
                }


                //GetMessageResponse
                if (batchResponse.has("GetMsgResponse")) {
                    val getMessageResponses = batchResponse.getJSONArray("GetMsgResponse")
                    manageGetMessageBatchResponse(getMessageResponses)
                }

                //GetConversationResponse
                if (batchResponse.has("GetConvResponse")) {
                    val getConversationResponses = batchResponse.getJSONArray("GetConvResponse")
                    manageGetConversationBatchResponse(getConversationResponses)
                }


                //GetAppointmentsResponse
                if (batchResponse.has("GetAppointmentResponse")) {
                    val getAppointmentsResponse = batchResponse.getJSONArray("GetAppointmentResponse")
                    manageGetAppointmentBatchResponse(getAppointmentsResponse)
                }

                if (batchResponse.has("GetShareInfoResponse")) {
                    val getShareInfoResponse = batchResponse.getJSONArray("GetShareInfoResponse")
                    manageGetShareInfoResponseForMailboxes(getShareInfoResponse)
                }


                //SearchResponse
                if (batchResponse.has("SearchResponse")) {
                    val searchResponse = batchResponse.getJSONArray("SearchResponse")
                    for (i in 0 until searchResponse.length()) {
                        val searchResp = searchResponse[i] as JSONObject

                        // Search entries inside a batch are passed the caller's UUID, so results
                        // can be routed to whoever issued the batch.
                        manageSearchBodyResponse(searchResp, null, null, true, "", callerUUID)
                    }
                }

                //CreateContactResponse
                if (batchResponse.has("CreateContactResponse")) {
                    val createContactResponse = batchResponse.getJSONArray("CreateContactResponse")
                    for (i in 0 until createContactResponse.length()) {
                        val createResponse = createContactResponse[i] as JSONObject
                        parserGetContactResponse(createResponse)
                    }
                }

                //Return TRUE if exist action
                if (batchResponse.has("FolderActionResponse") && ids != null && folderAction != null) {
                    val folderActionResponse = batchResponse.getJSONArray("FolderActionResponse")
                    return manageActionResponse(folderActionResponse, ids, folderAction = folderAction)
                } else if (batchResponse.has("ItemActionResponse") && ids != null && action != null) {
                    val itemActionResponse = batchResponse.getJSONArray("ItemActionResponse")
                    return manageActionResponse(itemActionResponse, ids, operation = action)
                } else if (batchResponse.has("ContactActionResponse") && ids != null && action != null) {
                    val contactActionResponse = batchResponse.getJSONArray("ContactActionResponse")
                    return manageActionResponse(contactActionResponse, ids, operation = action)
                } else if (batchResponse.has("CreateMountpointResponse")) {
                    val mountpointsResponse = batchResponse.getJSONArray("CreateMountpointResponse")
                    return manageCreateMountpointResponse(mountpointsResponse)
                }

                // Returning [false] if a "Fault" is found inside the batch
                if (batchResponse.has("Fault")) {
                    return false
                }
            }

            // Success means parsing completed, not that any known response was present. An empty
            // "BatchResponse" still returns true.
            return true
        } catch (throwable: Exception) {
            Firebase.crashlytics.recordException(throwable)
            return false
        }
    }
}
