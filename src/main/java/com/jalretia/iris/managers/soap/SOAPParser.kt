package com.jalretia.iris.managers.soap

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.ZimbraMailbox
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.ensureBackgroundThread
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

object SOAPParser {

  private val capabilitySendDelegationUseCase = CapabilityMailSendDelegationUseCase()
  private val capabilitySharedFoldersUseCase = CapabilitySharedFoldersUseCase()

  /**
   * Get sync token from JSON response
   * @param response : json
   */
  fun getSyncTokenFromHeader(response: JSONObject): Int? {
    return response.optJSONObject("Header")
        ?.optJSONObject("context")
        ?.optJSONObject("change")
        ?.optInt("token", -1)
        ?.takeIf { it >= 0 }
  }

  fun manageSyncResponse(
    response: Response,
    ownerEmail: String,
    onTokenUpdated: () -> Unit
  ) {

    // Any failure while reading or parsing the body is recorded to Crashlytics and not rethrown,
    // so callers cannot tell a failed sync from a successful one.
    try {
      val body: String? = response.body?.string()
      body?.let {
        (JSONObject(body)).let { data ->
          Timber.e("SyncResponse", body)  // DEBUG
          // The task is queued on a background thread; onTokenUpdated runs from that task, not
          // before this returns.
          ensureBackgroundThread(syncResponseTask(data, ownerEmail, onTokenUpdated))
        }
      }
    } catch (e: Exception) {
      Firebase.crashlytics.recordException(e)
    }
  }

