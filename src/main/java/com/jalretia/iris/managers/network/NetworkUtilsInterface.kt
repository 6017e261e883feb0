package com.jalretia.iris.managers.network

import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums

import net.gotev.uploadservice.data.UploadInfo

/** Callbacks for the network events dispatched by [NetworkUtils]; every method is optional. */
interface NetworkUtilsInterface {
    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * cares about and receives nothing else.
     */
    fun onFirstSyncDone() {}

    /**
     * This method will be called whenever there are no more items for a certain folder
     *
     * @param folderID The folder id to which the method is referred
     */
    fun onNoMoreItems(folderID: String?) {}

    /**
     * This method will be called whenever a new contact received from server
     *
     * @param contactsIDs A list of the received contactsIDs
     * @param moreAvailable A boolean that is true if others contacts are available
     * @param searchedQuery The query that has been searched
     * @param callerUUID A unique string for a connection that will be added in the response
     */
    fun onContactsReceived(
        contactsIDs: List<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?,
    ) {
    }

    /**
     * This method will be called whenever a GAL contact has been received
     *
     * @param autoCompleteItems An array of galContacts
     */
    fun onAutoCompleteItemsReceived(autoCompleteItems: ArrayList<AutoCompleteItem>) {}

    /**
     * This method will be called whenever a new multipart (inline) download is finished from server
     *
     * @param mailID The mailID to which the multipart refers
     * @param multipartID The multipart ID of the downloaded item
     */
    fun onMultipartInlineDownloadFinished(mailID: String, multipartID: String) {}

    /**
     * This method will be called whenever a new calendar download is finished
     *
     * @param folderID The folder ID of the calendar
     */
    fun onCalendarDownloadFinished(folderID: String) {}

    /**
     * Called once per import with the folder that was imported; isSuccess false means the import
     * did not complete.
     */
    fun onCalendarImportFinished(folderID: String, isSuccess: Boolean) {}

    /**
     * This method will be called whenever a upload info (request) has been made
     *
     * @param uploadInfo This object represents all the needed info about the upload
     */
    fun onUploadInfo(uploadInfo: UploadInfo, status: Enums.UploadStatus) {}

    /**
     * serverToken is the value the server returned for the upload identified by uploadID.
     */
    fun onUploadComplete(uploadID: String, serverToken: String) {}

    /**
     * This method will be called whenever the mail is received
     *
     * @param mailId It contains the Mail ID
     */
    fun onMailReceived(mailId: String) {}

    /**
     * This method will be called whenever a mail list is received from server
     *
     * @param mailsIDs A list of the received mail
     * @param moreAvailable A boolean that is true if others mails are available
     * @param searchedQuery The query that has been searched
     * @param callerUUID A unique string for a connection that will be added in the response
     */
    fun onMailsReceived(
        mailsIDs: List<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?,
    ) {
    }

    /**
     * This method will be called whenever a conversation list is received from server
     *
     * @param conversationsIDs A list of the received conversations
     * @param moreAvailable A boolean that is true if others mails are available
     * @param searchedQuery The query that has been searched
     * @param callerUUID A unique string for a connection that will be added in the response
     */
    fun onConversationsReceived(
        conversationsIDs: List<String>,
        moreAvailable: Boolean?,
        searchedQuery: String?,
        callerUUID: String?,
    ) {
    }

    /**
     * This method will be called whenever the drafts composer is saved
     *
     * @param temporaryMailID The temporary mail ID used by the composer
     * @param mailID The real mail ID after the mail has been saved
     */
    fun onDraftSaved(temporaryMailID: String, mailID: String) {}

    /**
     * This method will be called whenever a new calendar resource has been received
     *
     * @param resources This array returns some of the resources saved on the server
     */
    fun onCalendarResourcesReceived(resources: ArrayList<CalendarResource>) {}

    /**
     * This method will be called whenever the user gets his appointments correctly
     *
     * @param appointments List of the user's appointments
     */
    fun onAppointmentsReceived(appointments: ArrayList<Appointment>) {}

    /**
     * This method will be called whenever a new appointments IDs has been received
     *
     * @param appointmentsIDs This array returns the IDs of the requested appointments
     * @param moreAvailable A boolean to perform a new request if there are more items on server
     * @param searchedQuery The query that has been searched
     * @param callerUUID A UUID for the connection that is added in the response
     */
    fun onAppointmentsIDsReceived(
        appointmentsIDs: ArrayList<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?,
    ) {
    }

    /** This method will be called whenever the folders have been retrieved */
    fun onGetFolderReceived() {}

    /** This method will be called whenever a mountpoint is created on the server */
    fun onCreateMountpointReceived() {}

    /** This method will be called whenever the mailbox changes */
    fun onMailboxChanged() {}
}
