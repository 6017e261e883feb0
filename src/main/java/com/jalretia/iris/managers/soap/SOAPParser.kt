/*
 * Converts the server's JSON-encoded SOAP responses into Realm models, stored preferences and app
 * notifications. Each public manage* method reads an OkHttp response body once, walks from the
 * "Body" envelope to the named response and hands nested arrays to a createOrUpdate* method. That
 * method builds models through private parse* helpers and writes each batch through RealmManager.
 * manageBatchResponse routes the array-valued sub-responses of a BatchResponse to the same
 * helpers. Several parsers read PreferencesManager flags that parserGetInfoResponse writes, such
 * as the calendar switch and the user's email, so the order in which responses are handled changes
 * what gets stored.
 */
package com.jalretia.iris.managers.soap

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.fragments.settings.delegatesentsettings.DelegateSentSettingsViewModel
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.ContactManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AppointmentRepetition
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.objects.FreeBusyUserInfo
import com.jalretia.iris.models.objects.RangeTime
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.MetaData
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.Signature
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.models.realm.ZimbraIdentity
import com.jalretia.iris.models.realm.ZimbraMailbox
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.UpdateItemType
import com.jalretia.iris.utils.Enums.ZimbraRepetitionFrequencies
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.ICSParser
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.ensureBackgroundThread
import io.realm.RealmList
import io.realm.RealmObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber

/**
 * A singleton with no per-call state. Its only fields are the two capability checks, which are
 * consulted while parsing identities, send-right targets and mounted (linked) folders.
 */
object SOAPParser {

  /**
   * Gates both parseZimbraIdentities and createOrUpdateSendRightTargets. When the capability
   * reports false, both return an empty list without reading their JSON, and
   * createOrUpdateSendRightTargets also stores nothing.
   */
  private val capabilitySendDelegationUseCase = CapabilityMailSendDelegationUseCase()
	/**
	 * Gates whether "link" entries are parsed, both as children in parseFolderAndSubfolders and at
	 * the top level in parserGetFolderResponse. It is invoked once for every parsed folder, not
	 * once per response.
	 */
	val capabilitySharedFoldersUseCase: CapabilitySharedFoldersUseCase = CapabilitySharedFoldersUseCase()

  /**
   * Get sync token from JSON response
   * @param response : json
   */
  fun getSyncTokenFromHeader(response: JSONObject): Int? {
    // Each optJSONObject returns null at the first missing level, which ends the chain with null.
    // optInt falls back to -1 when "token" is absent or not numeric, and takeIf turns every
    // negative value into null. For example, {"Header":{"context":{"change":{"token":57}}}} gives
    // 57, a token of -3 gives null, and a response without "change" gives null.
    return response.optJSONObject("Header")
        ?.optJSONObject("context")
        ?.optJSONObject("change")
        ?.optInt("token", -1)
        ?.takeIf { it >= 0 }
  }

  /**
   * Only parses the JSON here; the stored effects come from whatever syncResponseTask builds,
   * which runs through ensureBackgroundThread. If reading or parsing the body fails, that task is
   * never created, so onTokenUpdated cannot be reached through this call.
   */
  fun manageSyncResponse(
    response: Response,
    ownerEmail: String,
    onTokenUpdated: () -> Unit
  ) {

    try {
      // An OkHttp body can be read only once, so the string is kept and reused instead of calling
      // string() again. A null body skips everything silently.
      val body: String? = response.body?.string()
      body?.let {
        (JSONObject(body)).let { data ->
          Timber.e("SyncResponse", body)  // DEBUG
          // The JSONObject is built on the caller's thread; only the work returned by
          // syncResponseTask is moved to a background thread, so this method returns before the
          // sync data is stored.
          ensureBackgroundThread(syncResponseTask(data, ownerEmail, onTokenUpdated))
        }
      }
    } catch (e: Exception) {
      // Every exception, including IOException from reading the body and JSONException from
      // malformed JSON, is recorded and swallowed, so the caller gets no signal that the sync
      // failed.
      Firebase.crashlytics.recordException(e)
    }
  }

