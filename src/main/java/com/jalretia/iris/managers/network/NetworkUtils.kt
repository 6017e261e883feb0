package com.jalretia.iris.managers.network

import android.content.Context
import android.net.ConnectivityManager

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.AuthUtils
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.data.Result

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import net.gotev.uploadservice.data.UploadInfo

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Dispatches network related events to the registered listeners and handles the error responses
 * coming from the server.
 */
object NetworkUtils {
  /**
   * Shared by every auth-renewal launch; it is never cancelled, so launched work outlives any
   * single caller.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * Kept unsynchronized: adding, removing and notifying are expected on one thread, since
   * concurrent mutation during a copy could throw.
   */
  private val listeners = ArrayList<NetworkUtilsInterface>()

  /**
   * This method returns a copy of the listeners list.
   *
   * @return A copy of the registered listeners of this [NetworkUtils] object
   */
  private fun getListeners(): ArrayList<NetworkUtilsInterface> {
    // Notifying over a copy lets a listener add or remove itself inside its callback without a
    // ConcurrentModificationException on this iteration.
    return ArrayList(listeners)
  }

  /**
   * This method adds a [NetworkUtilsInterface] listener to the listeners list.
   *
   * @param listener A class that implements the [NetworkUtilsInterface]
   */
  fun addListener(listener: NetworkUtilsInterface) {
    // Deduplicates by equals, so registering the same listener twice delivers each event once.
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  /**
   * This method removes a [NetworkUtilsInterface] listener from the listeners list.
   *
   * @param listener A class that implements the [NetworkUtilsInterface]
   */
  fun removeListener(listener: NetworkUtilsInterface) {
    // Removing an unregistered listener is a no-op.
    if (listeners.contains(listener)) {
      listeners.remove(listener)
    }
  }

  /** This method notifies every listener when the first sync is done */
  fun notifyFirstSyncDone() {
    // Listeners are called synchronously, in registration order, on the caller's thread; a
    // throwing listener stops delivery to the rest.
    getListeners().forEach { nui -> nui.onFirstSyncDone() }
  }

  /**
   * This method notifies every listener when there are no more items available
   *
   * @param folderID <p>The ID of the folder</p>
   */
  fun notifyNoMoreItems(folderID: String?) {
    getListeners().forEach { nui -> nui.onNoMoreItems(folderID) }
  }

  /**
   * This method notifies every listener with the list of the received contact IDs
   *
   * @param contactsIDs A string list that represents the contact IDs
   * @param moreAvailable A boolean that indicates if more contacts are available
   * @param searchedQuery The string that identifies the query that was being searched
   * @param callerUUID A unique string that identifies the caller of the request
   */
  fun notifyContactsReceived(
      contactsIDs: List<String>,
      moreAvailable: Boolean,
      searchedQuery: String,
      callerUUID: String? = null
  ) {
    getListeners().forEach { nui ->
      nui.onContactsReceived(contactsIDs, moreAvailable, searchedQuery, callerUUID)
    }
  }

  /**
   * This method notifies every listener with the list of the requested galContacts
   *
   * @param users An array list of galContacts received
   */
  fun notifyGalContactsReceived(users: ArrayList<AutoCompleteItem>) {
    getListeners().forEach { nui -> nui.onAutoCompleteItemsReceived(users) }
  }

  /**
   * This method sends a notification to the listeners when a multipart inline download is finished
   *
   * @param mailID The mail ID of the mail to which the download refer
   * @param multipartID The multipart ID of the downloaded item
   */
  fun notifyInlineMultipartDownloadFinished(mailID: String, multipartID: String) {
    getListeners().forEach { nui -> nui.onMultipartInlineDownloadFinished(mailID, multipartID) }
  }

  /**
   * This method notifies every listener when the download for a calendar has been finished
   *
   * @param folderID <p>The ID of the folder</p>
   */
  fun notifyCalendarDownloadFinished(folderID: String) {
    getListeners().forEach { nui -> nui.onCalendarDownloadFinished(folderID) }
  }

  /**
   * This method notifies every listener when the import for a calendar has been finished
   *
   * @param folderID <p>The ID of the folder</p>
   * @param isSuccess True if the import succeeded
   */
  fun notifyCalendarImportFinished(folderID: String, isSuccess: Boolean) {
    getListeners().forEach { nui -> nui.onCalendarImportFinished(folderID, isSuccess) }
  }

  /**
   * This method sends the upload info to the listeners
   *
   * @param uploadInfo This object represents all the needed info about the upload
   */
  fun notifyUploadInfo(uploadInfo: UploadInfo, status: Enums.UploadStatus) {
    getListeners().forEach { nui -> nui.onUploadInfo(uploadInfo, status) }
  }

  fun notifyUploadComplete(uploadID: String, serverToken: String) {
    getListeners().forEach { nui -> nui.onUploadComplete(uploadID, serverToken) }
  }

  fun notifyMailReceived(mailId: String) {
    getListeners().forEach { nui -> nui.onMailReceived(mailId) }
  }

  fun notifyMailsReceived(
      mailsIDs: List<String>,
      moreAvailable: Boolean,
      searchedQuery: String,
      callerUUID: String? = null
  ) {
    getListeners().forEach { nui ->
      nui.onMailsReceived(mailsIDs, moreAvailable, searchedQuery, callerUUID)
    }
  }

  /**
   * Unlike mails and contacts, paging flag and query are optional here and reach listeners as null
   * when the caller omits them.
   */
  fun notifyConversationsReceived(
      conversationsIDs: List<String>,
      moreAvailable: Boolean? = null,
      searchedQuery: String? = null,
      callerUUID: String? = null
  ) {
    getListeners().forEach { nui ->
      nui.onConversationsReceived(conversationsIDs, moreAvailable, searchedQuery, callerUUID)
    }
  }

  /**
   * This method sends a callback message when a draft is saved
   *
   * @param temporaryMailID Represents the mail ID of the composer's temporary mail
   * @param mailID The real mail ID after the mail has been saved
   */
  fun notifyDraftSaved(temporaryMailID: String, mailID: String) {
    getListeners().forEach { nui -> nui.onDraftSaved(temporaryMailID, mailID) }
  }

  /**
   * This method sends a callback message when the calendar resources have been retrieved on the
   * server
   *
   * @param resources This array returns some of the resources saved on the server
   */
  fun notifyCalendarResourcesReceived(resources: ArrayList<CalendarResource>) {
    getListeners().forEach { nui -> nui.onCalendarResourcesReceived(resources) }
  }

  /**
   * This method sends a callback message when the appointments have been retrieved on the server
   *
   * @param appointments This array returns an array with all the requested appointment
   */
  fun notifyAppointmentsReceived(appointments: ArrayList<Appointment>) {
    getListeners().forEach { nui -> nui.onAppointmentsReceived(appointments) }
  }

  /**
   * This method sends a callback message when the appointment IDs have been retrieved on the server
   *
   * @param appointmentsIDs This array returns an array with all the requested appointment ids
   * @param moreAvailable A boolean to check if there more items available or not
   * @param searchedQuery The query that was being searched
   */
  fun notifyAppointmentsIDsReceived(
      appointmentsIDs: ArrayList<String>,
      moreAvailable: Boolean,
      searchedQuery: String,
      callerUUID: String? = null
  ) {
    getListeners().forEach { nui ->
      nui.onAppointmentsIDsReceived(appointmentsIDs, moreAvailable, searchedQuery, callerUUID)
    }
  }

  /** This method sends a callback message when the folder have been got from the server */
  fun notifyGetFolderReceived() {
    getListeners().forEach { nui -> nui.onGetFolderReceived() }
  }

  /** This method sends a callback message when a mountpoint is created on the server */
  fun notifyCreateMoutpointReceived() {
    getListeners().forEach { nui -> nui.onCreateMountpointReceived() }
  }

  /** This method sends a callback message when the mailbox changes */
  fun notifyMailboxChanged() {
    getListeners().forEach { nui -> nui.onMailboxChanged() }
  }

  /**
   * This method manages the errors coming from the server
   *
   * @param response The response coming from the server that triggered the error
   * @param successCode Invoked when the session has been renewed successfully
   * @param failureCode This interface container is used to handle the case of unsuccessful actions
   * encoded in a JSON from the server
   */
  @Throws(IOException::class)
  fun manageServerResponseError(
      response: Response,
      successCode: () -> Unit,
      failureCode: (String?) -> Unit
  ) {
    // Exactly one of the callbacks runs per call; only JSON parse errors are caught, and an
    // IOException from reading the body propagates to the caller.
    try {
      // An absent body is parsed as an empty object, so it falls through to failureCode(null)
      // instead of throwing. Consuming the body here means the caller cannot read it again
      // afterwards.
      val json = JSONObject(response.body?.string() ?: "{}")
      if (json.has("Body")) {
        val body = json.getJSONObject("Body")
        if (body.has("Fault")) {
          val fault = body.getJSONObject("Fault")
          if (fault.has("Detail")) {
            val detail = fault.getJSONObject("Detail")
            if (detail.has("Error")) {
              val error = detail.getJSONObject("Error")
              if (error.has("Code")) {
                // Any code outside the handled groups, like a Fault without Detail.Error.Code,
                // ends at the single failureCode(null) below.
                var code = error.getString("Code")
                // if error refers to authentication problems, manage token renew
                if (code == Enums.ZimbraErrorCodes.AUTH_REQUIRED.value ||
                    code == Enums.ZimbraErrorCodes.AUTH_EXPIRED.value) {
                  // Session renewal runs on the IO scope, so this function returns before either
                  // callback runs, and successCode or failureCode is invoked later on an IO
                  // thread, not on the caller's thread. The SupervisorJob keeps one failed renewal
                  // from cancelling later ones.
                  coroutineScope.launch {
                    val result: Result<Unit> = ZxAuthProvider.manageSessionUpdate()
                    if (result.succeeded) {
                      // Session renewed: invoke the success callback
                      successCode()
                    } else {
                      // Notify the error to the callback
                      failureCode(code)
                    }
                  }
                  // Returning here is required: falling through would also call failureCode(null)
                  // before the renewal result is known.
                  return
                } else if (code == Enums.ZimbraErrorCodes.MUST_RESYNC.value) {
                  // Clearing data before the initial setup runs the setup from an empty state.
                  // The caller is told of the failure, so a sync waiting on it is released.
                  AuthUtils.clearAppData()
                  AuthUtils.manageInitialSetup()
                  failureCode(code)
                  return
                } else if (code == Enums.ZimbraActionErrorCodes.ALREADY_EXISTS.code ||
                    code == Enums.ZimbraActionErrorCodes.CANNOT_CONTAIN.code ||
                    code == Enums.ZimbraActionErrorCodes.INVALID_REQUEST.code ||
                    code == Enums.ZimbraActionErrorCodes.TOO_MANY_TRUSTED_SENDERS.code ||
                    code == Enums.ZimbraActionErrorCodes.MESSAGE_TOO_BIG.code) {
                  // These codes require Fault.Reason.Text; if it is missing, getJSONObject throws
                  // JSONException and the catch below reports failureCode(null) instead of the
                  // action code.
                  val reason = fault.getJSONObject("Reason")
                  val errorText = reason.getString("Text")
                  Timber.e("serverResponseError", "error: $errorText )}")
                  // If this error refers to some known action error code, pass a
                  // user-friendly error message to the callback when available
                  val userFriendlyError = Enums.ZimbraActionErrorCodes.getEnumFromCode(code)
                  // An unknown or unmapped code, or a null userValue, keeps the raw server code,
                  // so the callback always receives a non-null string on this path.
                  code = userFriendlyError?.userValue ?: code
                  failureCode(code)
                  // Returning prevents the trailing failureCode(null) from firing a second time
                  // for the same error.
                  return
                }
              }
            }
          }
        }
      }
      // Unknown or missing error: notify the callback without a code
      failureCode(null)
    } catch (e: JSONException) {
      // Notify the error to the callback
      failureCode(null)
    }
  }

  /**
   * This method checks if Iris is online
   *
   * @return A boolean that is true if Iris is online
   */
  fun isOnline(): Boolean {
    // Depends on the application context being available; the check reads only the active network,
    // so a connected network without internet access still counts as online.
    val cm =
        IrisApplication.irisContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = cm.activeNetworkInfo
    // A missing active network, such as airplane mode, yields false.
    return netInfo != null && netInfo.isConnected
  }
}
