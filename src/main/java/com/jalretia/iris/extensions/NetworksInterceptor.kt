/*
 * Fakes server replies for an OkHttp client by choosing a bundled raw resource for each call.
 * intercept parses the outgoing body as JSON, takes its Body object and the sender email from
 * Header.context.account, and strips the configured server prefix from the URL. It passes these to
 * getJSONResponseString, which picks a resource by path and body contents and reads it into a
 * string. The request still goes down the chain, but the real response is rebuilt with that text
 * as message and body. Selection reads PreferencesManager.server, PreferencesManager.email and
 * IrisApplication.irisContext, so these must be set before the first request passes through.
 */
package com.jalretia.iris.Extensions

import android.util.Log
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

// Answers every request with a canned JSON response read from the raw resources.
class NetworksInterceptor: Interceptor {


    /**
     * Parses the request once and reuses the parsed object both for the Body passed to resource
     * selection and for the sender email.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestUri = chain.request().url.toUri()
        val requestUriString = requestUri.toString()
        val requestJSONObject = requestToJSONObject(chain.request())
        // The safe call only covers a body that did not parse. A body that parses but has no Body
        // key makes getJSONObject throw JSONException out of intercept, so every JSON request body
        // must carry a Body object.
        val jsonContentObject = requestJSONObject?.getJSONObject("Body")

        // When the body did not parse, an empty JSONObject is passed so the lookup falls straight
        // back to PreferencesManager.email.
        val requestEmail = getRequestSenderEmail(requestJSONObject ?: JSONObject())
        val jsonResponseString = getJSONResponseString(requestUriString.substringAfter(PreferencesManager.server), jsonContentObject, requestEmail)
        // The response text is worked out before the real call is made, so it never depends on
        // what the server sends back.
        val response = chain.proceed(chain.request())
        // newBuilder keeps the real response's request, protocol and headers, while code, message
        // and body are replaced. addHeader appends, so any Content-Type or Set-Cookie sent by the
        // server stays next to these. toByteArray encodes as UTF-8, matching how the resource was
        // decoded.
        return response.newBuilder()
                .code(200)
                .message(jsonResponseString)
                .body(
                        jsonResponseString.toByteArray().toResponseBody("application/json".toMediaType())
                )
                .addHeader("Content-Type", "application/json")
                .addHeader("Set-Cookie", "ZM_AUTH_TOKEN=AUTH_TOKEN_PLACEHOLDER;")
                .build()
    }

    /**
     * Returns the full text of one raw resource, chosen first by the request path and then, for
     * some paths, by fields inside the body. Missing nested keys make getJSONObject, getJSONArray
     * or getString throw JSONException, so each branch assumes its request has the structure it
     * reads.
     */
    private fun getJSONResponseString(requestUri: String, jsonBodyObject: JSONObject?, requestEmail: String): String  {
        val irisContext = IrisApplication.irisContext
        // A null body means the request body was absent or not JSON. Such requests always get
        // emptyresponse_v1, whatever their path.
        val inputStream: InputStream = if (jsonBodyObject == null) {
            irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
        } else {
            // Paths are compared as exact strings, so a query string or trailing slash after the
            // operation name falls to the final else and the empty response.
            when (requestUri) {
                "/service/soap/AuthRequest" -> irisContext.resources.openRawResource(R.raw.zimbraloginresponse_v1)
                "/service/soap/GetInfoRequest" -> irisContext.resources.openRawResource(R.raw.getinforesponse_v1)
                "/service/soap/SearchRequest" -> {
                    Log.e("NetworksInterceptor", "SEARCH_REQUEST query -> " + jsonBodyObject.getJSONObject("SearchRequest").getString("query"))
                    // The query is built from the companion terms, so "ammini" sent as
                    // "is:anywhere ammini*" selects the only-contact resource. Any other query,
                    // including one without the trailing star, gets searchrequestresponse_v1.
                    when (jsonBodyObject.getJSONObject("SearchRequest").getString("query")){
                        "is:anywhere $SEARCH_ONLY_CONTACT*" -> {
                            Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> searchrequestresponse_only_contact_v1")
                            irisContext.resources.openRawResource(R.raw.searchrequestresponse_only_contact_v1)
                        }
                        "is:anywhere $SEARCH_MAILS_AND_CONTACTS*" -> {
                            Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> searchrequestresponse_mail_and_contact_v1")
                            irisContext.resources.openRawResource(R.raw.searchrequestresponse_mail_and_contact_v1)
                        }
                        "is:anywhere $SEARCH_NO_RESULTS*" -> {
                            Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> searchrequestresponse_no_result_v1")
                            irisContext.resources.openRawResource(R.raw.searchrequestresponse_no_result_v1)
                        }
                        else -> {
                            Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> searchrequestresponse_v1")
                            irisContext.resources.openRawResource(R.raw.searchrequestresponse_v1)
                        }
                    }
                }
                "/service/soap/BatchRequest" -> {
                    Log.e("NetworksInterceptor", "BATCH_REQ -> " + jsonBodyObject.getJSONObject("BatchRequest"))
                    val request = jsonBodyObject.getJSONObject("BatchRequest")
                    // Branches are tested top to bottom and the first match wins. A batch holding
                    // both ItemActionRequest and SearchRequest is answered as an item action, and
                    // later keys in that batch are ignored.
                    when {
                        request.has("ItemActionRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> ItemActionRequest")
                            // Only the first element of each action array is read, so a batch with
                            // several actions is answered for its first one alone.
                            val action = request.getJSONArray("ItemActionRequest")
                                    .getJSONObject(0)
                                    .getJSONObject("action")
                            // The action id is compared as a whole string against the companion
                            // ids. Mail and conversation ids each map an op to a resource through
                            // the Enums.ItemActions values.
                            when (action.getString("id")) {
                                // An op not listed for the mail id falls back to the unread
                                // resource rather than the empty one; the conversation branch
                                // below does the same.
                                EDIT_MAIL_ID -> when (action.getString("op")) {
                                    Enums.ItemActions.READ.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_read_v1)
                                    Enums.ItemActions.UNREAD.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_unread_v1)
                                    Enums.ItemActions.TRASH.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_trash_v1)
                                    Enums.ItemActions.DELETE.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_delete_v1)
                                    Enums.ItemActions.FLAG.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_flag_v1)
                                    Enums.ItemActions.UNFLAG.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_unflag_v1)
                                    Enums.ItemActions.JUNK.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_spam_v1)
                                    Enums.ItemActions.UNJUNK.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_unspam_v1)
                                    Enums.ItemActions.TAG.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_add_tag_v1)
                                    Enums.ItemActions.UNTAG.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_remove_tag_v1)
                                    Enums.ItemActions.MOVE.value -> irisContext.resources.openRawResource(R.raw.msgactionresponse_move_v1)
                                    else -> irisContext.resources.openRawResource(R.raw.msgactionresponse_unread_v1)
                                }
                                EDIT_CONV_ID -> when (action.getString("op")) {
                                    Enums.ItemActions.READ.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_read_v1)
                                    Enums.ItemActions.UNREAD.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_unread_v1)
                                    Enums.ItemActions.TRASH.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_trash_v1)
                                    Enums.ItemActions.MOVE.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_move_v1)
                                    Enums.ItemActions.DELETE.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_delete_v1)
                                    Enums.ItemActions.FLAG.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_flag_v1)
                                    Enums.ItemActions.UNFLAG.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_unflag_v1)
                                    Enums.ItemActions.JUNK.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_spam_v1)
                                    Enums.ItemActions.UNJUNK.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_unspam_v1)
                                    Enums.ItemActions.TAG.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_add_tag_v1)
                                    Enums.ItemActions.UNTAG.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_remove_tag_v1)
                                    else -> irisContext.resources.openRawResource(R.raw.convactionresponse_unread_v1)
                                }
                                // This id is a comma-separated list matched as one exact string.
                                // Only MOVE gets a real resource, and that is the conversation
                                // move response.
                                EDIT_CONV_MAIL_ID -> when (action.getString("op")) {
                                    Enums.ItemActions.MOVE.value -> irisContext.resources.openRawResource(R.raw.convactionresponse_move_v1)
                                    else -> irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
                                }
                                else -> irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
                            }
                        }
                        request.has("ContactActionRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> ContactActionRequest")
                            val action = request.getJSONArray("ContactActionRequest")
                                    .getJSONObject(0)
                                    .getJSONObject("action")
                            // Only an UPDATE op on one of three ids gets a resource. Any other op,
                            // or UPDATE on an unlisted id, returns the empty response.
                            when {
                                action.getString("op") == Enums.ItemActions.UPDATE.value && action.getString("id") == GROUP_ID -> {
                                    irisContext.resources.openRawResource(R.raw.contact_action_add_to_group_v1)
                                }
                                action.getString("op") == Enums.ItemActions.UPDATE.value && action.getString("id") == EDIT_GROUP_ID -> {
                                    irisContext.resources.openRawResource(R.raw.contact_action_edit_group_v1)
                                }
                                action.getString("op") == Enums.ItemActions.UPDATE.value && action.getString("id") == EDIT_CONTACT_ID -> {
                                    irisContext.resources.openRawResource(R.raw.contact_action_update_v1)
                                }
                                else -> irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
                            }
                        }
                        request.has("CreateContactRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> CreateContactRequest")
                            // A contact whose cn object has a non-empty m array is answered as a
                            // group, and an empty array as a plain contact. An m key that is
                            // missing altogether throws.
                            if (request.getJSONArray("CreateContactRequest")
                                            .getJSONObject(0)
                                            .getJSONObject("cn")
                                            .getJSONArray("m")
                                            .length() > 0)
                                irisContext.resources.openRawResource(R.raw.create_group_v1)
                            else
                                irisContext.resources.openRawResource(R.raw.create_contact_v1)
                        }
                        // All three keys must be present together; a batch with only some of them
                        // falls through to the checks below.
                        request.has("GetInfoRequest") && request.has("GetAccountInfoRequest") && request.has("SyncRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> FirstSyncRequest")
                            irisContext.resources.openRawResource(R.raw.batch_first_sync_response_v1)
                        }
                        request.has("SearchRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> SearchItemsRequest")
                            val searchRequest = request.getJSONArray("SearchRequest")
                                    .getJSONObject(0)
                            // These literals spell out the companion terms: "a" gives all results,
                            // "aless" the normal search, "ammini" only contacts and "esfesfesfesf"
                            // no results. Any other query also gets the empty search resource.
                            when (searchRequest?.getString("query")) {
                                "is:anywhere a*" -> {
                                    Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> batch_search_all_results_response_v1")
                                    irisContext.resources.openRawResource(R.raw.batch_search_all_results_response_v1)
                                }
                                "is:anywhere aless*" -> {
                                    Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> batch_search_response_v1")
                                    irisContext.resources.openRawResource(R.raw.batch_search_response_v1)
                                }
                                "is:anywhere ammini*" -> {
                                    Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> batch_search_only_contact_response_v1")
                                    irisContext.resources.openRawResource(R.raw.batch_search_only_contact_response_v1)
                                }
                                "is:anywhere esfesfesfesf*" -> {
                                    Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> batch_search_empty_response_v1")
                                    irisContext.resources.openRawResource(R.raw.batch_search_empty_response_v1)
                                }
                                else -> {
                                    Log.e("NetworksInterceptor", "SEARCH_REQUEST response -> batch_search_empty_response_v1")
                                    irisContext.resources.openRawResource(R.raw.batch_search_empty_response_v1)
                                }
                            }
                        }
                        request.has("FolderActionRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> FolderActionRequest")
                            irisContext.resources.openRawResource(R.raw.folder_action_update_v1)
                        }
                        request.has("CreateMountpointRequest") -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> CreateMountpointRequest")
                            irisContext.resources.openRawResource(R.raw.createmountpointresponse_v1)
                        }
                        else -> {
                            Log.e("NetworksInterceptor", "BATCH_REQ response -> empty")
                            irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
                        }
                    }
                }
                "/service/soap/SendMsgRequest" -> irisContext.resources.openRawResource(R.raw.sendmessageresponse_v1)
                "/service/soap/GetMsgRequest" -> irisContext.resources.openRawResource(R.raw.getmessageresponse_v1)
                "/service/soap/FolderActionRequest" -> {
                    Log.e("NetworksInterceptor", "FOLDER_ACTION_REQ -> " + jsonBodyObject.getJSONObject("FolderActionRequest"))
                    // The folder op is matched against Enums.FolderActions values, and any other
                    // op gets the empty response. Inside a BatchRequest, a FolderActionRequest
                    // always gets folder_action_update_v1 instead, whatever its op.
                    when (jsonBodyObject.getJSONObject("FolderActionRequest").getJSONObject("action").getString("op")) {
                        Enums.FolderActions.READ.value -> irisContext.resources.openRawResource(R.raw.folder_action_read_v1)
                        Enums.FolderActions.DELETE.value -> irisContext.resources.openRawResource(R.raw.folder_action_delete_v1)
                        Enums.FolderActions.RENAME.value -> irisContext.resources.openRawResource(R.raw.folder_action_rename_v1)
                        Enums.FolderActions.MOVE.value -> irisContext.resources.openRawResource(R.raw.folder_action_move_v1)
                        Enums.FolderActions.TRASH.value -> irisContext.resources.openRawResource(R.raw.folder_action_trash_v1)
                        Enums.FolderActions.EMPTY.value -> irisContext.resources.openRawResource(R.raw.folder_action_empty_v1)
                        Enums.FolderActions.COLOR.value -> irisContext.resources.openRawResource(R.raw.folder_action_color_v1)
                        else -> irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
                    }
                }
                "/service/soap/SaveDraftRequest" -> irisContext.resources.openRawResource(R.raw.savedraftresponse_v1)
                "/service/soap/SyncRequest" -> {
                    // The header account chosen in intercept decides the sync data. A request
                    // without an account in its header counts as the main account, because the
                    // lookup then falls back to the same preference it is compared with.
                    if (requestEmail == PreferencesManager.email) {
                        irisContext.resources.openRawResource(R.raw.syncresponse_main_account_v1)
                    } else {
                        irisContext.resources.openRawResource(R.raw.syncresponse_secondary_account_v1)
                    }
                }
                "/service/soap/SearchConvRequest" -> irisContext.resources.openRawResource(R.raw.searchconversationresponse_v1)
                "/service/soap/GetAccountInfoRequest" -> irisContext.resources.openRawResource(R.raw.getaccountinforesponse_v1)
                "/service/soap/CreateFolderRequest" -> irisContext.resources.openRawResource(R.raw.crete_folder_v1)
                "/service/soap/GetFolderRequest" -> irisContext.resources.openRawResource(R.raw.get_folder_v1)
                "/service/soap/GetTagRequest" -> irisContext.resources.openRawResource(R.raw.tagrequestresponse_v1)
                "/service/soap/GetShareInfoRequest" -> irisContext.resources.openRawResource(R.raw.getshareinforesponse_v1)
                "/service/soap/AutoCompleteRequest" -> {
                    // Every branch here opens autocompleteresponse_v1, so the name content does
                    // not change the reply. It must still exist, or the lookup throws.
                    when(jsonBodyObject.getJSONObject("AutoCompleteRequest").getJSONObject("name").getString("_content")) {
                        SEARCH_EMPTY_QUERY -> irisContext.resources.openRawResource(R.raw.autocompleteresponse_v1)
                        SEARCH_NO_RESULTS -> irisContext.resources.openRawResource(R.raw.autocompleteresponse_v1)
                        SEARCH_ONLY_CONTACT -> irisContext.resources.openRawResource(R.raw.autocompleteresponse_v1)
                        else -> irisContext.resources.openRawResource(R.raw.autocompleteresponse_v1)
                    }
                }
                else -> irisContext.resources.openRawResource(R.raw.emptyresponse_v1)
            }
        }
        // Copies the stream into a string in chunks of up to 1024 characters. read returns -1 at
        // end of stream, which ends the loop.
        val writer = StringWriter()
        val buffer = CharArray(1024)
        // use closes the resource stream even if reading throws. Bytes are decoded as UTF-8, so
        // the resources must be stored in that encoding.
        inputStream.use { input ->
            val reader = BufferedReader(InputStreamReader(input, "UTF-8"))
            var n = reader.read(buffer)
            while (n != -1) {
                writer.write(buffer, 0, n)
                n = reader.read(buffer)
            }
        }
        return writer.toString()
    }

    /**
     * Returns the request body as a JSONObject, or null when it is not JSON.
     */
    private fun requestToJSONObject(request: Request): JSONObject? {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            // A request with no body leaves the buffer empty. JSONObject("") then throws
            // JSONException, so body-less requests also return null. Other exceptions from writeTo
            // are not caught and leave intercept.
            JSONObject(buffer.readUtf8())
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Walks Header, context, account and _content in turn. A missing key at any level returns
     * PreferencesManager.email, so a result is returned even for an empty object.
     */
    private fun getRequestSenderEmail(requestJSONObject: JSONObject): String {
        return if (requestJSONObject.has("Header")) {
            val header = requestJSONObject.getJSONObject("Header")
            if (header.has("context")) {
                val context = header.getJSONObject("context")
                if (context.has("account")) {
                    val account = context.getJSONObject("account")
                    if (account.has("_content")) {
                        account.getString("_content")
                    } else {
                        PreferencesManager.email
                    }
                } else {
                    PreferencesManager.email
                }
            } else {
                PreferencesManager.email
            }
        } else {
            PreferencesManager.email
        }
    }

    /**
     * The ids are compared as exact strings against action ids in batch requests, and the search
     * terms are placed into "is:anywhere <term>*" queries or matched against autocomplete names.
     */
    companion object {
        const val EDIT_CONTACT_ID = "295"
        const val EDIT_GROUP_ID = "883"
        const val EDIT_MAIL_ID = "6542"
        const val EDIT_CONV_ID = "5751"
        const val EDIT_CONV_MAIL_ID = "6542,5756,5755,5754,5753,5752,5750,5749"
        const val GROUP_ID = "900"
        const val SEARCH_EMPTY_QUERY = ""
        const val SEARCH_NO_RESULTS = "esfesfesfesf"
        const val SEARCH_ALL_CONTACTS_AND_ALL_MAILS = "a"
        const val SEARCH_MAILS_AND_CONTACTS = "aless"
        const val SEARCH_ONLY_CONTACT = "ammini"
    }
}