  /**
   * Unlike manageSyncResponse, nothing here catches exceptions, so malformed JSON throws
   * JSONException to the caller. When "Body" or "SearchResponse" is missing, the completion
   * callback is never called, so callers waiting on it must not depend on it firing for every
   * response.
   */
  fun manageSearchResponse(
    response: Response,
    folderID: String?,
    tagName: String?,
    searchedQuery: String,
    isEndlessScroll: Boolean,
    callerUUID: String?,
    onCompletion: ((isMore: Boolean) -> Unit) = searchCompletionDefault
  ) {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e("SearchResponse", rawData)  // DEBUG

        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("SearchResponse")) {
            val searchResponse = body.getJSONObject("SearchResponse")

            // A missing "more" flag counts as the last page. The flag is wrapped into the
            // completion through searchCompletionCallback, so it reaches onCompletion only after
            // the background task finishes.
            val isMore: Boolean = searchResponse.optBoolean("more", false)
            manageSearchBodyResponse(searchResponse, folderID, tagName, isEndlessScroll,
                searchedQuery, callerUUID, searchCompletionCallback(onCompletion, isMore))
          }
        }
      }
    }
  }

  /**
   * Shared by single searches and by each SearchResponse element of a batch. All storing happens
   * in searchBodyResponseTask on a background thread, so this returns at once and the completion
   * callback is the only sign that the results are in Realm.
   */
  private fun manageSearchBodyResponse(
    searchResponse: JSONObject,
    folderID: String?,
    tagName: String?,
    isEndlessScroll: Boolean,
    searchedQuery: String?,
    callerUUID: String? = null,
    onCompletion: () -> Unit = searchBodyCompletionDefault
  ) {
    ensureBackgroundThread(searchBodyResponseTask(searchResponse, searchedQuery, callerUUID,
        isEndlessScroll, folderID, tagName, onCompletion))
  }

  /** Search for appointments in external account calendars
   * @return True if search has more pages. False in any other case **/
  fun manageSearchSharedAppointments(response: Response): Boolean {
    // Returns false for a null body, a missing "Body", or a missing "SearchResponse". Malformed
    // JSON throws JSONException out of this method.
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e("SearchResponse", rawData)  // DEBUG
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("SearchResponse")) {
            val searchResponse = body.getJSONObject("SearchResponse")
            if (searchResponse.has("appt")) {
              val apptArray = searchResponse.getJSONArray("appt")
              // Appointments from shared calendars are saved as index-level updates and marked as
              // shared search results; the calendar is told, so a ticked shared calendar shows them.
              createOrUpdateAppointments(Enums.UpdateItemType.INDEX, apptArray,
                  notifyAppointmentReceived = true, areSharedAppointments = true)
            }
            // "more" is read even when the page has no "appt" array, so a page with zero hits can
            // still report that more pages follow.
            return searchResponse.optBoolean("more", false)
          }
        }
      }
    }
    return false
  }

  /**
   * For every draft echoed by the server, the server copy is stored first with FULL detail. The
   * local copy is then removed using its temporary id "idnt", and listeners learn the mapping from
   * the temporary id to the server id. Drafts lacking either id are stored but produce no deletion
   * and no notification.
   */
  fun manageSaveDraftResponse(response: Response) {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e(rawData)  // DEBUG
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("SaveDraftResponse")) {
            val searchResponse = body.getJSONObject("SaveDraftResponse")
            if (searchResponse.has("m")) {
              val draftArray = searchResponse.getJSONArray("m")
              // The whole array is written before the loop starts deleting, so the server copy of
              // a draft exists in Realm before its local copy disappears.
              createOrUpdateMails(draftArray, Enums.UpdateItemType.FULL)
              for (i in 0 until draftArray.length()) {
                draftArray[i].let { it as JSONObject }.let { draft ->
                  if (draft.has("idnt") && draft.has("id")) {
                    val idnt = draft.getString("idnt")
                    // Delete old draft from realm
                    val realmInstance = RealmManager.getRealmInstance()
                    RealmManager.deleteMail(idnt, realmInstance)
                    realmInstance.refresh()
                    // Notify to view
                    NetworkUtils.notifyDraftSaved(idnt, draft.getString("id"))
                    RealmManager.closeRealmInstance(realmInstance)
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Listeners are told only when "match" is present. An empty "match" array still sends an empty
   * list, while a missing one sends nothing.
   */
  fun manageAutoCompleteResponse(response: Response) {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        val contactsList = arrayListOf<AutoCompleteItem>()
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("AutoCompleteResponse")) {
            val autoCompleteResponse = body.getJSONObject("AutoCompleteResponse")
            if (autoCompleteResponse.has("match")) {
              val matchArray = autoCompleteResponse.getJSONArray("match")
              for (i in 0 until matchArray.length()) {
                matchArray[i].let { it as JSONObject }.let { match ->
                  val autoCompleteItem = parseAutoCompleteItemJSONObject(match)
                  autoCompleteItem?.let {
                    // parseAutoCompleteItemJSONObject never returns null, so every match object
                    // becomes an item, even one without an email.
                    contactsList.add(it)
                  }
                }
              }
              // Plain autocomplete matches go out through the same notification as GAL results, so
              // listeners cannot tell the two sources apart by channel.
              NetworkUtils.notifyGalContactsReceived(contactsList)
            }
          }
        }
      }
    }
  }

  /**
   * Unlike manageAutoCompleteResponse, listeners are notified whenever "Body" exists, even with an
   * empty list when "AutoCompleteGalResponse" or its "cn" array is missing. Items come from each
   * contact's "_attrs" and are then narrowed to the requested calendar-resource type.
   */
  fun manageAutoCompleteGalResponse(response: Response,
      resourceType: Enums.AutoCompleteGalResourceType) {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        var contactsList = arrayListOf<AutoCompleteItem>()
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("AutoCompleteGalResponse")) {
            val autoCompleteResponse = body.getJSONObject("AutoCompleteGalResponse")
            if (autoCompleteResponse.has("cn")) {
              val matchArray = autoCompleteResponse.getJSONArray("cn")
              for (i in 0 until matchArray.length()) {
                matchArray[i].let { it as JSONObject }.let { match ->
                  val autoCompleteItem = parseAutoCompleteGalItemJSONObject(match)
                  autoCompleteItem?.let {
                    contactsList.add(it)
                  }
                }
              }
            }
          }
          // UNKNOWN means no filtering. For any other type, an item is kept only when its
          // resourceType, read from "zimbraCalResType", equals resourceType.zimbraValue. Items
          // with no such attribute have a null resourceType and are dropped.
          contactsList =
              if (resourceType == Enums.AutoCompleteGalResourceType.UNKNOWN) contactsList else
                ArrayList(contactsList.filter { it.resourceType == resourceType.zimbraValue })
          NetworkUtils.notifyGalContactsReceived(contactsList)
        }
      }
    }
  }

  fun manageCreateFolderResponse(response: Response): Boolean {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("CreateFolderResponse")) {
            val createFolderResponse = body.getJSONObject("CreateFolderResponse")
            if (createFolderResponse.has("folder")) {
              val array = createFolderResponse.getJSONArray("folder")
              // createOrUpdateFolders drops unsupported ids, the shared folder with remote id "1",
              // and calendar folders while the calendar feature is off. In those cases this
              // returns false even though the server reported a created folder.
              val createdFolders = createOrUpdateFolders(array)
              return !createdFolders.isEmpty()
            }
          }
        }
      }
    }
    return false
  }

  /**
   * Success means the "op" echoed in the response equals operation.value. The echoed "id" must be
   * present but is not compared with anything, and a missing body, envelope or action gives false.
   */
  fun manageActionFolderResponse(response: Response, operation: Enums.FolderActions): Boolean {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e("RESPONSE: $data")
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("FolderActionResponse")) {
            val actionFolderResponse = body.getJSONObject("FolderActionResponse")
            if (actionFolderResponse.has("action")) {
              // This local name shadows the outer parsed response, so only the action object is
              // inspected below.
              val data = actionFolderResponse.getJSONObject("action")
              if (data.has("id") && data.has("op")) {
                return data.getString("op") == operation.value
              }
            }
          }
        }
      }
    }
    return false
  }

  /**
   * The folder tree is stored, shared folders the server no longer lists are deleted, and
   * listeners are notified, all through parserGetFolderResponse. Nothing happens when the envelope
   * is missing.
   */
  fun manageGetFolderResponse(response: Response) {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("GetFolderResponse")) {
            val getFolderResponse = body.getJSONObject("GetFolderResponse")
            parserGetFolderResponse(getFolderResponse)
          }
        }
      }
    }
  }

  /**
   * Builds the full list of shared mailboxes from every GetShareInfoResponse in a batch before
   * touching Realm. Deletion therefore compares stored mailboxes against the union of all
   * responses, not against each one in turn.
   */
  private fun manageGetShareInfoResponseForMailboxes(responses: JSONArray) {
    val ownerJOList = arrayListOf<ZimbraMailbox>()

    for (index in 0 until responses.length()) {
      val response = responses[index] as JSONObject
      val shares = manageGetShareInfoResponse(response)

      // Only shares accepted by Share.isMailbox become mailboxes. A null share list, when a
      // response had no "share" array, adds nothing.
      shares?.filter(Share::isMailbox)
          ?.forEach { owner ->
            val ownerEmail = owner.ownerEmail ?: return@forEach
            val ownerId = owner.ownerId ?: return@forEach

            ownerJOList.add(ZimbraMailbox().apply {
              email = ownerEmail
              this.ownerId = ownerId
              share = owner
            })
          }
    }

    val realmInstance = RealmManager.getRealmInstance()

    // Delete removed items, keeping the user's own mailbox
    val zimbraMailboxes = RealmManager.getZimbraMailboxes(realmInstance)
    // A stored mailbox survives only if its email matches one in the new list or equals the
    // signed-in user's email. When the batch returns no usable shares, every mailbox except the
    // user's own is deleted.
    zimbraMailboxes.filter { mailbox ->
      ownerJOList.find { it.email == mailbox.email } == null && mailbox.email != PreferencesManager.email
    }
        .forEach {
          RealmManager.deleteZimbraMailbox(it.email, realmInstance)
        }

    // The upsert is skipped for an empty list, but the deletions above have already been applied
    // on the same instance.
    if (ownerJOList.isNotEmpty()) {
      RealmManager.createOrUpdateZimbraMailboxes(ownerJOList, realmInstance)
    }

    RealmManager.closeRealmInstance(realmInstance)
  }

  /**
   * Returns the parsed shares without storing them, so the caller decides what to do with them. It
   * returns null when the body, the envelope or the "share" array is missing, and an empty list
   * when "share" is present but empty.
   */
  fun manageGetShareInfoResponse(response: Response): ArrayList<Share>? {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("GetShareInfoResponse")) {
            val getShareInfoResponse = body.getJSONObject("GetShareInfoResponse")
            return manageGetShareInfoResponse(getShareInfoResponse)
          }
        }
      }
    }
    return null
  }

  private fun manageGetShareInfoResponse(getShareInfoResponse: JSONObject):
      ArrayList<Share>? {
    // Shared by the single-response path above and the batch mailbox path. Null signals that there
    // was no "share" key at all, which callers treat differently from an empty array.
    if (getShareInfoResponse.has("share")) {
      val shareArray = getShareInfoResponse.getJSONArray("share")
      val shares = arrayListOf<Share>()

      (0 until shareArray.length()).forEach { index ->
        shareArray[index].let { it as JSONObject }.let { shareJo ->
          shares.add(parseShare(shareJo))
        }
      }
      return shares
    }
    return null
  }

  /**
   * Every CreateMountpointResponse element with a "link" array is stored as shared folders.
   * Elements without one yield null, which orEmpty turns into nothing, so a batch made only of
   * such elements returns false.
   */
  private fun manageCreateMountpointResponse(
    createMountpointResponse: JSONArray
  ): Boolean {
    // Every mount of the batch is stored; success means they produced at least one item.
    val items = (0 until createMountpointResponse.length()).flatMap { parserCreateMoutpointResponse(createMountpointResponse[it] as JSONObject).orEmpty() }
    return items.isNotEmpty()
  }

    /////////// GetTags

    /**
     * Function called to manage the get tag response
     *
     * @param response    Response received
     */
    fun manageGetTagResponse(response: Response) {
        // A missing body returns silently, and missing envelope keys are skipped. Tags are
        // upserted only, so tags absent from the response stay in Realm.
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetTagResponse")) {
                val getTagResponse = body.getJSONObject("GetTagResponse")
                if (getTagResponse.has("tag")) {
                    val data = getTagResponse.getJSONArray("tag")
                    // Each tag needs both "id" and "name"; createOrUpdateTags drops entries that
                    // lack either.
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
        // Uses FULL, so createOrUpdateAppointments also deletes stored instances of the same item
        // that the response no longer lists. No listener is notified from here.
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetAppointmentResponse")) {
                val getAppointmentsResponse = body.getJSONObject("GetAppointmentResponse")
                if (getAppointmentsResponse.has("appt")) {
                    val data = getAppointmentsResponse.getJSONArray("appt")
                    createOrUpdateAppointments(Enums.UpdateItemType.FULL, data)
                }
            }
        }
    }


    fun manageSearchAppointmentResponse(response: Response) {
        // Hits are parsed with the FULL parser rather than the search parser. Each hit therefore
        // needs "uid", "id" and "l", and takes its invites from "inv"; hits without those keys are
        // skipped.
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("SearchResponse")) {
                val getAppointmentsResponse = body.getJSONObject("SearchResponse")
                if (getAppointmentsResponse.has("appt")) {
                    val data = getAppointmentsResponse.getJSONArray("appt")
                    createOrUpdateAppointments(Enums.UpdateItemType.FULL, data)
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
        // Each GetAppointmentResponse element is stored in its own createOrUpdateAppointments
        // call, so stale-instance cleanup and reminder scheduling run once per element.
        for (i in 0 until getAppointmentResponses.length()) {
            val getAppointmentResponse = getAppointmentResponses[i] as JSONObject

            if (getAppointmentResponse.has("appt")) {
                val data = getAppointmentResponse.getJSONArray("appt")
                createOrUpdateAppointments(Enums.UpdateItemType.FULL, data)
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
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetMsgResponse")) {
                val getMessageResponse = body.getJSONObject("GetMsgResponse")
                if (getMessageResponse.has("m")) {
                    val data = getMessageResponse.getJSONArray("m")
                    createOrUpdateMails(data, Enums.UpdateItemType.FULL)
                    // The notification carries the requested mailId rather than ids read from the
                    // response, and it is sent only when an "m" array was present.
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
        // Unlike manageGetMessageResponse, there is no requested id to echo, so each stored mail
        // is announced by its own uuid as returned from createOrUpdateMails.
        for (i in 0 until getMessageResponses.length()) {
            val getMessageResponse = getMessageResponses[i] as JSONObject

            if (getMessageResponse.has("m")) {
                val data = getMessageResponse.getJSONArray("m")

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
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("SearchConvResponse")) {
                val searchConvResponse = body.getJSONObject("SearchConvResponse")
                if (searchConvResponse.has("m")) {
                    val data = searchConvResponse.getJSONArray("m")
                    // Messages of a conversation search are stored at INDEX detail. The
                    // conversation record itself is not updated here; only listeners of the
                    // requested conversation id are told.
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
            val getConversationResponse = getConversationResponses[i] as JSONObject

            if (getConversationResponse.has("c")) {
                val data = getConversationResponse.getJSONArray("c")
                // Conversations are stored with FULL detail, while the mails nested in them are
                // written at INDEX level inside createOrUpdateConversations.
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
        // Adds one boolean for each action element carrying both "id" and "op"; other elements are
        // ignored. The result is true when any element succeeded, so a batch with one success and
        // one failure still reports true. When ids and op cannot be read at all, the list stays
        // empty and the result is false.
        val responses = arrayListOf<Boolean>()
        for (i in 0 until actionListResponse.length()) {
            val actionResponse = actionListResponse[i] as JSONObject

            if (actionResponse.has("action")) {
                val action = actionResponse.getJSONObject("action")
                if (action.has("id") && action.has("op")) {
                    // One action can echo several ids as "1,2,3", so they are split into a list
                    // before being compared with the requested ids.
                    val idResponse = action.getString("id").split(",")
                    val opResponse = action.getString("op")

                    if (operation != null && opResponse == operation.value) {
                        // Item actions need every requested id to appear in the response, either
                        // whole or by its part after the last ':'. For example, a requested
                        // "acct:42" matches an echoed "42", and a request for "5" and "6" against
                        // an echo of "5" fails.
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
        return responses.contains(true)
    }

    /////////// GetInfo
    fun manageGetInfoResponse(response: Response): Boolean {
        // Returns true as soon as a GetInfoResponse object was found and parsed. JSONException and
        // NumberFormatException from the parse propagate to the caller instead of producing false.
        val responseString = response.body?.string() ?: return false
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

    /**
     * Only updates the stored display name, and only when the response concerns the signed-in
     * account (see parserGetAccountInfoResponse).
     */
    fun manageGetAccountInfoResponse(response: Response) {
        val responseString = response.body?.string() ?: return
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
        // Contacts are upserted with FULL detail. Contacts missing from the response are not
        // deleted here.
        val responseString = response.body?.string() ?: return
        val root = JSONObject(responseString)
        if (root.has("Body")) {
            val body = root.getJSONObject("Body")
            if (body.has("GetContactsResponse")) {
                val getInfoResponse = body.getJSONObject("GetContactsResponse")
                parserGetContactResponse(getInfoResponse)
            }
        }
    }

    /**
     * Reused in the batch handler for CreateContactResponse, since created contacts come back in
     * the same "cn" shape as fetched ones.
     */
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
        // Every sub-response present is processed and stored before the return value is chosen.
        // The return value reflects only the first matching action kind, or a Fault, or defaults
        // to true. Data stored from earlier sub-responses is kept even when the method ends up
        // returning false. Any exception, including a missing "Body", is recorded and turns into
        // false.
        try {
            val responseString = response.body?.string() ?: return false
            val root = JSONObject(responseString)
            // Unlike the single-response handlers, a missing "Body" throws here, which the catch
            // below turns into false.
            val body = root.getJSONObject("Body")

            Timber.e("RESPONSE : $root")

            if (body.has("BatchResponse")) {
                val batchResponse = body.getJSONObject("BatchResponse")

                //GetInfoResponse
                if (batchResponse.has("GetInfoResponse")) {
                    // GetInfo is handled first, so calendarFeatureEnabled and the other flags it
                    // writes are already updated when the folders and appointments of the same
                    // batch are parsed, since those parsers read the flags.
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
                    // Each stored mail is announced by its own uuid inside
                    // manageGetMessageBatchResponse.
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
                    // Mailboxes are rebuilt from all share-info responses of the batch together,
                    // and stale mailboxes are deleted in the same step.
                    manageGetShareInfoResponseForMailboxes(getShareInfoResponse)
                }


                //SearchResponse
                if (batchResponse.has("SearchResponse")) {
                    val searchResponse = batchResponse.getJSONArray("SearchResponse")
                    for (i in 0 until searchResponse.length()) {
                        val searchResp = searchResponse[i] as JSONObject

                        // Batched searches are treated as endless-scroll pages with an empty query
                        // and no folder or tag. They are stored on a background thread, so they
                        // may still be running after this method returns.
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
                    // Only one of these branches runs, in the order folder, item, contact,
                    // mountpoint. The first three also need ids and the matching action argument;
                    // without them, processing falls through to the Fault check.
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
                    // This is reached only when no action branch matched. A batch holding both an
                    // action response and a Fault therefore returns the action's result.
                    return false
                }
            }

            // True also covers a Body without any BatchResponse.
            return true
        } catch (throwable: Exception) {
            Firebase.crashlytics.recordException(throwable)
            return false
        }
    }

    /**
     * Handle the UploadComplete event: get (and check) the response from the upload
     * @param uploadID : the ID of the upload
     * @param response : the (expected) aid
     */
    fun manageUploadCompleteResponse(uploadID: String, response: ServerResponse?) {
        // The server answers with comma-separated values, and the attachment id is taken from the
        // last value. For example, a body of 200,'x','abc123' splits into three parts, and the
        // last becomes abc123 once trimmed and stripped of quotes.
        val bodyResponse =
            response
                ?.bodyString
                ?.split(",")
                ?.toTypedArray()
        // A null response or missing body string sends no notification at all, neither completion
        // nor failure.
        if (!bodyResponse.isNullOrEmpty()) {
            val lastPart = bodyResponse.last().trim().replace("'", "")
            // If there is no attachmentID response, so the attachment upload failed
            if (lastPart != "null") {
                // Listeners pair the local upload id with the server attachment id.
                NetworkUtils.notifyUploadComplete(uploadID, lastPart)
            } else {
                NetworkUtils.notifyUploadInfo(UploadInfo(uploadID), Enums.UploadStatus.FAILED)
            }
        }
    }

    /**
     * All root objects are flattened into one list, written in a single RealmManager call, and
     * returned so callers can test for success or collect the ids that are still shared. The
     * contact and calendar status checks run after the write, so they see the new folders.
     */
    fun createOrUpdateFolders(
        data: JSONArray,
        isSharedWithMe: Boolean = false,
    ): ArrayList<Folder> {
        val realm = RealmManager.getRealmInstance()
        val folderList: ArrayList<Folder> = arrayListOf()
        for (it in 0 until data.length()) {
            val folders = parseFolderAndSubfolders(data.get(it) as JSONObject, isSharedWithMe)
            if (folders != null) {
                folderList.addAll(folders)
            }
        }
        RealmManager.createOrUpdateFolders(folderList, realm)
        ContactManager.checkFoldersStatus()
        CalendarManager.checkCalendarStatus()
        // Closed only after the status checks, which run while this instance is still open.
        RealmManager.closeRealmInstance(realm)
        return folderList
    }

    /**
     * Walks one folder depth-first. Returning null drops the folder together with its whole
     * subtree, because the children are visited only after every skip test has passed. Children
     * are added before their parent, so for root 1 with children 2 and 5 the list is [2…, 5…, 1].
     * Plain subfolders inherit isSharedWithMe, while "link" children are always marked shared.
     */
    private fun parseFolderAndSubfolders(
        data: JSONObject,
        isSharedWithMe: Boolean,
    ): ArrayList<Folder>? {
        val folderList: ArrayList<Folder> = arrayListOf()
        // A folder without "id" cannot be stored, so it and all of its children are skipped.
        if (!data.has("id")) return null
        if (data.has("id") && Folder.unsupportedFolderIDs.contains(data.getString("id"))) return null
        val folderID = data.getString("id")
        val folder = Folder()
        folder.id = folderID
        folder.isSharedWithMe = isSharedWithMe
        if (data.has("uuid")) folder.uuid = data.getString("uuid")
        if (data.has("name")) folder.name = data.getString("name")
        if (data.has("view")) folder.viewType = data.getString("view")
        if (data.has("absFolderPath")) folder.absolutePath = data.getString("absFolderPath")
        if (data.has("l")) folder.parentID = data.getString("l")
        if (data.has("luuid")) folder.parentUUID = data.getString("luuid")
        if (data.has("deletable")) folder.deletable = data.getBoolean("deletable")
        if (data.has("color")) folder.colorCode = data.getInt("color")
        if (data.has("rgb")) folder.rgbHEX = data.getString("rgb")
        if (data.has("n")) folder.itemCount = data.getInt("n")
        if (data.has("zid")) folder.ownerId = data.getString("zid")
        if (data.has("owner")) folder.ownerEmail = data.getString("owner")
        if (data.has("broken")) folder.broken = data.getBoolean("broken")
        if (data.has("rid")) folder.remoteId = data.getInt("rid").toString()
        if (data.has("zid")) folder.ownerId = data.getString("zid")
        if (data.has("perm")) folder.permissions = data.getString("perm")
        // The flags string holds flag codes, and excludeFreeBusyInfo is set when the exclude code
        // appears anywhere in it. A missing "f" leaves the model's default.
        if (data.has("f")) {
            val flags = data.getString("f")
            folder.excludeFreeBusyInfo = flags.contains(Enums.FlagTypes.EXCLUDE_FREE_BUSY_INFO.zimbraValue)
        }
        // A shared folder whose remote id is "1" is dropped along with everything beneath it.
        if (folder.isSharedWithMe && folder.remoteId == "1") return null
        // While the calendar feature is off, appointment-view folders and their subtrees are never
        // stored, which matches the calendar wipe done in parserGetInfoResponse.
        if (!PreferencesManager.calendarFeatureEnabled &&
            folder.viewType ==
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue
        ) {
            return null
        }
        // Folders without an unread count get 0 instead of keeping the model's default.
        folder.unread = data.optInt("u", 0)
        // Nested tags are written to Realm at once through createOrUpdateTags, before the folder
        // they came with is stored.
        if (data.has("tag")) {
            val tagsJSONArray = data.getJSONArray("tag")
            createOrUpdateTags(tagsJSONArray)
        }
        // Contacts of the emailed contacts folder are not indexed here
        if (data.has("cn") && folder.id != Enums.FolderType.EMAILED_CONTACTS.folderId) {
            // Contacts embedded in the folder are stored at INDEX detail as soon as they are seen,
            // independently of the folder write that happens later.
            val folderContactsIDs = data.getString("cn")
            Timber.e("Contact ids = $folderContactsIDs")
            if (data.has("cn")) {
                val contactsJSONArray = data.getJSONArray("cn")
                createOrUpdateContacts(contactsJSONArray, Enums.UpdateItemType.INDEX)
            }
        }
        if (data.has("folder")) {
            val founded = data.getJSONArray("folder")
            for (i in 0 until founded.length()) {
                val subfolderList =
                    parseFolderAndSubfolders(
                        founded.get(i) as JSONObject,
                        isSharedWithMe,
                    )
                if (subfolderList != null) folderList.addAll(subfolderList.toList())
            }
        }
        // Mounted folders under this folder are parsed only when the shared-folder capability is
        // on. They are passed true, so they and all their descendants are marked as shared with
        // the user.
        if (capabilitySharedFoldersUseCase(UseCase.None()) && data.has("link")) {
            val founded = data.getJSONArray("link")
            for (i in 0 until founded.length()) {
                val subfolderList =
                    parseFolderAndSubfolders(
                        founded.get(i) as JSONObject,
                        true,
                    )
                if (subfolderList != null) folderList.addAll(subfolderList)
            }
        }
        // Grants that parseGrant rejects, which are non-public grants without "zid", are left out
        // of grantList rather than failing the folder.
        if (data.has("acl")) {
            val zimbraACLsJSONObject = data.getJSONObject("acl")
            if (zimbraACLsJSONObject.has("grant")) {
                val grantList = zimbraACLsJSONObject.getJSONArray("grant")
                for (i in 0 until grantList.length()) {
                    val grant = parseGrant(grantList.get(i) as JSONObject)
                    if (grant != null) {
                        folder.grantList.add(grant)
                    }
                }
            }
        }
        // The parent goes last, after its whole subtree, so callers get children before parents.
        folderList.add(folder)
        return folderList
    }

    /**
     * Returns null only for a non-public grant missing "zid". Grant type, email and permissions
     * are copied when present, so a grant without "gt" keeps a null granteeType.
     */
    private fun parseGrant(data: JSONObject): FolderGrant? {
        var grantType: String? = null
        if (data.has("gt")) grantType = data.getString("gt")
        var grant: FolderGrant?
        if (grantType == Enums.GrantType.PUB.zimbraValue) {
            // A public grant has no grantee ID, so a placeholder one is used
            grant = FolderGrant(zimbraId = "99999999-9999-9999-9999-999999999999")
        } else {
            // The grant is logged and skipped, and the caller goes on to the next grant.
            if (!data.has("zid")) {
                Timber.e("parseGrant:", "No Folder Grant ID. Skipping..")
                return null
            }
            val errorID = data.getString("zid")
            grant = FolderGrant(zimbraId = errorID)
        }
        grant.granteeType = grantType
        if (data.has("d")) grant.userEmail = data.getString("d")
        if (data.has("perm")) grant.perm = data.getString("perm")
        return grant
    }

    /**
     * Copies the share fields that are present. "folderId" is read with getInt, which accepts
     * numbers and numeric strings but throws JSONException for anything else.
     */
    private fun parseShare(data: JSONObject): Share {
        val share = Share()
        if (data.has("ownerId")) share.ownerId = data.getString("ownerId")
        if (data.has("ownerEmail")) share.ownerEmail = data.getString("ownerEmail")
        if (data.has("ownerName")) share.ownerName = data.getString("ownerName")
        if (data.has("folderId")) share.folderID = data.getInt("folderId").toString()
        if (data.has("folderUuid")) share.folderUUID = data.getString("folderUuid")
        if (data.has("folderPath")) share.folderPath = data.getString("folderPath")
        if (data.has("view")) share.view = data.getString("view")
        if (data.has("rights")) share.rights = data.getString("rights")
        if (data.has("granteeType")) share.granteeType = data.getString("granteeType")
        if (data.has("granteeId")) share.granteeID = data.getString("granteeId")
        if (data.has("granteeName")) share.granteeName = data.getString("granteeName")
        if (data.has("mid")) share.mid = data.getString("mid")
        return share
    }

    /**
     * Entries without "id" or "name" are dropped. The rest are upserted in one call and returned;
     * stored tags missing from the array are left alone.
     */
    fun createOrUpdateTags(data: JSONArray): ArrayList<Tag> {
        val tagList: ArrayList<Tag> = arrayListOf()
        for (i in 0 until data.length()) {
            val uploadedTag =
                parseTag(
                    data.get(i) as JSONObject,
                )
            uploadedTag?.let { tagList.add(it) }
        }
        RealmManager.createOrUpdateTags(tagList)
        return tagList
    }

    /**
     * The server's "id" becomes the tag's uuid. A name is required, while color and rgb are
     * optional.
     */
    private fun parseTag(data: JSONObject): Tag? {
        val tag = Tag()
        if (data.has("id")) {
            tag.uuid = data.getString("id")
            if (data.has("name")) {
                tag.name = data.getString("name")
                if (data.has("color")) tag.colorCode = data.getInt("color")
                if (data.has("rgb")) tag.rgbHEX = data.getString("rgb")
            } else {
                return null
            }
        } else {
            return null
        }
        return tag
    }

    /**
     * Exactly one of jsonArray or jsonObjects must be given; otherwise IllegalArgumentException is
     * thrown. That check runs only while the calendar feature is enabled, so with the feature off
     * even invalid arguments return quietly. INDEX items use the search parser; all other types
     * use the FULL parser, which yields a parent plus exception instances.
     */
    fun createOrUpdateAppointments(
        updateItemType: Enums.UpdateItemType,
        jsonArray: JSONArray? = null,
        jsonObjects: ArrayList<JSONObject>? = null,
        notifyAppointmentReceived: Boolean = false,
        areSharedAppointments: Boolean = false,
    ) {
        if (PreferencesManager.calendarFeatureEnabled) {
            if (jsonArray == null && jsonObjects == null) {
                throw IllegalArgumentException("No json value passed")
            } else if (jsonArray != null && jsonObjects != null) {
                throw IllegalArgumentException("This function accept only one json type")
            } else {
                // A given jsonObjects list is used as it is; jsonArray elements are copied into a
                // fresh list instead.
                val jsonAppointmentList: ArrayList<JSONObject> = jsonObjects ?: arrayListOf()
                jsonArray?.let {
                    for (i in 0 until it.length()) {
                        jsonAppointmentList.add(it.get(i) as JSONObject)
                    }
                }
                val parsedAppointments = arrayListOf<Appointment>()
                val realm = RealmManager.getRealmInstance()
                // The parse is chosen by updateItemType: INDEX gives at most one Appointment, and
                // other types give the parent and its exceptions. Items whose parse returns null
                // or nothing are skipped without affecting the rest.
                jsonAppointmentList.forEach { json ->
                    val appointments =
                        when (updateItemType) {
                            Enums.UpdateItemType.INDEX ->
                                arrayListOf(
                                    parseSearchAppointmentJSONObject(
                                        json,
                                    ),
                                )
                            else ->
                                parseFULLAppointmentJSONObject(
                                    json,
                                )
                        }?.filterNotNull() ?: return@forEach
                    if (appointments.isEmpty()) return@forEach
                    val itemZimbraID = appointments.firstOrNull()?.zimbraID ?: ""
                    // Shared-calendar search hits never trigger the cleanup below, so they cannot
                    // delete appointments already stored.
                    if (areSharedAppointments.not()) {
                        // Cleanup runs only for FULL items whose parsed instances all share one
                        // zimbraID. For example, if "42-1", "42-2" and "42-3" are stored and the
                        // response yields "42-1" and "42-3", then "42-2" is deleted.
                        if (appointments.all { it.zimbraID == itemZimbraID } &&
                            updateItemType == Enums.UpdateItemType.FULL
                        ) {
                            // Full item received, clean all other appointments not belonging to it
                            val parsedAppointmentsUUIDs = appointments.map { it.uuid }
                            val appointmentsToDelete =
                                RealmManager.getAppointmentsByZimbraID(itemZimbraID, realm)
                                    .map {
                                        it.uuid
                                    }.filter { !parsedAppointmentsUUIDs.contains(it) }.toTypedArray()
                            if (appointmentsToDelete.isNotEmpty()) {
                                RealmManager.deleteAppointments(
                                    appointmentsToDelete,
                                    realm,
                                )
                            }
                        }
                    }
                    parsedAppointments.addAll(appointments)
                }
                // All parsed items are written in one call after the loop, after any deletions,
                // with the caller's detail level.
                RealmManager.createOrUpdateAppointments(
                    parsedAppointments,
                    updateItemType,
                )
                // Listeners hear about the appointments only after the write, so they can read
                // them from Realm.
                if (notifyAppointmentReceived) {
                    NetworkUtils.notifyAppointmentsReceived(parsedAppointments)
                }
                // Reminders are scheduled only for appointments whose folder is stored locally and
                // is owned by the user, meaning the owner email is null or equals the signed-in
                // email. Appointments in unknown folders or in other people's calendars get no
                // reminder.
                val uuidAppointmentsToSchedule =
                    parsedAppointments
                        .filter {
                            (
                                it.folderID?.let { folderID ->
                                    RealmManager.getFolder(
                                        folderID = folderID,
                                        realm = realm,
                                    )
                                }?.let { folder ->
                                    folder.ownerEmail == null || folder.ownerEmail == PreferencesManager.email
                                } ?: false
                            )
                        }.map {
                            it.uuid
                        }.toTypedArray()
                // The current time is passed in seconds to match instance and start timestamps,
                // which the parsers store in seconds.
                NotificationsManager.scheduleNextAppointmentsReminders(
                    System.currentTimeMillis() / 1000,
                    uuidAppointmentsToSchedule,
                )
                RealmManager.closeRealmInstance(realm)
            }
        } else {
            Timber.e("Skip create or update appointments")
        }
    }

    private fun parseSearchAppointmentJSONObject(data: JSONObject): Appointment? {
        if (!data.has("uid") && !data.has("id") &&
            !data.has("invId")
        ) //Default ids for appointment
        {
            return null
        }
        val iCalID = data.getString("uid")
        val zimbraID = data.getString("id")
        // Only hits with an "inst" array become appointments; anything else returns null and is
        // skipped by the caller.
        if (data.has("inst")) {
            val instancesArray = data.getJSONArray("inst")
            val appointment = Appointment()
            val invite = Invite()
            // Unlike the FULL parser, which builds "<id>-<invite id>", the uuid here is taken
            // directly from "invId".
            val uuid = data.getString("invId")
            appointment.uuid = uuid
            appointment.iCalID = iCalID //iCalUID
            appointment.zimbraID = zimbraID
            if (data.has("rev")) {
                appointment.revisionNumber = data.getInt("rev")
            }
            if (data.has("l")) {
                appointment.folderID = data.getString("l")
            }
            if (data.has("f")) {
                appointment.flags = data.getString("f")
            }
            if (data.has("tn")) {
                appointment.setCommaSeparatedTagNames(data.getString("tn"))
            }
            if (data.has("recur")) {
                appointment.isRecurrent = data.getBoolean("recur")
            }


            //Note that not all parameters are present in the search object
            if (data.has("d")) {
                invite.lastUpdated = data.getLong("d")
            }
            if (data.has("name")) {
                invite.title = data.getString("name")
            }
            if (data.has("fr")) {
                invite.appointmentDescription = data.getString("fr")
            }
            if (data.has("loc")) {
                invite.location = data.getString("loc")
            }

            if (data.has("allDay")) {
                invite.isAllDay = data.getBoolean("allDay")
            }
            if (data.has("class")) {
                val zimbraValue = data.getString("class")
                invite.visibility = Enums.AppointmentVisibilityTypesList.getEnumFromZimbraValue(zimbraValue)
            }
            if (data.has("status")) {
                invite.status = data.getString("status")
            }
            if (data.has("seq")) {
                invite.sequence = data.getInt("seq")
            }

            if (data.has("isOrg")) {
                invite.hasOrganizerPrivileges = data.getBoolean("isOrg")
            }
            if (data.has("or")) {
                val organizerJSONObject = data.getJSONObject("or")
                if (organizerJSONObject.has("a")) {
                    val user = AppointmentUser()
                    user.email = (organizerJSONObject.getString("a"))
                    user.isOrganizer = (true)
                    invite.users.add(user)
                }
            }

            //Save the invite to the appointment
            appointment.setInvite(invite)
            // Each instance start is added in order; instances without "s" are skipped. For
            // example, an "s" of 1700000000000 milliseconds is stored as 1700000000 seconds.
            val jsonArray = instancesArray.length()
            for (counter in 0 until jsonArray) { //We are ignoring the "tz" and "u" values for the start dates
                val instanceObject = instancesArray[counter] as JSONObject
                if (instanceObject.has("s")) {
                    if (invite.isAllDay == true && instanceObject.has("ridZ")) //Exception: Use the local value and not the default one
                    {
                        appointment.instancesTS.add(ICSParser().parseDateTimeValue(instanceObject.getString("ridZ")))
                    } else {
                        val startTS = instanceObject.getLong("s") / 1000 //Convert to sec
                        appointment.instancesTS.add(startTS)
                    }
                }
            }
            // The duration arrives in milliseconds and is kept in seconds; for example, 3600000
            // becomes 3600.
            if (data.has("dur")) {
                appointment.duration = (data.getLong("dur") / 1000)
            }
            // A hit that doesn't repeat has one instance: its start and end are the appointment's own.
            if (appointment.isRecurrent != true) appointment.instancesTS.firstOrNull()?.let {
                invite.startTS = it
                invite.endTS = it + appointment.duration
            }
            // Recurrent hits keep startTS and endTS unset and rely on instancesTS alone.
            return appointment
        }
        return null
    }

    private fun parseFULLAppointmentJSONObject(data: JSONObject): ArrayList<Appointment>? {
        val appointments = ArrayList<Appointment>()
        // All three keys are required, and the item is skipped otherwise. Each invite with an "id"
        // becomes an Appointment. An invite without "recurId" is the series, and the others are
        // exceptions. The dates of exceptions and the dates excluded by recurrence rules collect
        // on the series as day codes. The series is added last, after every exception.
        if (data.has("uid") && data.has("id") && data.has("l")) {
            val iCalID = data.getString("uid")
            val zimbraID = data.getString("id")
            val folderID = data.getString("l")
            // optString gives an empty string when a key is absent, which the isNotEmpty checks
            // below treat as absent.
            val commaSeparatedTagNames = data.optString("tn")
            val flags = data.optString("f")
            val revisionNumber = data.optInt("rev", 0)
            var parent = Appointment()
            val repetitionExceptionList = ArrayList<String>()
            if (data.has("inv")) {
                val instancesArray = data.getJSONArray("inv")
                val jsonArray = instancesArray.length()
                var parentUuid: String? = null
                for (counter in 0 until jsonArray) {
                    val inviteObject = instancesArray[counter] as JSONObject
                    if (inviteObject.has("id")) {
                        // The invite id is appended to the item id; for example, item "42" with
                        // invite "17" gets uuid "42-17".
                        val uuid = zimbraID + "-" + inviteObject.getString("id")
                        val isException = inviteObject.has("recurId")
                        val appointment = Appointment()

                        //Set generic data
                        if (!isException) {
                            // An exception receives the series uuid only when the series invite
                            // comes earlier in "inv"; an exception listed first keeps a null
                            // parentID.
                            parentUuid = uuid //Save the reference
                        }
                        appointment.uuid = uuid
                        appointment.iCalID = iCalID
                        appointment.zimbraID = zimbraID
                        appointment.folderID = folderID
                        appointment.revisionNumber = revisionNumber
                        if (commaSeparatedTagNames.isNotEmpty()) {
                            appointment.setCommaSeparatedTagNames(commaSeparatedTagNames)
                        }
                        if (flags.isNotEmpty()) {
                            appointment.flags = flags
                        }
                        // A single invite without "comp" makes the whole item return null, so none
                        // of its instances are stored.
                        val invite: Invite = this.parseInviteJSONObject(inviteObject, appointment.uuid) ?: return null
                        appointment.setInvite(invite)
                        if (inviteObject.has("comp")) {
                            val compArray = inviteObject.getJSONArray("comp")
                            if (compArray.length() > 0) {
                                val compObject = compArray[0] as JSONObject
                                // The exception's own date is turned into a day code and added to
                                // the list that ends up on the series.
                                if (isException && compObject.has("ridZ")) {
                                    appointment.parentID = parentUuid
                                    val dateTS = ICSParser().parseDateTimeValue(compObject.getString("ridZ"))
                                    repetitionExceptionList.add(Formatter.getDayCodeFromTS(dateTS))
                                }
                                if (compObject.has("recur")) {
                                    val recurrenceArray = compObject.getJSONArray("recur")
                                    // Excluded dates are read only when the invite's start is
                                    // known.
                                    if (recurrenceArray.length() > 0 && appointment.getInvite().startTS > 0) {
                                        val recurrence = recurrenceArray[0] as JSONObject
                                        repetitionExceptionList.addAll(parseRecurrenceException(recurrence))
                                    }
                                }
                            }
                        }
                        // The last series invite seen replaces any earlier one as the parent. If
                        // there is none, the parent stays a blank Appointment.
                        if (isException) {
                            appointments.add(appointment)
                        } else {
                            parent = appointment //Save the reference
                        }
                    }
                }
            }

            //Now we add the repetition exception to the parent
            parent.repetitionExceptions.addAll(repetitionExceptionList)

            //Now let's add the parent appointment
            appointments.add(parent)


            //Let's now parse all the status changes
            if (data.has("replies")) {
                // Each reply sets the participation status of the first user with the same email,
                // searching every instance's invite users. Exceptions come first in the list, so
                // when an attendee appears in several instances, only the earliest exception's
                // copy is updated. Replies for unknown addresses are ignored.
                val repliesArray = data.getJSONArray("replies")
                val jsonArray = repliesArray.length()
                for (counter in 0 until jsonArray) {
                    val repliesObject = repliesArray[counter] as JSONObject
                    if (repliesObject.has("reply")) {
                        val repliesActualArray = repliesObject.getJSONArray("reply")
                        val actualArrayLength = repliesActualArray.length()
                        for (replyCounter in 0 until actualArrayLength) {
                            val replyObject = repliesActualArray[replyCounter] as JSONObject
                            // Both "at" and "ptst" are required; getString throws JSONException
                            // when either is missing, which aborts the whole parse.
                            val address = replyObject.getString("at")
                            val participationStatusString = replyObject.getString("ptst")
                            val usersList = ArrayList<AppointmentUser>()
                            for (appointment in appointments) {
                                usersList.addAll(appointment.getInvite().users)
                            }
                            val appointmentUser = usersList.firstOrNull { user -> user.email == address }
                            appointmentUser?.setParticipationStatus(
                                (Enums.AppointmentParticipationStatus.getStatusByZimbraValue(participationStatusString)))
                        }
                    }
                }
            }
            return appointments
        }
        // Returned when "uid", "id" or "l" is missing.
        return null
    }

    /**
     * Only the first "comp" entry is read. Returns null without "comp", which the FULL appointment
     * parser turns into skipping the whole item. objectId becomes the owner id of the invite's
     * multiparts.
     */
    private fun parseInviteJSONObject(inviteJSONObject: JSONObject, objectId: String): Invite? {
        if (!inviteJSONObject.has("comp")) {
            return null
        }
        val invite = Invite()
        val jsonArray = inviteJSONObject.getJSONArray("comp")
        // An empty "comp" array still yields an Invite with all defaults; only the multiparts
        // below may fill it.
        if (jsonArray.length() > 0) {
            val compObject = jsonArray[0] as JSONObject
            if (compObject.has("uid")) {
                val id = compObject.getString("uid")
                invite.id = id
            }
            if (compObject.has("ridZ")) {
                invite.recurrenceId = compObject.getString("ridZ")
            }
            if (compObject.has("ex")) {
                invite.isException = compObject.getBoolean("ex")
            }
            if (compObject.has("method")) {
                val method = compObject.getString("method")
                invite.method = Invite.Method.fromZimbraValue(method)
            }
            if (compObject.has("apptId")) {
                val apptId = compObject.getString("apptId")
                invite.appointmentID = apptId
            }
            if (compObject.has("rsvp")) {
                invite.replyIsRequired = compObject.getBoolean("rsvp")
            }
            if (compObject.has("name")) {
                invite.title = compObject.getString("name")
            }
            if (compObject.has("loc")) {
                invite.location = compObject.getString("loc")
            }
            if (compObject.has("changes")) {
                invite.commaSeparatedChanges = compObject.getString("changes")
            }
            if (compObject.has("alarm")) {
                val alarmArray = compObject.getJSONArray("alarm")
                val alarmArrayLength = alarmArray.length()
                for (counter in 0 until alarmArrayLength) {
                    val alarmObject = alarmArray[counter] as JSONObject
                    // Each alarm overwrites the earlier result, so the last alarm decides both the
                    // reminder type and the minutes. For example, a MAIL alarm followed by any
                    // other action leaves NOTIFICATION.
                    val action = alarmObject.optString("action", "")
                    //We just want to know if it's mail or something else, it's a subset
                    //of the remaining
                    invite.reminderType = if (action == Enums.AppointmentReminderTypes.MAIL.zimbraValue) Enums.AppointmentReminderTypes.MAIL.ordinal else Enums.AppointmentReminderTypes.NOTIFICATION.ordinal
                    // The type is stored as an enum ordinal, so reordering
                    // AppointmentReminderTypes would change the meaning of reminders already
                    // stored.
                    if (alarmObject.has("trigger")) {
                        val triggerArray = alarmObject.getJSONArray("trigger")
                        val triggerArrayLength = triggerArray.length()
                        for (triggerCounter in 0 until triggerArrayLength) {
                            val triggerObject = triggerArray[triggerCounter] as JSONObject
                            if (triggerObject.has("rel")) {
                                val relArray = triggerObject.getJSONArray("rel")
                                val triggerRelayArrayLength = relArray.length()
                                for (relCounter in 0 until triggerRelayArrayLength) {
                                    val relObject = relArray[relCounter] as JSONObject
                                    // A relative trigger without "m" counts as 5 minutes, and the
                                    // last "rel" entry wins.
                                    invite.reminderMinutes = relObject.optInt("m", 5)
                                }
                            }
                        }
                    }
                }
            }

            //Status
            if (compObject.has("status")) {
                invite.status = compObject.getString("status")
            }

            //Class
            if (compObject.has("class")) {
                val zimbraValue = compObject.getString("class")
                invite.visibility = Enums.AppointmentVisibilityTypesList.getEnumFromZimbraValue(zimbraValue)
            }

            //Free busy status
            if (compObject.has("fb")) {
                val zimbraValue = compObject.getString("fb")
                invite.freeBusyStatus = Enums.AppointmentFreeBusyList.getEnumFromZimbraValue(zimbraValue)
            }

            //Description
            if (compObject.has("desc")) {
                val descriptionArray = compObject.getJSONArray("desc")
                if (descriptionArray.length() > 0) {
                    invite.appointmentDescription = (descriptionArray[0] as JSONObject).getString("_content")
                }
            }

            //HTML Description
            if (compObject.has("descHtml")) {
                val descriptionArray = compObject.getJSONArray("descHtml")
                if (descriptionArray.length() > 0) {
                    invite.appointmentDescriptionHTML = (descriptionArray[0] as JSONObject).getString("_content")
                }
            }

            //Time zone and start date
            if (compObject.has("s")) {
                // When several start entries exist, the last one sets the time zone, the all-day
                // flag and startTS.
                val sArray = compObject.getJSONArray("s")
                val sArrayLength = sArray.length()
                for (counter in 0 until sArrayLength) {
                    val sObject = sArray[counter] as JSONObject
                    if (sObject.has("tz")) {
                        invite.timeZone = sObject.getString("tz")
                    }
                    // A start without a "u" epoch is treated as all-day, and its "d" date string
                    // is parsed by ICSParser instead. The end is read below in the same mode, so
                    // this check must come before it.
                    invite.isAllDay = !sObject.has("u")
                    if (invite.isAllDay == true) {
                        val dateTS = ICSParser().parseDateTimeValue(sObject.getString("d"))
                        invite.startTS = (dateTS)
                    } else {
                        val startTS = sObject.getLong("u") / 1000 //Convert to sec
                        invite.startTS = (startTS)
                    }
                }
            }

            //End date
            if (compObject.has("e")) {
                val eArray = compObject.getJSONArray("e")
                val eArrayLength = eArray.length()
                for (counter in 0 until eArrayLength) {
                    val eObject = eArray[counter] as JSONObject
                    if (invite.isAllDay == true) {
                        val dateTS = ICSParser().parseDateTimeValue(eObject.getString("d"))
                        invite.endTS = (dateTS)
                    } else {
                        // Timed ends need "u"; getLong throws JSONException without it.
                        // Milliseconds are divided down to seconds.
                        val endTS = eObject.getLong("u") / 1000 //Convert to sec
                        invite.endTS = (endTS)
                    }
                }
            }
            if (compObject.has("at")) {
                val attendeesArray = compObject.getJSONArray("at")
                val attendeesArrayLength = attendeesArray.length()
                for (counter in 0 until attendeesArrayLength) {
                    val attendeesActualObject = attendeesArray[counter] as JSONObject
                    if (attendeesActualObject.has("a")) {
                        val appointmentUser = AppointmentUser()
                        appointmentUser.email = attendeesActualObject.getString("a")
                        appointmentUser.isOrganizer = (false)
                        if (attendeesActualObject.has("d")) {
                            appointmentUser.name = (attendeesActualObject.getString("d"))
                        }
                        if (attendeesActualObject.has("role")) {
                            val role = attendeesActualObject.getString("role")
                            appointmentUser.setRole(Enums.AppointmentUserRole.getRoleByZimbraValue(role))
                        }
                        if (attendeesActualObject.has("ptst")) {
                            val participationStatus = attendeesActualObject.getString("ptst")
                            appointmentUser.setParticipationStatus(
                                (Enums.AppointmentParticipationStatus.getStatusByZimbraValue(participationStatus)))
                        }
                        if (attendeesActualObject.has("cutype")) {
                            val type = attendeesActualObject.getString("cutype")
                            appointmentUser.setType(AppointmentUser.AttendeeType.getTypeByZimbraValue(type))
                        }
                        invite.users.add(appointmentUser)
                    }
                }
            }

            //Organizer
            if (compObject.has("or")) {
                val organizerJSONObject = compObject.getJSONObject("or")
                if (organizerJSONObject.has("a")) {
                    val user = AppointmentUser()
                    user.email = (organizerJSONObject.getString("a"))
                    user.isOrganizer = (true)
                    if (organizerJSONObject.has("d")) {
                        user.name = (organizerJSONObject.getString("d"))
                    }
                    invite.users.add(user)
                }
            }

            //Last update
            if (compObject.has("d")) {
                invite.lastUpdated = (compObject.getLong("d"))
            }

            //Sequence
            if (compObject.has("seq")) {
                invite.sequence = (compObject.getInt("seq"))
            }

            //Privileges
            if (compObject.has("isOrg")) {
                invite.hasOrganizerPrivileges = (compObject.getBoolean("isOrg"))
            }

            //Recurrency rule
            if (compObject.has("recur")) {
                val addJSONOArray = compObject.getJSONArray("recur")
                if (addJSONOArray.length() > 0) {
                    // Recurrence is parsed only once a start time is known, because
                    // parseAppointmentRepetition works out the interval from it.
                    if (invite.startTS > 0) {
                        val recurrenceRepeat = addJSONOArray[0] as JSONObject
                        if (recurrenceRepeat.has("add")) {
                            val repetitionsArray = recurrenceRepeat.getJSONArray("add")
                            // A null repetition, caused by a missing or empty "rule", leaves the
                            // invite's repeat fields unchanged.
                            val appointmentRepetition = parseAppointmentRepetition(repetitionsArray, invite.startTS)
                            if (appointmentRepetition != null) {
                                invite.repeatRule = (appointmentRepetition.repeatRule)
                                invite.repeatInterval = (appointmentRepetition.repeatInterval)
                                invite.repeatLimit = (appointmentRepetition.repeatLimit)
                            }
                        }
                    }
                }
            }

            //Carbonio meta data
            if (compObject.has("xprop")) {
                val propertiesJSONArray = compObject.getJSONArray("xprop")
                invite.metaDataList = parseCarbonioMetaData(propertiesJSONArray)
            }
        }
        // Existing parts are cleared first. If parseMultipartJSONObject returns null because some
        // part lacked "part", the invite ends up with no multiparts rather than a partial list.
        if (inviteJSONObject.has("mp")) {
            val partsArray = inviteJSONObject.getJSONArray("mp")
            val parts = parseMultipartJSONObject(partsArray, objectId)
            invite.multiparts.clear()
            if (!(parts == null || parts.isEmpty())) {
                invite.multiparts.addAll(parts)
            }
        }
        return invite
    }

    private fun parseAppointmentRepetition(
        addJSONOArray: JSONArray,
        startDate: Long
    ): AppointmentRepetition? {
        // Builds an ICS-style rule string from the first "add" entry's first "rule" and passes it
        // to ICSParser together with the start. Each present component adds a "KEY=value;" piece
        // in a fixed order. For example, count 10 and interval 2 give
        // "FREQ=<f>;COUNT=10;INTERVAL=2", with the trailing ';' removed.
        if (addJSONOArray.length() > 0) {
            val addJSONObject = addJSONOArray[0] as JSONObject
            if (addJSONObject.has("rule")) {
                val ruleObject = addJSONObject.getJSONArray("rule")
                if (ruleObject.length() > 0) {
                    var rule = ""
                    val ruleJSONObject = ruleObject[0] as JSONObject

                    //FREQ
                    if (ruleJSONObject.has("freq")) {
                        val frequency =
                            ZimbraRepetitionFrequencies.values()
                                .firstOrNull { it.zimbraValue == ruleJSONObject.getString("freq") }
                        // A frequency unknown to ZimbraRepetitionFrequencies, or one without an
                        // icsValue, adds no FREQ part rather than failing.
                        rule += frequency?.icsValue?.let { "FREQ=$it;" } ?: ""
                    }

                    //UNTIL
                    if (ruleJSONObject.has("until")) {
                        val untilObject = ruleJSONObject.getJSONArray("until")
                        if (untilObject.length() > 0) {
                            val untilJSONObject = untilObject[0] as JSONObject
                            if (untilJSONObject.has("d")) {
                                rule += "UNTIL=${untilJSONObject.getString("d")};"
                            }
                        }
                    }

                    //COUNT
                    if (ruleJSONObject.has("count")) {
                        val countObject = ruleJSONObject.getJSONArray("count")
                        if (countObject.length() > 0) {
                            val countJSONObject = countObject[0] as JSONObject
                            if (countJSONObject.has("num")) {
                                rule += "COUNT=${countJSONObject.getInt("num")};"
                            }
                        }
                    }

                    //INTERVAL
                    if (ruleJSONObject.has("interval")) {
                        val intervalObject = ruleJSONObject.getJSONArray("interval")
                        if (intervalObject.length() > 0) {
                            val intervalJSONObject = intervalObject[0] as JSONObject
                            if (intervalJSONObject.has("ival")) {
                                rule += "INTERVAL=${intervalJSONObject.getInt("ival")};"
                            }
                        }
                    }

                    //BYMONTH
                    if (ruleJSONObject.has("bymonth")) {
                        val byMonthObject = ruleJSONObject.getJSONArray("bymonth")
                        if (byMonthObject.length() > 0) {
                            val byMonthJSONObject = byMonthObject[0] as JSONObject
                            if (byMonthJSONObject.has("molist")) {
                                rule += "BYMONTH=${byMonthJSONObject.getString("molist")};"
                            }
                        }
                    }

                    //BYDAY
                    if (ruleJSONObject.has("byday")) {
                        val byWeekDayArray = ruleJSONObject.getJSONArray("byday")
                        if (byWeekDayArray.length() > 0) {
                            val byWeekDayJSONObject = byWeekDayArray[0] as JSONObject
                            if (byWeekDayJSONObject.has("wkday")) {
                                val weekDayArray = byWeekDayJSONObject.getJSONArray("wkday")

                                var byDayString = ""

                                // Each weekday adds its optional ordinal followed directly by the
                                // day code and a comma. For example, [{ordwk:-1, day:FR},
                                // {day:MO}] becomes "-1FR,MO" once the last comma is removed.
                                for (i in 0 until weekDayArray.length()) {
                                    val weekDayJSONObject = weekDayArray[i] as JSONObject
                                    if (weekDayJSONObject.has("ordwk")) {
                                        byDayString += weekDayJSONObject.getInt("ordwk")
                                    }
                                    if (weekDayJSONObject.has("day")) {
                                        byDayString += "${weekDayJSONObject.getString("day")},"
                                    }
                                }

                                byDayString = byDayString.removeSuffix(",")
                                rule += "BYDAY=${byDayString};"
                            }
                        }
                    }

                    // Only the last separator is removed, so every component keeps the ';' that
                    // separates it from the next.
                    rule = rule.removeSuffix(";")

                    return ICSParser().parseRepeatInterval(repeatRule = rule, startDate = startDate)
                }
            }
        }
        // Returned when there is no "add" entry, no "rule", or an empty "rule" array.
        return null
    }

    /**
     * Collects every excluded date found under exclude → dates → dtval → s → d and returns each as
     * a day code. Levels that are missing are skipped, so a rule without exclusions gives an empty
     * list.
     */
    private fun parseRecurrenceException(recurrence: JSONObject): ArrayList<String> {
        val digest = arrayListOf<String>()

        if (recurrence.has("exclude")) {
            val excludeArray = recurrence.getJSONArray("exclude")

            for (i in 0 until excludeArray.length()) {
                val excludeJSONObject = excludeArray[i] as JSONObject

                if (excludeJSONObject.has("dates")) {

                    val datesArray = excludeJSONObject.getJSONArray("dates")

                    for (j in 0 until datesArray.length()) {
                        val datesJSONObject = datesArray[j] as JSONObject

                        if (datesJSONObject.has("dtval")) {

                            val dtvalArray = datesJSONObject.getJSONArray("dtval")

                            for (k in 0 until dtvalArray.length()) {

                                val dtvalJSONObject = dtvalArray[k] as JSONObject

                                if (dtvalJSONObject.has("s")) {

                                    val sArray = dtvalJSONObject.getJSONArray("s")

                                    for (l in 0 until sArray.length()) {

                                        val sJSONObject = sArray[l] as JSONObject

                                        if (sJSONObject.has("d")) {

                                            val date = ICSParser().parseDateTimeValue(
                                                sJSONObject.getString("d")
                                            )
                                            digest.add(Formatter.getDayCodeFromTS(date))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return digest
    }

    /**
     * Passes no conversation id, so every mail keeps the "cid" from its own JSON. The parsed list
     * is returned after the write so callers can announce each mail.
     */
    fun createOrUpdateMails(data: JSONArray, updateItemType: UpdateItemType = UpdateItemType.FULL): ArrayList<Mail> {
        val mails = getMails(data, null)
        RealmManager.createOrUpdateMails(mails, updateItemType)
        return mails
    }

    /**
     * Elements without "id" are dropped. A non-empty conversationID overrides each mail's own
     * "cid".
     */
    private fun getMails(data: JSONArray, conversationID: String?): ArrayList<Mail> {

        val mails = ArrayList<Mail>()

        for (i in 0 until data.length()) {
            parseMailJSONObject(data.get(i) as JSONObject, conversationID)?.let {
                mails.add(
                    it
                )
            }
        }

        return mails
    }

    private fun parseMailJSONObject(data: JSONObject, conversationID: String?): Mail? {

        if (!data.has("id"))
            return null

        val id = data.getString("id")
        // The optional "part" goes into setId together with the id, so a message part gets an
        // identity distinct from its parent message.
        val part = if (data.has("part")) data.getString("part") else null

        val mail = Mail()
        mail.setId(id, part)

        if (conversationID.isNullOrEmpty()) {
            if (data.has("cid")) {
                mail.conversationID = data.getString("cid")
            }
        } else {
            mail.conversationID = conversationID
        }

        if (data.has("sd")) {
            mail.date = data.getLong("sd")
        }

        if (data.has("su")) {
            mail.subject = data.getString("su")
        }

        if (data.has("fr")) {
            mail.summary = data.getString("fr")
        }

        if (data.has("f")) {
            mail.flags = data.getString("f")
        }

        // "d" is read after "sd", so when both are present "d" decides the stored date.
        if (data.has("d")) {
            mail.date = data.getLong("d")
        }

        if (data.has("l")) {
            mail.folderID = data.getString("l")
        }

        if (data.has("tn")) {
            mail.tags = data.getString("tn")
        }

        if (data.has("origid")) {
            mail.origId = data.getString("origid")
        }

        if (data.has("idnt")) {
            mail.temporaryId = data.getString("idnt")
        }

        // The value may arrive as a string or as a long. A number that org.json parsed as Integer
        // or Double matches neither branch and is ignored, and a non-numeric string throws
        // NumberFormatException.
        if (data.has("autoSendTime")) {
            data["autoSendTime"].let {
                if (it is String)
                    mail.autoSendTime = it.toLong()
                if (it is Long)
                    mail.autoSendTime = it
            }
        }

        if (data.has("inv")) {
            val invitesArray = data.getJSONArray("inv")
            for (i in 0 until invitesArray.length()) {
                // Every invite overwrites the previous one, so only the last entry of "inv" is
                // kept on the mail.
                val invite = parseInviteJSONObject(invitesArray[i] as JSONObject, mail.uuid)
                mail.invite = invite
            }
        }

        // Mark the draft as existing on the server
        mail.draftExistsInServer = true
        // Any local draft status is cleared, because this object came from the server.
        mail.draftStatus = null

        // Set Multiparts
        if (data.has("mp")) {
            // Parts are replaced, not merged. If any part lacks "part", the parser returns null
            // and the mail is left with no parts.
            val multipartsArray = data.getJSONArray("mp")
            val multiparts = parseMultipartJSONObject(multipartsArray, mail.uuid)
            mail.multiparts.clear()
            if (!multiparts.isNullOrEmpty()) {
                mail.multiparts.addAll(multiparts)
            }
        }

        if (data.has("e")) {
            val relationshipsArray = data.getJSONArray("e")
            val relationships = ArrayList<UserMailConversationRelationship>()
            for (i in 0 until relationshipsArray.length()) {
                val relationship =
                    parseUserMailConversationRelationshipJSONObject(
                        relationshipsArray[i] as JSONObject,
                        id,
                        true
                    )
                if (relationship != null) {
                    // Multiple relationships could be found for the same mail so we need to merge them if
                    // the identify is the same for any relationship already found
                    val previousRelationship =
                        relationships.firstOrNull { it.getIdentify() == relationship.getIdentify() }
                    if (previousRelationship != null) {
                        previousRelationship.addAllRelationshipTypes(relationship.getRelationshipTypeList())
                    } else {
                        relationships.add(relationship)
                    }
                }
            }

            // The merged relationships are appended to the new Mail, whose list starts empty.
            mail.relationships.addAll(relationships)
        }

        if (data.has("shr")) {
            val shareNotificationsArray = data.getJSONArray("shr")
            val shareNotifications = ArrayList<Share>()

            for (i in 0 until shareNotificationsArray.length()) {
                val mountPointJSONObject = shareNotificationsArray[i] as JSONObject

                // Each share notification carries an XML document in "content", which
                // parseShare(String) reads; entries without it are skipped.
                if (mountPointJSONObject.has("content")) {
                    val shareString = mountPointJSONObject.getString("content")
                    shareNotifications.add(parseShare(shareString))
                }
            }

            mail.shares.addAll(shareNotifications)
        }

        return mail
    }

    /**
     * Flattens a nested part tree into one list, parent before its children. A part is kept only
     * if it has content, a file name or a content id, although its children are still visited. Any
     * part at any depth without "part" makes the whole call return null.
     */
    private fun parseMultipartJSONObject(dataArray: JSONArray, objectID: String): ArrayList<Multipart>? {
        val multiparts = ArrayList<Multipart>()
        for (i in 0 until dataArray.length()) {
            val dataObject = dataArray[i] as JSONObject

            val multipart = Multipart()
            multipart.objectID = objectID

            if (!dataObject.has("part")) {
                Timber.e("TAG", "Cannot create multipart without PART")
                return null
            }

            if (dataObject.has("part"))
                multipart.part = dataObject.getString("part")


            if (dataObject.has("filename"))
                multipart.fileName = dataObject.getString("filename")

            if (dataObject.has("ct"))
                multipart.contentType = dataObject.getString("ct")

            if (dataObject.has("s"))
                multipart.size = dataObject.getLong("s")

            if (dataObject.has("content"))
                multipart.content = dataObject.getString("content")

            if (dataObject.has("cd"))
                multipart.contentDisposition = dataObject.getString("cd")

            if (dataObject.has("body"))
                multipart.body = dataObject.getBoolean("body")

            if (dataObject.has("ci")) {
                val contentId = dataObject.getString("ci")
                // Angle brackets around the content id are removed; for example, "<img1>" becomes
                // "img1", and an id without brackets is kept as it is.
                multipart.contentId = contentId.substringAfter("<").substringBeforeLast('>')
            }

            multipart.isSaved = true
            multipart.uploadStatus = Enums.UploadStatus.COMPLETED.identifier
            when {
                !multipart.content.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                !multipart.fileName.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                !multipart.contentId.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                else -> {
                }
            }

            // Children of EML parts are not flattened here, so an attached message stays one part.
            if (dataObject.has("mp") && !multipart.isEML) {
                val mps = dataObject.getJSONArray("mp")

                val moreMultipart = parseMultipartJSONObject(mps, objectID)

                // A null from any subtree throws away the parts already collected and returns
                // null.
                if (moreMultipart == null)
                    return null
                else
                    multiparts.addAll(moreMultipart)
            }

        }
        return multiparts
    }

    fun createOrUpdateContacts(data: JSONArray, updateItemType: UpdateItemType = UpdateItemType.FULL): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()

        for (i in 0 until data.length()) {
            // Elements without "id" are dropped. The rest are upserted in one call at the caller's
            // detail level and returned.
            parseContactJSONObject(data[i] as JSONObject)?.let { contacts.add(it) }
        }

        RealmManager.createOrUpdateContacts(contacts, updateItemType)

        return contacts
    }

    private fun parseContactJSONObject(data: JSONObject): Contact? {
        //Verify the expected attributes.
        if (data.has("id")) {
            val addressesL = arrayListOf<ContactAddress>()
            val additionalDataL = arrayListOf<ContactAdditionalData>()

            // The server "id" becomes the contact's uuid. status is set to SYNCED only when
            // "_attrs" is present, so index-level entries without attributes keep the model's
            // default status.
            val c = Contact()
            c.uuid = data.getString("id")
            if (data.has("fileAsStr")) c.title = data.getString("fileAsStr")
            if (data.has("l")) c.folderID = data.getString("l")
            if (data.has("tn")) c.tags = data.getString("tn")
            if (data.has("d")) c.lastDateUpdated = data.getLong("d")

            //_attrs
            if (data.has("_attrs")) {
                // Known keys fill named fields. Keys naming an address part go to addresses
                // grouped by type and number, and every other key becomes additional data with an
                // inferred type.
                val attrs = data.getJSONObject("_attrs")
                for (key in attrs.keys()) {
                    when (key) {
                        "namePrefix" -> {
                            c.prefixName = attrs.getString("namePrefix")
                        }
                        "firstName" -> {
                            c.firstName = attrs.getString("firstName")
                        }
                        "middleName" -> {
                            c.secondName = attrs.getString("middleName")
                        }
                        "maidenName" -> {
                            c.maidenName = attrs.getString("maidenName")
                        }
                        "lastName" -> {
                            c.lastName = attrs.getString("lastName")
                        }
                        "nameSuffix" -> {
                            c.suffixName = attrs.getString("nameSuffix")
                        }
                        "nickname" -> {
                            c.nickname = attrs.getString("nickname")
                        }
                        "fullName" -> {
                            c.fullName = attrs.getString("fullName")
                        }
                        "jobTitle" -> {
                            c.job = attrs.getString("jobTitle")
                        }
                        "department" -> {
                            c.department = attrs.getString("department")
                        }
                        "company" -> {
                            c.company = attrs.getString("company")
                        }
                        "notes" -> {
                            c.note = attrs.getString("notes")
                        }
                        "type" -> {
                            // Only the exact value "group" marks a group; any other value makes
                            // isGroup false.
                            c.isGroup = (attrs.getString("type") == "group")
                        }
                        "fileAs" -> {
                            c.saveAs = attrs.getString("fileAs")
                        }
                        "image" -> {
                            try {
                                // An image attribute that is not an object with "filename" is
                                // ignored, leaving profilePicURL unchanged.
                                c.profilePicURL = attrs.getJSONObject("image").getString("filename")
                            } catch (_: Exception) {
                            }
                        }
                        else -> {
                            if (key.toString().contains("Street") || key.toString().contains("City") || key.toString().contains("State") || key.toString().contains("PostalCode") || key.toString().contains("Country")) {
                                // The first matching part word decides which single field this key
                                // fills; each key yields one partial address that is merged below.
                                val address = ContactAddress()
                                if (key.toString().contains("Street")) {
                                    address.street = attrs.getString(key.toString())
                                } else if (key.toString().contains("City")) {
                                    address.city = attrs.getString(key.toString())
                                } else if (key.toString().contains("State")) {
                                    address.state = attrs.getString(key.toString())
                                } else if (key.toString().contains("PostalCode")) {
                                    address.postalCode = attrs.getString(key.toString())
                                } else if (key.toString().contains("Country")) {
                                    address.country = attrs.getString(key.toString())
                                }

                                //Find the specific type.
                                address.specificType = if (key.toString().contains(Enums.ContactAddressType.HOME.value)) {
                                    Enums.ContactAddressType.HOME.value
                                } else if (key.toString().contains(Enums.ContactAddressType.WORK.value)) {
                                    Enums.ContactAddressType.WORK.value
                                } else {
                                    Enums.ContactAddressType.OTHER.value
                                }
                                // The index joins every digit in the key, so "workStreet2" gives 2
                                // and "x1y2" gives 12. A key without digits gets null, which
                                // groups all its unnumbered parts together.
                                address.index = key.toString().mapNotNull { it.toString().toIntOrNull() }.joinToString("").toIntOrNull()

                                //Check if exist an address already with the same index.
                                val existAddress = addressesL.firstOrNull { ca ->
                                    ca.specificType == address.specificType && ca.index == address.index
                                }
                                // Keys with the same specific type and index describe one address,
                                // so a later part is merged into the earlier entry instead of
                                // adding another.
                                if (existAddress != null) {
                                    addressesL[addressesL.indexOf(existAddress)] = existAddress.mergeAddress(address)
                                } else {
                                    addressesL.add(address)
                                }
                            } else {
                                //Save as additional data.
                                val additionalData = ContactAdditionalData()
                                additionalData.fieldName = key.toString()
                                additionalData.value = attrs.getString(key.toString())
                                // Uses the same digit rule as addresses: every digit in the key,
                                // joined, or null when there are none.
                                additionalData.index = key.toString().mapNotNull { it.toString().toIntOrNull() }.joinToString("").toIntOrNull()

                                //Find the data type.
                                additionalData.type = if (additionalData.fieldName.contains("email")) {
                                    Enums.ContactAdditionalDataType.EMAIL.value
                                } else if (additionalData.fieldName.contains("imAddress")) {
                                    Enums.ContactAdditionalDataType.IM.value
                                } else if (additionalData.fieldName.contains("URL")) {
                                    Enums.ContactAdditionalDataType.URL.value
                                } else if (additionalData.fieldName.contains("Phone")) {
                                    Enums.ContactAdditionalDataType.PHONE.value
                                } else {
                                    // Tested in order, and the first match wins: email, imAddress,
                                    // URL, Phone, then a date check. SimpleDateFormat.parse
                                    // ignores text after a leading yyyy-MM-dd match, so any value
                                    // that starts with one is typed as a date.
                                    var isDate = false
                                    try {
                                        SimpleDateFormat("yyyy-MM-dd").parse(additionalData.value)
                                        isDate = true
                                    } catch (_: Exception) {
                                    }
                                    if (isDate) {
                                        Enums.ContactAdditionalDataType.DATE.value
                                    } else {
                                        Enums.ContactAdditionalDataType.OTHER.value
                                    }
                                }

                                //Find the specific data type.
                                additionalData.specificType = if (additionalData.type == Enums.ContactAdditionalDataType.EMAIL.value) {
                                    ""
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.MOBILE.value)) {
                                    // Emails get no specific type. Phone and fax kinds are then
                                    // matched by field name, IM services by the value's text, then
                                    // birthday, anniversary, home and work. Anything left is
                                    // CUSTOM, and the first match wins, so the order of these
                                    // checks matters.
                                    Enums.ContactPhoneType.MOBILE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.WORK_PHONE.value)) {
                                    Enums.ContactPhoneType.WORK_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.WORK_FAX.value)) {
                                    Enums.ContactPhoneType.WORK_FAX.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.COMPANY.value)) {
                                    Enums.ContactPhoneType.COMPANY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.HOME_PHONE.value)) {
                                    Enums.ContactPhoneType.HOME_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.HOME_FAX.value)) {
                                    Enums.ContactPhoneType.HOME_FAX.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.PAGER.value)) {
                                    Enums.ContactPhoneType.PAGER.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.CALLBACK.value)) {
                                    Enums.ContactPhoneType.CALLBACK.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.ASSISTANT.value)) {
                                    Enums.ContactPhoneType.ASSISTANT.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.CAR.value)) {
                                    Enums.ContactPhoneType.CAR.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.OTHER_PHONE.value)) {
                                    Enums.ContactPhoneType.OTHER_PHONE.value
                                } else if (additionalData.fieldName.contains(Enums.ContactPhoneType.OTHER_FAX.value)) {
                                    Enums.ContactPhoneType.OTHER_FAX.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.XMPP.value)) {
                                    // IM services are recognised from the address value rather
                                    // than the field name, since the field name only says
                                    // "imAddress".
                                    Enums.ContactIMType.XMPP.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.YAHOO.value)) {
                                    Enums.ContactIMType.YAHOO.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.AOL.value)) {
                                    Enums.ContactIMType.AOL.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.MNS.value)) {
                                    Enums.ContactIMType.MNS.value
                                } else if (additionalData.type == Enums.ContactAdditionalDataType.IM.value && additionalData.value.contains(Enums.ContactIMType.OTHER.value)) {
                                    Enums.ContactIMType.OTHER.value
                                } else if (additionalData.fieldName.contains(Enums.ContactOtherType.BIRTHDAY.value)) {
                                    Enums.ContactOtherType.BIRTHDAY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactOtherType.ANNIVERSARY.value)) {
                                    Enums.ContactOtherType.ANNIVERSARY.value
                                } else if (additionalData.fieldName.contains(Enums.ContactAddressType.HOME.value)) {
                                    Enums.ContactAddressType.HOME.value
                                } else if (additionalData.fieldName.contains(Enums.ContactAddressType.WORK.value)) {
                                    Enums.ContactAddressType.WORK.value
                                } else {
                                    Enums.ContactOtherType.CUSTOM.value
                                }

                                // Every non-address attribute is kept, even empty ones, so unknown
                                // fields survive a later write.
                                additionalDataL.add(additionalData)
                            }
                        }
                    }
                }

                // Lists are replaced only when something was parsed, so a contact with no address
                // keys keeps whatever the new model holds by default.
                if (addressesL.isNotEmpty()) {
                    c.addressList.clear()
                    c.addressList.addAll(addressesL)
                }
                if (additionalDataL.isNotEmpty()) {
                    c.additionalData.clear()
                    c.additionalData.addAll(additionalDataL)
                }
                c.status = Enums.ContactStatus.SYNCED.identifier
            } //Else: Contact with fewer data.

            //Group members.
            if (data.has("m")) {
                // Members need both "type" and "value". A CONTACT member's value is a contact id;
                // every other type stores the value as an email.
                val members = data.getJSONArray("m")
                for (i in 0 until members.length()) {
                    //Verify the expected member object.
                    val memberJson = members.getJSONObject(i)
                    if (memberJson.has("type") && memberJson.has("value")) {
                        val type = memberJson.optString("type")
                        val value = memberJson.optString("value")

                        val member = ContactGroupMember()
                        member.type = ContactGroupMember.MemberType.getMemberTypeFromString(type)
                        when (member.type) {
                            ContactGroupMember.MemberType.EMAIL -> {
                                member.email = value
                            }
                            ContactGroupMember.MemberType.CONTACT -> {
                                member.zimbraId = value
                            }
                            ContactGroupMember.MemberType.GAL -> {
                                member.email = value
                            }
                            else -> {
                                member.email = value
                            }
                        }

                        //The member contacts may also be returned inside the "cn" array
                        //of the member object.
                        val nestedMembers = memberJson.optJSONArray("cn")
                        // Nested contacts are parsed recursively only to enrich the member and are
                        // not stored on their own. With several nested contacts, the last one
                        // decides the member's fields.
                        if (nestedMembers != null) {
                            for (j in 0 until nestedMembers.length()) {
                                val memberContactJson = nestedMembers.get(j) as JSONObject
                                val memberContact = parseContactJSONObject(memberContactJson)
                                if (memberContact != null) {
                                    // CONTACT members take the id, first email and full name of
                                    // the nested contact, GAL members its email and name, and
                                    // EMAIL members keep their raw value.
                                    when (member.type) {
                                        ContactGroupMember.MemberType.EMAIL -> {
                                        }
                                        ContactGroupMember.MemberType.CONTACT -> {
                                            member.zimbraId = memberContact.uuid
                                            member.email = memberContact.getFirstEmail()
                                            member.name = memberContact.getFullNameString()
                                        }
                                        ContactGroupMember.MemberType.GAL -> {
                                            member.email = memberContact.getFirstEmail()
                                            member.name = memberContact.getFullNameString()
                                        }
                                        else -> {

                                        }
                                    }
                                }
                            }
                        }

                        c.members.add(member)
                    }
                }
            }

            return c
        } else {
            return null
        }
    }




    private fun parseAutoCompleteItemJSONObject(data: JSONObject): AutoCompleteItem {
        // The email is the text between the last "<" and the last ">"; for example, "Ann
        // <ann@host>" gives "ann@host". The result is never null, so callers using ?.let always
        // add the item.
        val aci = AutoCompleteItem()

        //Email object.
        aci.email = if (data.has("email")) {
            val em = data.getString("email")
            em.substring(em.lastIndexOf("<") + 1, em.lastIndexOf(">"))
        } else {
            ""
        }

        if (data.has("id")) aci.id = data.getString("id")
        if (data.has("ranking")) aci.ranking = data.getString("ranking").toInt()
        if (data.has("first")) aci.firstName = data.getString("first")
        if (data.has("middle")) aci.secondName = data.getString("middle")
        if (data.has("last")) aci.lastName = data.getString("last")
        if (data.has("nick")) aci.nickname = data.getString("nick")
        if (data.has("full")) aci.fullName = data.getString("full")
        // "display" is read after "full", so when both are present the display name wins.
        if (data.has("display")) aci.fullName = data.getString("display")
        if (data.has("company")) aci.company = data.getString("company")
        if (data.has("isGroup")) aci.isGroup = data.getBoolean("isGroup")
        if (data.has("type")) aci.sourceType = AutoCompleteItem.SourceType.getSourceTypeFromZimbraCode(data.getString("type"))

        return aci
    }

    /**
     * Non-object elements and objects without "_attrs" are skipped; each item takes only email,
     * fullName and firstName.
     */
    fun getAutoCompleteItemsFromJSONArray(data: JSONArray): List<AutoCompleteItem> {
        val arrayList = ArrayList<AutoCompleteItem>()
        for (i in 0 until data.length()) {
            val `object` = data.get(i)
            if (`object` is JSONObject) {
                val newContact = parseAutoCompleteContactJSONObject(`object`)
                if (newContact != null) {
                    arrayList.add(newContact)
                }
            }
        }
        return arrayList
    }

    private fun parseAutoCompleteContactJSONObject(data: JSONObject): AutoCompleteItem? {
        var item: AutoCompleteItem? = null
        if (data.has("_attrs")) {
            val attrsJO = data.getJSONObject("_attrs")
            item = AutoCompleteItem()
            if (attrsJO.has("email")) {
                item.email = attrsJO.getString("email")
            }
            if (attrsJO.has("fullName")) {
                item.fullName = attrsJO.getString("fullName")
            }
            if (attrsJO.has("firstName")) {
                item.firstName = attrsJO.getString("firstName")
            }
        }
        return item
    }

    fun getAutoCompleteItemsFromJSONObject(data: JSONObject): List<AutoCompleteItem> {
        return if (data.has("cn")) {
            getAutoCompleteItemsFromJSONArray(data.getJSONArray("cn"))
        } else {
            arrayListOf()
        }
    }

    /**
     * Same shape as getAutoCompleteItemsFromJSONObject, but items also carry their resource type
     * and id, so callers can filter locations and equipment.
     */
    fun getAutoCompleteGalItemsFromJSONObject(data: JSONObject): List<AutoCompleteItem> {
        return if (data.has("cn")) {
            getAutoCompleteItemsFromJSONGalArray(data.getJSONArray("cn"))
        } else {
            arrayListOf()
        }
    }

    private fun getAutoCompleteItemsFromJSONGalArray(data: JSONArray): List<AutoCompleteItem> {
        var arrayList = ArrayList<AutoCompleteItem>()
        for (i in 0 until data.length()) {
            val `object` = data.get(i)
            if (`object` is JSONObject) {
                val newContact = parseAutoCompleteGalItemJSONObject(`object`)
                if (newContact != null) {
                    arrayList.add(newContact)
                }
            }
        }
        return arrayList
    }

    /**
     * Returns null without "_attrs". "zimbraCalResType" becomes resourceType, which
     * manageAutoCompleteGalResponse filters on, and "zimbraId" becomes the item id.
     */
    private fun parseAutoCompleteGalItemJSONObject(data: JSONObject): AutoCompleteItem? {
        var item: AutoCompleteItem? = null
        if (data.has("_attrs")) {
            val attrsJO = data.getJSONObject("_attrs")
            item = AutoCompleteItem()
            if (attrsJO.has("email")) {
                item.email = attrsJO.getString("email")
            }
            if (attrsJO.has("fullName")) {
                item.fullName = attrsJO.getString("fullName")
            }
            if (attrsJO.has("firstName")) {
                item.firstName = attrsJO.getString("firstName")
            }
            if (attrsJO.has("zimbraCalResType")) {
                item.resourceType = attrsJO.getString("zimbraCalResType")
            }
            if (attrsJO.has("zimbraId")) {
                item.id = attrsJO.getString("zimbraId")
            }
        }
        return item
    }

    fun createOrUpdateConversations(data: JSONArray,
                                    updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL): ArrayList<Conversation> {
        var conversations: ArrayList<Conversation> = ArrayList()
        var mails: ArrayList<Mail> = ArrayList()
        for (i in 0 until data.length()) {
            val conversationJO: JSONObject = data.get(i) as JSONObject
            // Each element yields its mails followed by the conversation; elements without "id"
            // give null and are skipped.
            val obs: ArrayList<RealmObject>? = parseConversationJSONObject(conversationJO)
            if (obs != null) {
                for (index in 0 until obs.size) {
                    if (obs[index] is Conversation) {
                        conversations.add(obs[index] as Conversation)
                    } else if (obs[index] is Mail) {
                        mails.add((obs[index] as Mail))
                    }
                }
            }
        }

        // Nested mails are always written at INDEX detail whatever updateItemType says, and before
        // their conversations.
        RealmManager.createOrUpdateMails(mails, Enums.UpdateItemType.INDEX)
        RealmManager.createOrUpdateConversations(conversations, updateItemType)

        return conversations
    }

    private fun getConversations(data: JSONArray): ArrayList<Conversation> {
        var conversations: ArrayList<Conversation> = ArrayList()
        var mails: ArrayList<Mail> = ArrayList()
        var relationships: ArrayList<UserMailConversationRelationship> = ArrayList()
        for (i in 0 until data.length()) {
            val conversationJO: JSONObject = data.get(i) as JSONObject
            val obs: ArrayList<RealmObject>? = parseConversationJSONObject(conversationJO)
            if (obs != null) {
                for (index in 0 until obs.size) {
                    if (obs[index] is Conversation) {
                        conversations.add(obs[index] as Conversation)
                    } else if (obs[index] is Mail) {
                        mails.add((obs[index] as Mail))
                    } else if (obs[index] is UserMailConversationRelationship) {
                        relationships.add((obs[index] as UserMailConversationRelationship))
                    }
                }
            }
        }

        return conversations
    }

    /**
     * Returns the conversation's mails followed by the conversation itself; for example, a
     * conversation with three mails gives four objects, the conversation last. The same mail
     * objects are also attached to conversation.mails, and relationships stay on the conversation
     * instead of being returned.
     */
    private fun parseConversationJSONObject(data: JSONObject): ArrayList<RealmObject>? {
        var results: ArrayList<RealmObject> = ArrayList()
        if (!data.has("id")) {
            return null
        }
        val id = data.getString("id")
        val conversation = Conversation()
        conversation.uuid = id

        if (data.has("su")) {
            conversation.subject = data.getString("su")
        }
        if (data.has("fr")) {
            conversation.summary = data.getString("fr")
        }
        if (data.has("n")) {
            conversation.mailCount = data.getInt("n")
        }
        if (data.has("u")) {
            conversation.unreadMailCount = data.getInt("u")
        }
        if (data.has("f")) {
            conversation.flags = data.getString("f")
        }
        if (data.has("d")) {
            conversation.date = data.getLong("d")
        }
        if (data.has("tn")) {
            conversation.tags = data.getString("tn")
        }


        if (data.has("m")) {
            val mailsJA = data.getJSONArray("m")
            // Passing the conversation id forces every nested mail into this conversation,
            // whatever its own "cid" says.
            val mails = getMails(mailsJA, id)
            conversation.mails.addAll(mails)
            results.addAll(mails)
        }
        results.add(conversation)


        if (data.has("e")) {
            val emailsJA = data.getJSONArray("e")
            val relationships = ArrayList<UserMailConversationRelationship>()
            for (j in 0 until emailsJA.length()) {
                val relationShipJO = emailsJA.get(j) as JSONObject
                val relationship = parseUserMailConversationRelationshipJSONObject(relationShipJO, id, false)

                if (relationship != null) {
                    // The same identity may appear more than once; merge its relationship types
                    val exists = relationships.any { it.getIdentify() == relationship.getIdentify() }
                    if (exists) {
                        val existingRelation = relationships.firstOrNull { it.getIdentify() == relationship.getIdentify() }
                        existingRelation?.addAllRelationshipTypes(relationship.getRelationshipTypeList())
                    } else {
                        relationships.add(relationship)
                    }
                }
            }
            conversation.relationships.addAll(relationships)
        }
        return results
    }

    private fun parseUserMailConversationRelationshipJSONObject(data: JSONObject, objectID: String, isMail: Boolean): UserMailConversationRelationship? {
        // Needs "a", and "t" is read with getString, which throws JSONException when the
        // relationship type is missing. isMail decides whether objectID is stored as the mail id
        // or as the conversation id, with the other left null.
        if (!data.has("a")) {
            return null
        }

        val email = data.getString("a")
        val type = data.getString("t")
        var name = ""
        if (data.has("d")) {
            name = data.getString("d")
        }
        var fullName = ""
        if (data.has("p")) {
            fullName = data.getString("p")
        }

        val relationship = UserMailConversationRelationship()
        if (isMail) {
            relationship.mailID = objectID
            relationship.conversationID = null
        } else {
            relationship.mailID = null
            relationship.conversationID = objectID
        }
        relationship.email = email
        relationship.name = name
        relationship.fullName = fullName
        if (data.has("isGroup")) {
            relationship.isGroup = data.getBoolean("isGroup")
        }
        if (!relationship.hasRelationshipType(type)) {
            relationship.addRelationshipType(type)
        }

        return if (data.has("t")) relationship else null

    }

    private fun createOrUpdateSendRightTargets(data: JSONArray): List<SendRightTarget> {
        // When the delegation capability is off, nothing is parsed or written, and the empty list
        // is passed on to parserDiscoverRightsResponse.
        if (capabilitySendDelegationUseCase.invoke(UseCase.None())) {
        var targets: ArrayList<SendRightTarget> = ArrayList()
            for (i in 0 until data.length()) {
                val conversationJO: JSONObject = data.get(i) as JSONObject
                targets.addAll((parseSendRightTargets(conversationJO)))
            }

            // Targets are upserted in one call and returned so the caller can remove targets that
            // are no longer granted.
            RealmManager.createOrUpdateSendRightTargets(targets)
            return targets
        } else {
            return emptyList()
        }
    }

    /**
     * Each email address of each target becomes its own SendRightTarget, keyed through
     * createUniqueKey from the right and the address. The target's display name "d" is shared by
     * all of its addresses, and a missing "right" gives an empty list.
     */
    private fun parseSendRightTargets(data: JSONObject): ArrayList<SendRightTarget> {
        var results: ArrayList<SendRightTarget> = ArrayList()
        if (!data.has("right")) {
            return results
        }
        val right = data.getString("right")

        if (data.has("target")) {
            val targetsJA = data.getJSONArray("target")
            for (i in 0 until targetsJA.length()) {

                val targetJO: JSONObject = targetsJA.get(i) as JSONObject
                if (targetJO.has("email")) {
                    val emailsJA = targetJO.getJSONArray("email")
                    for (j in 0 until emailsJA.length()) {

                        val emailJO: JSONObject = emailsJA.get(j) as JSONObject
                        if (emailJO.has("addr")) {
                            val target = SendRightTarget()
                            val targetEmail = emailJO.getString("addr")
                            target.createUniqueKey(right, targetEmail)
                            if (targetJO.has("d")) {
                                target.name = targetJO.getString("d")
                            }
                            results.add(target)
                        }

                    }
                }

            }
        }
        return results
    }

  /**
   * Stores the account attributes, preferences, identities and signatures
   * carried by a getInfo response.
   */
  @Throws(JSONException::class)
  private fun parserGetInfoResponse(getInfoResponse: JSONObject) {
    // Quotas, feature switches, preferences, identities and signatures are read in this order. A
    // non-numeric size attribute throws NumberFormatException, and an unmatched visibility value
    // throws NoSuchElementException; either one stops the method before the later parts are
    // stored.
    if (getInfoResponse.has("used")) {
      PreferencesManager.mailboxUsedQuota = getInfoResponse.getLong("used")
    }


    if (getInfoResponse.has("attrs")) {
      val attrs = getInfoResponse.getJSONObject("attrs")
      if (attrs.has("_attrs")) {
        val _attrs = attrs.getJSONObject("_attrs")

        if (_attrs.has("zimbraMtaMaxMessageSize")) {
          val maxMessageSizeZimbra = _attrs.getString("zimbraMtaMaxMessageSize")
          val maxMessageSize = java.lang.Long.parseLong(maxMessageSizeZimbra)
          PreferencesManager.maxMessageSize = maxMessageSize
        }

        if (_attrs.has("zimbraMailQuota")) {
          val zimbraMailQuota = _attrs.getString("zimbraMailQuota")
          val longZimbraMailQuota = java.lang.Long.parseLong(zimbraMailQuota)
          PreferencesManager.mailboxTotalQuota = longZimbraMailQuota
        }


        if (_attrs.has("zimbraFileUploadMaxSize")) {
          val zimbraFileUploadMaxSize = _attrs.getString("zimbraFileUploadMaxSize")
          val longZimbraFileUploadMaxSize = java.lang.Long.parseLong(zimbraFileUploadMaxSize)
          PreferencesManager.maxUploadSize = longZimbraFileUploadMaxSize
        }

        // optJSONArray gives null when the attribute is absent or is not an array, and in both
        // cases the stored alias set is cleared.
        val zimbraMailAlias = _attrs.optJSONArray("zimbraMailAlias")
        if (zimbraMailAlias != null) {
          val zimbraMailAliasSet = mutableSetOf<String>()
          for (i in 0 until zimbraMailAlias.length()) {
            zimbraMailAliasSet.add(zimbraMailAlias.get(i) as String)
          }
          PreferencesManager.mailAlias = zimbraMailAliasSet
        } else {
          PreferencesManager.mailAlias = setOf()
        }

        // optBoolean defaults to true, so a feature attribute the server omits counts as enabled.
        PreferencesManager.mailFeatureEnabled = _attrs.optBoolean(
            "zimbraFeatureMailEnabled",
            true
          )
        PreferencesManager.contactFeatureEnabled = _attrs.optBoolean(
            "zimbraFeatureContactsEnabled",
            true
          )

        val newCalendarEnabled = _attrs.optBoolean("zimbraFeatureCalendarEnabled", true)
        // Acts only when the flag changes. Disabling first wipes all stored calendars and the
        // calendar files and only then saves the flag, so parsers that check the flag never see a
        // disabled calendar with data still stored.
        if (PreferencesManager.calendarFeatureEnabled != newCalendarEnabled) {
          if (!newCalendarEnabled) {
            RealmManager.deleteAllCalendars()
            CalendarManager.clearCalendarFilesDirectory()
          }
          PreferencesManager.calendarFeatureEnabled = newCalendarEnabled
        }

        PreferencesManager.featureOutOfficeReplyEnabled = _attrs.optBoolean(
            "zimbraFeatureOutOfOfficeReplyEnabled",
            true
          )
        PreferencesManager.identitiesFeatureEnabled = _attrs.optBoolean(
            "zimbraFeatureIdentitiesEnabled",
            true
          )
        PreferencesManager.signaturesFeatureEnabled = _attrs.optBoolean(
            "zimbraFeatureSignaturesEnabled",
            true
          )
        PreferencesManager.mailSendLaterEnabled = _attrs.optBoolean(
            "zimbraFeatureMailSendLaterEnabled",
            true
          )

        PreferencesManager.mailPriorityEnabled = _attrs.optBoolean(
            "zimbraFeatureMailPriorityEnabled",
            true
          )

        PreferencesManager.mailFlaggingFeatureEnabled = _attrs.optBoolean("zimbraFeatureFlaggingEnabled", true)
        // When flagging is disabled, swipe gestures set to FLAG fall back to no action, so a swipe
        // cannot trigger a flag the server refuses.
        if (!PreferencesManager.mailFlaggingFeatureEnabled) {
          if (PreferencesManager.swipeLeftAction == MailConversationActionsUtils.SwipeAction.FLAG) {
            PreferencesManager.swipeLeftAction = MailConversationActionsUtils.SwipeAction.NO_ACTION
          }
          if (PreferencesManager.swipeRightAction == MailConversationActionsUtils.SwipeAction.FLAG) {
            PreferencesManager.swipeRightAction = MailConversationActionsUtils.SwipeAction.NO_ACTION
          }
        }

        if (PreferencesManager.mailConversationsEnabled != _attrs.optBoolean(
            "zimbraFeatureConversationsEnabled",
            true
          )
        ) {
          // Reached only when the setting changed. Turning conversations off also switches a
          // conversation list to the message view.
          PreferencesManager.mailConversationsEnabled = _attrs.optBoolean("zimbraFeatureConversationsEnabled", true)
          if (!PreferencesManager.mailConversationsEnabled) {
            if (PreferencesManager.mailListVisualizationType == Enums.MailListVisualizationTypes.CONVERSATION) {
              PreferencesManager.mailListVisualizationType = Enums.MailListVisualizationTypes.MESSAGE
            }
          }
        }

        PreferencesManager.newAddressBookFeatureEnabled = _attrs.optBoolean("zimbraFeatureNewAddrBookEnabled", true)
        PreferencesManager.galFeatureEnabled = _attrs.optBoolean("zimbraFeatureGalEnabled", true)
        PreferencesManager.galAutocompleteFeatureEnabled = _attrs.optBoolean(
            "zimbraFeatureGalAutoCompleteEnabled",
            true
          )

        if (_attrs.has("zimbraMailTrustedSenderListMaxNumEntries")) {
          PreferencesManager.trustedSenderListMaxNum = _attrs.getInt("zimbraMailTrustedSenderListMaxNumEntries")
        }
      }
    }

    if (getInfoResponse.has("prefs")) {
      val prefs = getInfoResponse.getJSONObject("prefs")
      if (prefs.has("_attrs")) {
        val _attrs = prefs.getJSONObject("_attrs")

        if (_attrs.has("zimbraPrefCalendarWorkingHours")) {
          val workingHours = _attrs.getString("zimbraPrefCalendarWorkingHours")
          PreferencesManager.zimbraWorkingHours = workingHours
        }

        // The isNull check keeps a JSON null from being read as text and passed to
        // getEnumFromValue.
        if (_attrs.has("zimbraPrefConversationOrder") && !_attrs.isNull("zimbraPrefConversationOrder")) {
          val zimbraPrefConversationOrder =
            _attrs.getString("zimbraPrefConversationOrder")
          PreferencesManager.expandConvOrder = Enums.SortTypes.getEnumFromValue(zimbraPrefConversationOrder)
        }

        if (_attrs.has("zimbraPrefCalendarApptVisibility")) {
          val zimbraPrefCalendarApptVisibility =
            _attrs.getString("zimbraPrefCalendarApptVisibility").toString()
          // The value must match one of the enum's zimbraPrefValue entries; otherwise first throws
          // and the rest of this method is skipped.
          PreferencesManager.appointmentVisibility = Enums.AppointmentVisibilityTypesList.values()
              .first { it.zimbraPrefValue == zimbraPrefCalendarApptVisibility }
        }

        if (_attrs.has("zimbraPrefCalendarFirstDayOfWeek")) {
          PreferencesManager.calendarFirstDayOfWeek = _attrs.getInt("zimbraPrefCalendarFirstDayOfWeek")
        }

        // The default signature is cleared when the attribute is absent, whereas the forward/reply
        // signature below keeps its old value.
        if (_attrs.has("zimbraPrefDefaultSignatureId")) {
          PreferencesManager.defaultSignatureId = _attrs.getString("zimbraPrefDefaultSignatureId")
        } else {
          PreferencesManager.defaultSignatureId = ""
        }

        if (_attrs.has("zimbraPrefForwardReplySignatureId")) {
          PreferencesManager.forwardReplySignatureId = _attrs.getString("zimbraPrefForwardReplySignatureId")
        }

        if (_attrs.has("zimbraPrefMailSignatureStyle")) {
          PreferencesManager.zimbraSignatureStyle = _attrs.getString("zimbraPrefMailSignatureStyle")
        }

        if (_attrs.has("zimbraPrefMarkMsgRead")) {
          PreferencesManager.zimbraMarkMsgRead = _attrs.getInt("zimbraPrefMarkMsgRead")
        }

        // setup auto reply
        val zimbraPrefOutOfOfficeReplyEnabled: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeReplyEnabled")) _attrs.getBoolean("zimbraPrefOutOfOfficeReplyEnabled") else false
        // Missing out-of-office attributes default to off, empty text or 0. The comparison below
        // runs before the new values are stored, so it sees the old ones.
        val zimbraPrefOutOfOfficeReply: String =
          if (_attrs.has("zimbraPrefOutOfOfficeReply")) _attrs.getString("zimbraPrefOutOfOfficeReply") else ""
        val zimbraPrefOutOfOfficeExternalReplyEnabled: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeExternalReplyEnabled")) _attrs.getBoolean("zimbraPrefOutOfOfficeExternalReplyEnabled") else false
        val zimbraPrefOutOfOfficeExternalReply: String =
          if (_attrs.has("zimbraPrefOutOfOfficeExternalReply")) _attrs.getString("zimbraPrefOutOfOfficeExternalReply") else ""
        val zimbraPrefOutOfOfficeSuppressExternalReply: Boolean =
          if (_attrs.has("zimbraPrefOutOfOfficeSuppressExternalReply")) _attrs.getBoolean("zimbraPrefOutOfOfficeSuppressExternalReply") else false
        val zimbraPrefOutOfOfficeFromDateTs: Long =
          if (_attrs.has("zimbraPrefOutOfOfficeFromDate")) ICSParser().parseDateTimeValue(
            _attrs.getString("zimbraPrefOutOfOfficeFromDate")
          ) else 0L
        val zimbraPrefOutOfOfficeUntilDateTs: Long =
          if (_attrs.has("zimbraPrefOutOfOfficeUntilDate")) ICSParser().parseDateTimeValue(
            _attrs.getString("zimbraPrefOutOfOfficeUntilDate")
          ) else 0L

        // Any difference from the stored out-of-office settings raises the alert flag; for
        // example, a server value of enabled against a stored value of disabled. The flag is only
        // ever set to true here, never cleared.
        if ((zimbraPrefOutOfOfficeReplyEnabled != PreferencesManager.outOfficeReplyEnable) || (zimbraPrefOutOfOfficeReply != PreferencesManager.outOfficeReplyText) || (zimbraPrefOutOfOfficeExternalReplyEnabled != PreferencesManager.outOfficeReplyExternalEnable) || (zimbraPrefOutOfOfficeExternalReply != PreferencesManager.outOfficeReplyExternalText) || (zimbraPrefOutOfOfficeSuppressExternalReply != PreferencesManager.outOfficeReplySuppressExternal) || (zimbraPrefOutOfOfficeFromDateTs != PreferencesManager.outOfficeStartDateTS) || (zimbraPrefOutOfOfficeUntilDateTs != PreferencesManager.outOfficeEndDateTS)) {
          PreferencesManager.outOfficeShowAlert = true
        }

        PreferencesManager.outOfficeReplyEnable = zimbraPrefOutOfOfficeReplyEnabled
        PreferencesManager.outOfficeReplyText = zimbraPrefOutOfOfficeReply

        PreferencesManager.outOfficeReplyExternalEnable = zimbraPrefOutOfOfficeExternalReplyEnabled
        PreferencesManager.outOfficeReplyExternalText = zimbraPrefOutOfOfficeExternalReply

        PreferencesManager.outOfficeReplySuppressExternal = zimbraPrefOutOfOfficeSuppressExternalReply

        PreferencesManager.outOfficeStartDateTS = zimbraPrefOutOfOfficeFromDateTs
        PreferencesManager.outOfficeEndDateTS = zimbraPrefOutOfOfficeUntilDateTs


        // Cleared to null when absent rather than keeping an earlier value.
        PreferencesManager.sendersType = if (_attrs.has("zimbraPrefExternalSendersType")) _attrs.optString(
            "zimbraPrefExternalSendersType"
          ) else null

        if (_attrs.has("zimbraPrefAutoAddAddressEnabled")) {
          PreferencesManager.addNewContactsToEmailedContacts = _attrs.getBoolean("zimbraPrefAutoAddAddressEnabled")
        }

        if (_attrs.has("zimbraPrefGalSearchEnabled")) {
          PreferencesManager.initiallySearchGalForContactPicker = _attrs.getBoolean("zimbraPrefGalSearchEnabled")
        }

        if (_attrs.has("zimbraPrefGalAutoCompleteEnabled")) {
          PreferencesManager.includeAddressesInGal = _attrs.getBoolean("zimbraPrefGalAutoCompleteEnabled")
        }

        if (_attrs.has("zimbraPrefSharedAddrBookAutoCompleteEnabled")) {
          PreferencesManager.includeAddressesInSharedContacts = _attrs.getBoolean("zimbraPrefSharedAddrBookAutoCompleteEnabled")
        }

        if (_attrs.has("zimbraPrefAutoCompleteQuickCompletionOnComma")) {
          PreferencesManager.selectAutocompleteMatchAfterComma = _attrs.getBoolean("zimbraPrefAutoCompleteQuickCompletionOnComma")
        }


        if (_attrs.has("zimbraPrefDisplayExternalImages")) {
          PreferencesManager.displayExternalImages = _attrs.getBoolean("zimbraPrefDisplayExternalImages")
        }


        if (_attrs.has("zimbraPrefMailTrustedSenderList")) {
          val trustedSenderList = mutableListOf<String>()
          // The list may arrive as a JSON array or as one plain string, and both shapes are
          // accepted. Empty entries are removed and duplicates collapse in the resulting set.
          if (_attrs.optJSONArray("zimbraPrefMailTrustedSenderList") != null) {
            val trustedSenderListJsonArray =
              _attrs.getJSONArray("zimbraPrefMailTrustedSenderList")
            for (i in 0 until trustedSenderListJsonArray.length()) {
              val trustedSenderListJsonArrayString =
                trustedSenderListJsonArray.getString(i)
              trustedSenderList.add(trustedSenderListJsonArrayString)
            }
          } else {
            val trustedSenderListJsonArrayObject =
              _attrs.get("zimbraPrefMailTrustedSenderList")
            if (trustedSenderListJsonArrayObject is String) {
              trustedSenderList.add(_attrs.getString("zimbraPrefMailTrustedSenderList"))
            }
          }
          PreferencesManager.trustedSenderList = trustedSenderList.filter { it.isNotEmpty() }
            .toSet()
        } else {
          // An absent attribute clears the stored trusted senders.
          PreferencesManager.trustedSenderList = setOf()
        }


        if (_attrs.has("zimbraPrefDelegatedSendSaveTarget")) {
          PreferencesManager.delegatedSendSaveTarget = DelegateSentSettingsViewModel.DelegateSendSaveTarget.getEnumFromValue(_attrs.getString("zimbraPrefDelegatedSendSaveTarget"))
        }

        if (_attrs.has("zimbraPrefIncludeSpamInSearch")) {
          PreferencesManager.includeSpamFoldersInSearch = _attrs.getBoolean("zimbraPrefIncludeSpamInSearch")
        }

        if (_attrs.has("zimbraPrefIncludeTrashInSearch")) {
          PreferencesManager.includeTrashedFoldersInSearch = _attrs.getBoolean("zimbraPrefIncludeTrashInSearch")
        }

        if (_attrs.has("zimbraPrefIncludeSharedItemsInSearch")) {
          PreferencesManager.includeSharedFoldersInSearch = _attrs.getBoolean("zimbraPrefIncludeSharedItemsInSearch")
        }
      }
    }

    if (getInfoResponse.has("identities")) {
      val identities = getInfoResponse.getJSONObject("identities")
      if (identities.has("identity")) {
        val identitiesJSONArray = identities.getJSONArray("identity")
        val identitiesList: List<ZimbraIdentity> = parseZimbraIdentities(identitiesJSONArray)
        // The stored identities are replaced by the parsed ones. With delegation off, the parsed
        // list is empty.
        RealmManager.createOrUpdateZimbraIdentities(identitiesList)
        RealmManager.deleteNotPassedZimbraIdentities(identitiesList)
      }
    }

    if (getInfoResponse.has("signatures")) {
      val signatures = getInfoResponse.getJSONObject("signatures")
      if (signatures.has("signature")) {
        val signaturesJSONArray: JSONArray = signatures.getJSONArray("signature")
        val signaturesList: ArrayList<Signature> = parseSignatures(signaturesJSONArray)
        // The stored signatures are replaced by the parsed ones, upserted first and then pruned.
        RealmManager.createOrUpdateSignatures(signaturesList)
        RealmManager.deleteNotPassedSignatures(signaturesList)
      }
    }
  }

	private fun parseZimbraIdentities(identityJSONArray: JSONArray): List<ZimbraIdentity> {
		// Identities are parsed only while the send-delegation capability is on; otherwise an
		// empty list goes on to RealmManager.
		if (!capabilitySendDelegationUseCase.run(UseCase.None())) {
			return emptyList()
		}
		val list = arrayListOf<ZimbraIdentity>()
		for (j in 0 until identityJSONArray.length()) {
			val idJSON = identityJSONArray.get(j) as JSONObject
			if (!idJSON.has("id")) break
			val id = idJSON.getString("id")
			val zimbraIdentity = ZimbraIdentity()
			zimbraIdentity.uuid = id
			if (idJSON.has("name")) {
				zimbraIdentity.name = idJSON.getString("name")
			}
			if (idJSON.has("_attrs")) {
				val attrs = idJSON.getJSONObject("_attrs")
				// Each known preference key fills one identity field, and unknown keys are
				// ignored. The creation timestamp uses the pattern yyyyMMddHHmmss with optional
				// milliseconds and a zone offset such as Z, and is stored as epoch milliseconds.
				attrs.keys().forEach {
					val keyString = it as? String ?: return arrayListOf()
					if (attrs.has(keyString)) {
						when (keyString) {
							"zimbraPrefReplyToEnabled" -> zimbraIdentity.replyToEnabled = attrs.getBoolean(keyString)
							"zimbraPrefReplyToDisplay" -> zimbraIdentity.replyToDisplay = attrs.getString(keyString)
							"zimbraPrefReplyToAddress" -> zimbraIdentity.replyToAddress = attrs.getString(keyString)
							"zimbraPrefFromDisplay" -> zimbraIdentity.fromDisplay = attrs.getString(keyString)
							"zimbraPrefFromAddress" -> zimbraIdentity.fromAddress = attrs.getString(keyString)
							"zimbraPrefFromAddressType" -> zimbraIdentity.fromAddressType = attrs.getString(keyString)
							"zimbraCreateTimestamp" -> zimbraIdentity.creationDataTS =
								ZonedDateTime.from(DateTimeFormatter.ofPattern("yyyyMMddHHmmss[.SSS]X").parse(attrs.getString(keyString))).toInstant()
									.toEpochMilli()
							"zimbraPrefIdentityName" -> zimbraIdentity.identityName = attrs.getString(keyString)
							"zimbraPrefIdentityId" -> zimbraIdentity.identityId = attrs.getString(keyString)
							"zimbraPrefDefaultSignatureId" -> zimbraIdentity.defaultSignatureId = attrs.getString(keyString)
							"zimbraPrefForwardReplySignatureId" -> zimbraIdentity.forwardReplySignatureId = attrs.getString(keyString)
							"zimbraPrefWhenSentToEnabled" -> zimbraIdentity.whenSentToEnabled = attrs.getBoolean(keyString)
							"zimbraPrefWhenInFoldersEnabled" -> zimbraIdentity.whenInFoldersEnabled = attrs.getBoolean(keyString)
							"zimbraPrefWhenInFolderIds" -> zimbraIdentity.whenInFolderIds = attrs.getString(keyString)
							"zimbraPrefWhenSentToAddresses" -> zimbraIdentity.whenSentToAddresses = attrs.getString(keyString)
						}

					}
				}
			}
			// Identities without a from-address are dropped, since they cannot be used to send.
			if (zimbraIdentity.fromAddress.isNotEmpty()) {
				list.add(zimbraIdentity)
			}
		}
		return list
	}

	private fun parseSignatures(signaturesJSONArray: JSONArray): ArrayList<Signature> {
		val list = arrayListOf<Signature>()
		for (j in 0 until signaturesJSONArray.length()) {
			val sig: Signature = Signature()
			val signatureJSON = signaturesJSONArray.get(j) as JSONObject
			if (!signatureJSON.has("id")) break
			val signatureId = signatureJSON.getString("id")
			sig.uuid = signatureId

			if (signatureJSON.has("name")) {
				sig.name = signatureJSON.getString("name")
			}

			// When "content" holds several entries, the last one sets both the content type and
			// the text.
			if (signatureJSON.has("content")) {
				signatureJSON.getJSONArray("content").apply {
					for (i in 0 until length()) {
						val paramJSON = get(i) as JSONObject
						if (paramJSON.has("type")) {
							sig.contentType = paramJSON.getString("type")
						}
						if (paramJSON.has("_content")) {
							// The HTML entity &#64; is turned back into '@' so that addresses in
							// the signature read normally.
							sig.content = paramJSON.getString("_content").replace("&#64;", "@")
						}
					}
				}
			}

			list.add(sig)
		}
		return list
	}

	private fun parserGetAccountInfoResponse(getAccountInfoResponse: JSONObject) {
		if (!getAccountInfoResponse.has("name")) return
		val name = getAccountInfoResponse.getString("name")
		// Only the signed-in account's name updates the stored full name; a JSON null display name
		// is ignored.
		if (name == PreferencesManager.email) {
			if (getAccountInfoResponse.has("_attrs")) {
				getAccountInfoResponse.getJSONObject("_attrs").apply {
					if (has("displayName") && !isNull("displayName")) {
						PreferencesManager.fullName = this.getString("displayName")
					}
				}
			}
		}
	}

	private fun parserGetFolderResponse(getFolderResponse: JSONObject) {
		// Both the mounted links and the regular folder tree are stored, and everything returned
		// is collected here, not only shared folders.
		val sharedFolderIds = arrayListOf<Folder>()
		// When the shared-folder capability is off, top-level links are not parsed. Stored shared
		// folders found only among links are then absent from the list and get deleted below.
		if (capabilitySharedFoldersUseCase.invoke(UseCase.None()) && getFolderResponse.has("link")) {
			val folderSharedJSONArray = getFolderResponse.getJSONArray("link")
			sharedFolderIds.addAll(createOrUpdateFolders(folderSharedJSONArray))
		}

		if (getFolderResponse.has("folder")) {
			val folderJSONArray = getFolderResponse.getJSONArray("folder")
			sharedFolderIds.addAll(createOrUpdateFolders(folderJSONArray))
		}

		// A stored shared folder is deleted when the server did not return a folder with its id in
		// either tree.
		val realm = RealmManager.getRealmInstance()
		val sharedFoldersStored = RealmManager.getAllSharedFolders(realm)
		// Stored shared folders not returned by the server have been removed
		val deletedSharedFolders = sharedFoldersStored.filter { folderStored ->
			sharedFolderIds.none { it.id == folderStored.id }
		}
		val deletedSharedFolderIds = deletedSharedFolders.map { it.id }
		if (deletedSharedFolderIds.isNotEmpty()) {
			RealmManager.deleteFolders(deletedSharedFolderIds.toTypedArray(), realm)
		}
		RealmManager.closeRealmInstance(realm)

		// Listeners are notified after the Realm instance is closed, once the deletions are
		// written.
		NetworkUtils.notifyGetFolderReceived()
	}

	private fun parserCreateMoutpointResponse(createMountpointResponse: JSONObject): ArrayList<Folder>? {
		if (!createMountpointResponse.has("link")) return null
		val folderJSONArray = createMountpointResponse.getJSONArray("link")
		// Mounted folders are stored as shared with the user. The return is null when the element
		// has no "link" array.
		return createOrUpdateFolders(folderJSONArray, true)
	}

	private fun parserDiscoverRightsResponse(discoverRightsResponse: JSONObject): List<SendRightTarget>? {
		if (discoverRightsResponse.has("targets")) {
			val sendRightTargetArray = discoverRightsResponse.getJSONArray("targets")
			// Targets are stored first, then every stored target not in that list is removed on a
			// separate Realm instance.
			val list = createOrUpdateSendRightTargets(sendRightTargetArray)

			val realm = RealmManager.getRealmInstance()
			RealmManager.deleteNotPassedSendRightTargets(list, realm)
			RealmManager.closeRealmInstance(realm)

			return list
		}
		return null
	}

	/**
	 * Listeners are notified only when a "calresource" array is present. Entries need "id" and
	 * "_attrs", a missing email becomes an empty string, and a missing full name becomes null.
	 */
	fun manageSearchCalendarResourcesResponse(response: Response) {
		response.body?.string()?.let { bodyString ->
			val calRes = arrayListOf<CalendarResource>()
			val bodyJSON = JSONObject(bodyString)
			Timber.e("SearchCalRes", bodyString)
			if (bodyJSON.has("Body")) {
				val body = bodyJSON.getJSONObject("Body")
				if (body.has("SearchCalendarResourcesResponse")) {
					val searchResponse = body.getJSONObject("SearchCalendarResourcesResponse")
					if (searchResponse.has("calresource")) {
						val calResArray = searchResponse.getJSONArray("calresource")
						for (j in 0 until calResArray.length()) {
							val calResJSON = calResArray.get(j) as JSONObject
							if (calResJSON.has("id") && calResJSON.has("_attrs")) {
								val id = calResJSON.getString("id")
								val attrs = calResJSON.getJSONObject("_attrs")
								val email = attrs.optString("email", "")
								val fullName: String? = if (attrs.has("fullName")) attrs.getString("fullName") else null
								calRes.add(CalendarResource(id, email, fullName))
							}
						}
						NetworkUtils.notifyCalendarResourcesReceived(calRes)
					}
				}
			}
		}
	}

	/**
	 * Reads the share notification XML with namespaces off. Attributes are read by position, not
	 * by name, so the element's attribute order decides which field gets which value. Parse and IO
	 * errors are recorded, and the partly filled Share is still returned.
	 */
	private fun parseShare(xml: String): Share {
		val share = Share()
		try {
			val factory = XmlPullParserFactory.newInstance()
			val xmlPullParser = factory.newPullParser()
			xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
			xmlPullParser.setInput(ByteArrayInputStream(xml.toByteArray()), null)

			var eventType = xmlPullParser.eventType
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Other events also report the current name, so only the start tag of "share" sets
				// the action type.
				if (xmlPullParser.name == "share" && eventType == XmlPullParser.START_TAG) {
					share.actionType = xmlPullParser.getAttributeValue(0)
				}
				// Expects name, id and email as the first three attributes of grantee and grantor.
				if (xmlPullParser.name == "grantee") {
					share.granteeName = xmlPullParser.getAttributeValue(0)
					share.granteeID = xmlPullParser.getAttributeValue(1)
					share.granteeEmail = xmlPullParser.getAttributeValue(2)
				}
				if (xmlPullParser.name == "grantor") {
					share.ownerName = xmlPullParser.getAttributeValue(0)
					share.ownerId = xmlPullParser.getAttributeValue(1)
					share.ownerEmail = xmlPullParser.getAttributeValue(2)
				}
				if (xmlPullParser.name == "link") {
					// Expects view, rights, folder name and folder id as the first four attributes
					// of "link".
					share.view = xmlPullParser.getAttributeValue(0)
					share.rights = xmlPullParser.getAttributeValue(1)
					share.folderName = xmlPullParser.getAttributeValue(2)
					share.folderID = xmlPullParser.getAttributeValue(3)
				}
				eventType = xmlPullParser.next()
			}
		} catch (e: XmlPullParserException) {
			Firebase.crashlytics.recordException(e)
		} catch (e: IOException) {
			Firebase.crashlytics.recordException(e)
		}
		return share
	}

	/**
	 * Keeps only properties whose name starts with "X-CRB-". Each kept property needs an "xparam"
	 * array and becomes one MetaData whose attributes map parameter names to values. Parameters
	 * with a non-string name or value are skipped.
	 */
	private fun parseCarbonioMetaData(propertiesJSONArray: JSONArray): RealmList<MetaData> {
		val metaDataList = RealmList<MetaData>()
		for (i in 0 until propertiesJSONArray.length()) {
			val propertyJson = propertiesJSONArray.get(i) as JSONObject
			val name = (if (propertyJson.has("name")) propertyJson.getString("name") else null)
				?.takeIf { it.startsWith("X-CRB-") }
				?: continue
			val xArray = propertyJson.getJSONArray("xparam")
			val metaData = MetaData()
			metaData.name = name
			for (j in 0 until xArray.length()) {
				val paramJSON = xArray.get(j) as JSONObject
				val paramName = paramJSON.get("name") as? String
				val paramValue = paramJSON.get("value") as? String
				if (paramName == null || paramValue == null) continue
				metaData.attributes[paramName] = paramValue
			}
			metaDataList.add(metaData)
		}
		return metaDataList
	}

    // Turns a free/busy response body into user entries and their time ranges.
    fun parseFreeBusyJSON(response: Response): ArrayList<FreeBusyUserInfo> {
        // Returns an empty list when the body or any envelope level is missing. Users without "id"
        // are skipped.
        val result = ArrayList<FreeBusyUserInfo>()
        val body = response.body?.string()
        if (body != null) {
            val freeBusyJSON = JSONObject(body)
            if (freeBusyJSON.has("Body")) {
                val usersFreeBusyJSONArray = freeBusyJSON.getJSONObject("Body")
                if (usersFreeBusyJSONArray.has("GetFreeBusyResponse")) {
                    val baseInfo = usersFreeBusyJSONArray.getJSONObject("GetFreeBusyResponse")
                    if (baseInfo.has("usr")) {
                        val usersArray = baseInfo.getJSONArray("usr")
                        for(user in 0 until usersArray.length()) {
                            val userObject = usersArray[user] as JSONObject
                            if (userObject.has("id")) {
                                val id = userObject.getString("id")
                                // Each state, whether free, busy, tentative, unavailable or no
                                // data, has its own range array. An absent state becomes an empty
                                // list, so every user entry has all five lists.
                                val freeSlots = if(userObject.has("f")) {
                                    val freeJSONRanges = userObject.getJSONArray("f")
                                    parseFreeBusyRange(freeJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val busySlots = if(userObject.has("b")) {
                                    val busyJSONRanges = userObject.getJSONArray("b")
                                    parseFreeBusyRange(busyJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val tentativeSlots = if(userObject.has("t")) {
                                    val tentativeJSONRanges = userObject.getJSONArray("t")
                                    parseFreeBusyRange(tentativeJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val unavailableSlots = if(userObject.has("u")) {
                                    val unavailableJSONRanges = userObject.getJSONArray("u")
                                    parseFreeBusyRange(unavailableJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                val nodataSlots = if(userObject.has("n")) {
                                    val nodataJSONRanges = userObject.getJSONArray("n")
                                    parseFreeBusyRange(nodataJSONRanges)
                                } else {
                                    ArrayList()
                                }
                                result.add(FreeBusyUserInfo(id, freeSlots, busySlots, tentativeSlots, unavailableSlots, nodataSlots))
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Ranges need both "s" and "e" and are kept in the units the server sent, unlike appointment
     * times, which are converted to seconds.
     */
    private fun parseFreeBusyRange(freeJSONRanges: JSONArray): ArrayList<RangeTime> {
        val returnRanges = ArrayList<RangeTime>()
        for(i in 0 until freeJSONRanges.length()) {
            val range = freeJSONRanges[i] as JSONObject
            if (range.has("s") && range.has("e")) {
                val startTime = range.getLong("s")
                val endTime = range.getLong("e")
                returnRanges.add(RangeTime(startTime, endTime))
            }
        }
        return returnRanges
    }
}
