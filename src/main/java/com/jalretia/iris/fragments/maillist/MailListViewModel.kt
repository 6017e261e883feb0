/*
 * Holds the mail list screen's state: the folder or tag being shown, the Realm-backed mail or
 * conversation results, and flags for swiping, listening and paging. Callers first pick a source
 * with setupWithFolder or setupWithTag. They then call initializeLists, which loads the local
 * results and starts a network search when the source was never synced or holds too few items.
 * Paging goes through getOlderMailsOrConversations, which passes the stored oldest update date as
 * the before bound and blocks overlapping requests with a flag that its wrapping callback resets.
 */
package com.jalretia.iris.fragments.maillist

import android.view.ActionMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import io.realm.Realm
import io.realm.RealmResults
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class MailListViewModel : ViewModel() {
    val folderID: MutableLiveData<String> = MutableLiveData() //default: Inbox
    val tagName: MutableLiveData<String?> = MutableLiveData()
    var folder: Folder? = null
    var mailList: RealmResults<Mail>? = null
    var actionMode: ActionMode? = null
    var conversationList: RealmResults<Conversation>? = null
    var listType: Enums.ListType = Enums.ListType.FOLDER
    var isSwiping = false
    var listenFolderChange = false
    var listenTagChange = false
    var getOlderMailsRequested = false

    /**
     * A Realm is opened only to read the current mailbox's inbox id, then closed. If no current
     * mailbox is found, folderID stays null.
     */
    init {
        //default starting folder
        RealmManager.getRealmInstance().let {
            folderID.value =
                RealmManager.getCurrentZimbraMailbox(it)?.getFolderId(Enums.FolderType.INBOX)
            RealmManager.closeRealmInstance(it)
        }

        //default tagName
        tagName.value = null
    }

    /**
     * Switching to a folder clears the tag, so only one source is set. The Folder is looked up
     * only for a non-null id, so a null id leaves the previously held Folder object in place.
     */
    fun setupWithFolder(folderId: String?, realm: Realm) {
        listenFolderChange = true
        this.listType = Enums.ListType.FOLDER
        this.folderID.value = folderId
        this.tagName.value = null
        if (folderId != null) {
            folder = RealmManager.getFolder(folderId, realm)
        }
    }

    /**
     * This mirrors setupWithFolder: the folder id and the Folder are cleared, so TAG is the only
     * source later calls can use.
     */
    fun setupWithTag(tagName: String?) {
        listenTagChange = true
        this.listType = Enums.ListType.TAG
        this.folderID.value = null
        this.folder = null
        this.tagName.value = tagName
    }

    fun initializeLists(realm: Realm, callback: Callback) {
        // The cached Folder is read again when it is missing or no longer valid, for example after
        // it was deleted or its Realm was closed.
        if (folder == null || !folder!!.isValid) {
            folderID.value?.let {
                folder = RealmManager.getFolder(it, realm)
            }
        }

        //Load list
        if (Utils.haveToShowConversation(folderID.value)) {
            loadConversationList(realm)
        } else {
            loadMailList(realm)
        }

        //Check if sync is needed
        if (folderID.value != null) {
            val loadedList =
                if (Utils.haveToShowConversation(folderID.value)) conversationList else mailList
            // A null result counts as zero items, so a list that is not loaded is treated as too
            // short.
            val listSize = loadedList?.size ?: 0
            val oldestUpdateDate = PreferencesManager.getFolderOldestUpdateDate(
                folderID.value ?: return
            )

            // The code treats Long.MAX_VALUE as a folder that has never been synced. A search with
            // before = null is then started. For example, if the minimum page size were 20, only 3
            // cached items would also start a fetch.
            if (oldestUpdateDate == Long.MAX_VALUE || listSize < Const.MIN_MAILS_OR_CONVERSATIONS_PER_PAGE) {
                //if it's the first time you visit this folder
                getMailListByType(null, callback)
            }
        } else if (tagName.value != null) {
            // Unlike the folder branch, no folder id is passed here when choosing between
            // conversations and mails.
            val loadedList =
                if (Utils.haveToShowConversation()) conversationList else mailList
            val listSize = loadedList?.size ?: 0
            val oldestUpdateDate = PreferencesManager.getTagOldestUpdateDate(tagName.value ?: return)

            if (oldestUpdateDate == Long.MAX_VALUE || listSize < Const.MIN_MAILS_OR_CONVERSATIONS_PER_PAGE) {
                //if it's the first time you visit this tag
                getMailListByType(null, callback)
            }
        }
    }

    private fun loadConversationList(realm: Realm) {
        // The local query uses the loaded Folder's id first, then folderID, then the inbox id. A
        // TAG list with no tag name returns early and leaves the previous conversationList
        // unchanged.
        conversationList = when (listType) {
            Enums.ListType.FOLDER -> RealmManager.getConversationsInFolder(
                this.folder?.id ?: folderID.value ?: Enums.FolderType.INBOX.folderId.toString(),
                realm
            )
            Enums.ListType.TAG -> RealmManager.getConversationsByTagName(
                tagName.value ?: return,
                realm
            )
        }
    }

    private fun loadMailList(realm: Realm) {
        mailList = when (listType) {
            Enums.ListType.FOLDER -> RealmManager.getMailsInFolder(
                this.folder?.id ?: folderID.value ?: Enums.FolderType.INBOX.folderId.toString(),
                realm
            )
            Enums.ListType.TAG -> RealmManager.getMailsByTagName(
                tagName.value ?: return,
                realm
            )
        }
    }

    fun getMailListByType(before: Long?, callback: Callback) {
        // The path comes from the folder type of the current id. When no id is set, the inbox type
        // is used, which is always the case after setupWithTag.
        val path = Enums.FolderType.getEnumFromFolderId(
            folderID.value ?: Enums.FolderType.INBOX.folderId.toString()
        ).recip

        when (listType) {
            Enums.ListType.FOLDER -> {
                if (folderID.value != null) {
                    // Drafts are always searched as single messages, whatever the user's
                    // visualization preference is.
                    val visualizationType = if (folderID.value == Enums.FolderType.DRAFTS.folderId) {
                        Enums.MailListVisualizationTypes.MESSAGE
                    } else {
                        PreferencesManager.mailListVisualizationType
                    }

                    NetworkManager.searchMailsOrConversations(
                        folderID.value,
                        null,
                        before,
                        visualizationType.searchType,
                        path,
                        callback
                    )
                } else {
                    Timber.e("ERROR! FolderID is null")
                }
            }
            Enums.ListType.TAG -> {
                if (tagName.value != null) {
                    NetworkManager.searchMailsOrConversations(
                        null,
                        tagName.value,
                        before,
                        PreferencesManager.mailListVisualizationType.searchType,
                        path,
                        callback
                    )
                } else {
                    Timber.e("ERROR! tagName is null")
                }
            }
        }
    }

    fun getOlderMailsOrConversations(callback: Callback) {
        // Used for debounce: while a request for older items is running,
        // further calls are ignored; the flag is reset when the request ends

        val onSearchMailsOrConversationsResponse = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                getOlderMailsRequested = false
                callback.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                getOlderMailsRequested = false
                callback.onResponse(call, response)
            }
        }

        // Only the first call goes to the network while a request is pending. The guard is cleared
        // by the wrapping callback, or before returning without a request when the folder id or
        // tag name is missing.
        if (!getOlderMailsRequested) {
            getOlderMailsRequested = true
            when (listType) {
                // The oldest update date already stored for this folder or tag becomes the before
                // bound of the search.
                Enums.ListType.FOLDER -> getMailListByType(
                    PreferencesManager.getFolderOldestUpdateDate(folderID.value ?: run { getOlderMailsRequested = false; return }),
                    onSearchMailsOrConversationsResponse
                )
                Enums.ListType.TAG -> getMailListByType(
                    PreferencesManager.getTagOldestUpdateDate(tagName.value ?: run { getOlderMailsRequested = false; return }),
                    onSearchMailsOrConversationsResponse
                )
            }
        }
    }
}