  fun manageSearchResponse(
    response: Response,
    folderID: String?,
    tagName: String?,
    searchedQuery: String,
    isEndlessScroll: Boolean,
    callerUUID: String?,
    onCompletion: ((isMore: Boolean) -> Unit) = searchCompletionDefault
  ) {
    // Unlike manageSyncResponse, a malformed body here throws out of this call instead of being
    // recorded.
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e("SearchResponse", rawData)  // DEBUG

        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("SearchResponse")) {
            val searchResponse = body.getJSONObject("SearchResponse")

            // A missing "more" flag means there are no further pages.
            val isMore: Boolean = searchResponse.optBoolean("more", false)
            manageSearchBodyResponse(searchResponse, folderID, tagName, isEndlessScroll,
                searchedQuery, callerUUID, searchCompletionCallback(onCompletion, isMore))
          }
        }
      }
    }
  }

  private fun manageSearchBodyResponse(
    searchResponse: JSONObject,
    folderID: String?,
    tagName: String?,
    isEndlessScroll: Boolean,
    searchedQuery: String?,
    callerUUID: String? = null,
    onCompletion: () -> Unit = searchBodyCompletionDefault
  ) {
    // Parsing and storing run off the caller's thread, so this returns before the results are
    // saved.
    ensureBackgroundThread(searchBodyResponseTask(searchResponse, searchedQuery, callerUUID,
        isEndlessScroll, folderID, tagName, onCompletion))
  }

  /** Search for appointments in external account calendars
   * @return True if search has more pages. False in any other case **/
  fun manageSearchSharedAppointments(response: Response): Boolean {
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
              // shared search results.
              createOrUpdateAppointments(Enums.UpdateItemType.INDEX, apptArray,
                  forShared = true, forSearchAppointment = true)
            }
            // The page flag is returned even when the response holds no appointments.
            return searchResponse.optBoolean("more", false)
          }
        }
      }
    }
    return false
  }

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
              createOrUpdateMails(draftArray, Enums.UpdateItemType.FULL)
              for (i in 0 until draftArray.length()) {
                // Each draft's idnt is the id of the draft it replaces; the old row is deleted
                // after the new one is stored, and the view is told both ids.
                draftArray[i].let { it as JSONObject }.let { draft ->
                  if (draft.has("idnt") && draft.has("id")) {
                    val idnt = draft.getString("idnt")
                    // Delete old draft from realm
                    val realmInstance = RealmManager.getRealmInstance()
                    RealmManager.deleteMail(idnt, realmInstance)
                    // The refresh makes this instance see the deletion before the view is
                    // notified.
                    realmInstance.refresh()
                    // Notify to view
                    NetworkUtils.notifyDraftSaved(idnt, draft.getString("id"))
                    // The instance is closed inside the loop, so each draft with idnt uses and
                    // releases its own instance.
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
                    contactsList.add(it)
                  }
                }
              }
              // Unlike the GAL variant, nothing is sent when the response has no match array, so
              // listeners get no empty-list notice.
              NetworkUtils.notifyGalContactsReceived(contactsList)
            }
          }
        }
      }
    }
  }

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
          // UNKNOWN keeps every match; any other type keeps only items whose resourceType equals
          // that type's zimbraValue, so the list sent on may be empty.
          contactsList =
              if (resourceType == Enums.AutoCompleteGalResourceType.UNKNOWN) contactsList else
                ArrayList(contactsList.filter { it.resourceType == resourceType.zimbraValue })
          // Listeners are notified whenever a Body exists, even with an empty list, so a caller
          // can clear old suggestions.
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
              val createdFolders = createOrUpdateFolders(array)
              // Success means at least one folder was stored from the response.
              return !createdFolders.isEmpty()
            }
          }
        }
      }
    }
    return false
  }

  fun manageActionFolderResponse(response: Response, operation: Enums.FolderActions): Boolean {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        Timber.e("RESPONSE: $data")
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("FolderActionResponse")) {
            val actionFolderResponse = body.getJSONObject("FolderActionResponse")
            if (actionFolderResponse.has("action")) {
              val data = actionFolderResponse.getJSONObject("action")
              if (data.has("id") && data.has("op")) {
                // The action counts as done only when the server echoes the same op that was
                // requested.
                return data.getString("op") == operation.value
              }
            }
          }
        }
      }
    }
    return false
  }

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

  private fun manageGetShareInfoResponseForMailboxes(responses: JSONArray) {
    val ownerJOList = arrayListOf<ZimbraMailbox>()

    for (index in 0 until responses.length()) {
      val response = responses[index] as JSONObject
      val shares = manageGetShareInfoResponse(response)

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
    // A stored mailbox is deleted only when no parsed share has its email, and never when it is
    // the signed-in user's own address, so an empty share list still keeps the user's mailbox.
    zimbraMailboxes.filter { mailbox ->
      ownerJOList.find { it.email == mailbox.email } == null && mailbox.email != PreferencesManager.email
    }
        .forEach {
          RealmManager.deleteZimbraMailbox(it.email, realmInstance)
        }

    // An empty list only triggers deletions; the create-or-update call is skipped so nothing is
    // written.
    if (ownerJOList.isNotEmpty()) {
      RealmManager.createOrUpdateZimbraMailboxes(ownerJOList, realmInstance)
    }

    RealmManager.closeRealmInstance(realmInstance)
  }

  fun manageGetShareInfoResponse(response: Response): ArrayList<Share>? {
    response.body?.string()?.let { rawData ->
      (JSONObject(rawData)).let { data ->
        if (data.has("Body")) {
          val body = data.getJSONObject("Body")

          if (body.has("GetShareInfoResponse")) {
            val getShareInfoResponse = body.getJSONObject("GetShareInfoResponse")
            // Null means the response lacked a GetShareInfoResponse or its share array; an empty
            // list means a share array with no entries.
            return manageGetShareInfoResponse(getShareInfoResponse)
          }
        }
      }
    }
    return null
  }

  private fun manageGetShareInfoResponse(getShareInfoResponse: JSONObject):
      ArrayList<Share>? {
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

  private fun manageCreateMountpointResponse(
    createMountpointResponse: JSONArray
  ): Boolean {
    if (createMountpointResponse.length() > 0) {
      val response = createMountpointResponse[0] as JSONObject
      val items = parserCreateMoutpointResponse(response)
      // Only the first response in the array is examined; success means it produced at least one
      // item.
      return !items.isNullOrEmpty()
    }
    return false
  }
}
