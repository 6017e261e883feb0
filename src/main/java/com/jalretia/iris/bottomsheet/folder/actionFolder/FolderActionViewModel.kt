/*
 * Backs a bottom sheet of actions for one folder. During construction it looks the folder up in
 * Realm by the id from saved state, keeps a detached copy, and derives the title, dialog texts and
 * one visibility flag per action, which the view reads as plain properties. A tap on an action
 * calls a public method that either emits a one-shot Event for the view to open a dialog or
 * screen, or dismisses the sheet and sends a folder action through NetworkManager. Every request
 * reports back through the shared callback as a snackbar string id. A missing or unknown folder,
 * or an empty junk folder, emits a dismiss event during init.
 */
package com.jalretia.iris.bottomsheet.folder.actionFolder

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel.CreateEditFolderActions
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.FolderRole
import com.jalretia.iris.utils.Enums.FolderType
import com.jalretia.iris.utils.Enums.FolderViewTypes
import com.jalretia.iris.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class FolderActionViewModel @Inject constructor(@ApplicationContext private val application: Context, savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Navigation argument. A null or empty id makes setupFolder dismiss the sheet instead of
     * loading anything.
     */
    val folderId: String? = savedStateHandle["folderId"]
    /**
     * Falls back to MESSAGE when the argument is absent, so every branch on view type below treats
     * unknown sheets as mail folders.
     */
    val folderViewType = savedStateHandle.get<FolderViewTypes>("folderViewType") ?: FolderViewTypes.MESSAGE

    /**
     * Assigned only when the Realm lookup succeeds. The action methods read it, so they must only
     * run after setup has found the folder.
     */
    lateinit var folder: Folder

    private var editType = FolderEditType.BASE_EDIT

    private var folderIsTrash = false

    private var folderIsJunk = false

    /**
     * True for every role except VIEWER, not just edit and admin.
     */
    private var shareTypeAsEditOrAdmin = false
    
    var title = ""
    
    var subtitle = ""
    
    private var folderName = ""

    var subtitleVisibility = false
    
    var folderTypeTitle = ""

    var newSubfolderVisibility = false

    var markAsReadVisibility = false
    
    var emptyFolderVisibility = false
    
    var moveToTrashVisibility = false
    
    var deletePermanentlyVisibility = false
    
    var deleteText = ""
    
    var restoreCalendarVisibility = false

    var editVisibility = true
    
    var shareVisibility = false
    
    var shareText = ""
    
    var shareIcon = R.drawable.ic_eva_shared_folder_outline
    
    var editSharesVisibility = false

    var deleteFolderDialogText = ""
    
    var emptyFolderDialogText = ""

    val defaultSnackbarText: LiveData<Event<Int>>
        get() = _defaultSnackbarText
    private val _defaultSnackbarText = MutableLiveData<Event<Int>>()

    val dismissEvent: LiveData<Event<Unit>>
        get() = _dismissEvent
    private val _dismissEvent = MutableLiveData<Event<Unit>>()

    val showCreateEditMaterialDialog: LiveData<Event<CreateEditFolderActions>>
        get() = _showCreateEditMaterialDialog
    private val _showCreateEditMaterialDialog = MutableLiveData<Event<CreateEditFolderActions>>()

    val openShareFolderActivityEvent: LiveData<Event<Unit>>
        get() = _openShareFolderActivityEvent
    private val _openShareFolderActivityEvent = MutableLiveData<Event<Unit>>()

    val openEditSharesActivityEvent: LiveData<Event<Unit>>
        get() = _openEditSharesActivityEvent
    private val _openEditSharesActivityEvent = MutableLiveData<Event<Unit>>()

    val showEmptyFolderDialog: LiveData<Event<Boolean>>
        get() = _showEmptyFolderDialog
    private val _showEmptyFolderDialog = MutableLiveData<Event<Boolean>>()

    val showDeleteFolderDialog: LiveData<Event<Boolean>>
        get() = _showDeleteFolderDialog
    private val _showDeleteFolderDialog = MutableLiveData<Event<Boolean>>()

    /**
     * Shared by every NetworkManager call here. It uses postValue, so it can be invoked off the
     * main thread.
     */
    val callback: Callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            _defaultSnackbarText.postValue(Event(R.string.request_failed_retry))
        }

        override fun onResponse(call: Call, response: Response) {
            // Only an exact 200 counts as success; any other status, including other 2xx codes,
            // posts the retry message.
            if(response.code == 200) {
                _defaultSnackbarText.postValue(Event(R.string.request_success))
            } else {
                _defaultSnackbarText.postValue(Event(R.string.request_failed_retry))
            }
        }
    }

    init {
        setupFolder()
    }

    private fun setupFolder()
    {
        if(folderId != null && folderId.isNotEmpty()){
            val realm = RealmManager.getRealmInstance()
            RealmManager.getFolder(folderId, realm)?.also {
                // copyFromRealm gives an unmanaged copy, so the folder's fields stay readable
                // after the Realm instance is closed on the next lines.
                folder = realm.copyFromRealm(it)
                setupDataFromFolder(folder)
                RealmManager.closeRealmInstance(realm)
            } ?: dismiss()
        } else {
            dismiss()
        }
    }

    private fun setupDataFromFolder(folder: Folder){
        // Only the text after the last colon is matched against the system folder ids. For
        // example, "x:y:5" checks "5", and an id without a colon is compared whole.
        editType = FolderEditType.getFromId(folder.id.substringAfterLast(":"))

        folderName = folder.getDisplayName()
        folderTypeTitle = getFolderTypeName()

        folderIsTrash = folder.isTrash()
        folderIsJunk = folder.isJunk()

        shareTypeAsEditOrAdmin = folder.getUserShareRole() != FolderRole.VIEWER

        val hasItemsOrChildren = folder.hasItemsOrChildren(folderViewType)
        // An empty junk folder has no usable action, so setup stops here. The texts and flags
        // below keep their declared defaults, including editVisibility = true.
        if (folderIsJunk && !hasItemsOrChildren) {
            dismiss()
            return
        }

        title = application.getString(R.string.folder_actions_title)
            .format(folderName)

        subtitle = application.getString(R.string.permissions)
            .format(folder.getFolderPermissions())

        // Trash gets permanent deletion and a shared mountpoint gets removal from the list. Any
        // other folder leaves the text empty, matching deletePermanentlyVisibility below.
        deleteText = if (folderIsTrash)
            application.getString(R.string.delete_permanently)
        else if (folder.isSharedWithMe && folder.isMountpoint())
            application.getString(R.string.remove_from_this_list)
        else ""

        shareText = application.getString(R.string.share_folder_action_title)
            .format(folderTypeTitle)

        shareIcon = getFolderIconByType()

        deleteFolderDialogText = application.getString(R.string.delete_permanently_folder_msg)
            .format(folderName, folderTypeTitle)

        // Trash uses a message with only the type name, because emptying it is recursive (see
        // runEmptyFolder). Other folders also name the folder.
        emptyFolderDialogText =  if(folderIsTrash)
            application.getString(R.string.empty_trash_msg).format(folderTypeTitle)
        else
            application.getString(R.string.empty_folder_msg).format(folderName, folderTypeTitle)

        subtitleVisibility = folder.isSharedWithMe

        newSubfolderVisibility = getNewSubfolderVisibility(folder)

        markAsReadVisibility = getMarkAsReadVisibility(folder)

        emptyFolderVisibility = getEmptyFolderVisibility(folder)

        moveToTrashVisibility = getMoveToTrashVisibility(folder)

        // Shown for a shared mountpoint, or for a trash folder whose deletable flag is explicitly
        // true. A null deletable counts as false.
        deletePermanentlyVisibility = (folder.isSharedWithMe && folder.isMountpoint()) || (folderIsTrash && folder.deletable == true)

        restoreCalendarVisibility = (folderViewType == FolderViewTypes.APPOINTMENT) && folderIsTrash && shareTypeAsEditOrAdmin

        // Sharing is hidden in trash and junk, and for folders shared with the user unless the
        // user's role there is ADMIN.
        shareVisibility = !(folderIsTrash || folderIsJunk || (folder.isSharedWithMe && folder.getUserShareRole() != FolderRole.ADMIN))

        editSharesVisibility = folder.grantList.isNotEmpty()
    }

    private fun getFolderIconByType(): Int{
        return when (folderViewType) {
            FolderViewTypes.CONTACT ->  R.drawable.ic_eva_shared_address_book_outline
            FolderViewTypes.APPOINTMENT ->  R.drawable.ic_eva_shared_calendar_outline
            else ->  R.drawable.ic_eva_shared_folder_outline
        }
    }

    private fun getFolderTypeName(): String {
        return when (folderViewType) {
            FolderViewTypes.CONTACT -> application.getString(R.string.address_book)
            FolderViewTypes.APPOINTMENT -> application.getString(R.string.calendar)
            else -> application.getString(R.string.folder)
        }
    }

    private fun getNewSubfolderVisibility(folder: Folder) : Boolean{
        // True only when the folder belongs to someone else and the user is a VIEWER of it.
        val status = folder.isSharedWithMe && !shareTypeAsEditOrAdmin
        return when (folderViewType) {
            FolderViewTypes.MESSAGE -> !(status || folderIsJunk)
            FolderViewTypes.CONTACT -> PreferencesManager.newAddressBookFeatureEnabled && !status
            else -> false
        }
    }

    private fun getMarkAsReadVisibility(folder: Folder) : Boolean{
        // Unread counts matter only in the MESSAGE view, and a null count is treated as 0. A
        // calendar folder with 3 unread still yields false.
        val unread = (folderViewType == FolderViewTypes.MESSAGE && (folder.unread ?: 0) > 0)
        // System folders (BASE_EDIT, COLOR_EDIT) show the action whenever there is unread mail.
        // User folders also require a non-viewer role.
        return when (editType) {
            FolderEditType.BASE_EDIT, FolderEditType.COLOR_EDIT -> unread
            FolderEditType.EDITABLE -> unread && shareTypeAsEditOrAdmin
        }
    }

    private fun getEmptyFolderVisibility(folder: Folder) : Boolean{
        val hasItemsOrChildren = folder.hasItemsOrChildren(folderViewType)
        // Shared folders and calendars never offer emptying; otherwise the action appears only
        // when there is something to remove.
        return if (folder.isSharedWithMe || folderViewType == FolderViewTypes.APPOINTMENT)
            false
        else
            //check if empty is needed
            hasItemsOrChildren
    }

    private fun getMoveToTrashVisibility(folder: Folder) : Boolean{
        // First case: a deletable folder shared with the user that is not a mountpoint, where the
        // user is not a viewer. Second case: the user's own deletable folder that is not already
        // trash.
        return (folder.deletable == true && folder.isSharedWithMe && !folder.isMountpoint() && shareTypeAsEditOrAdmin)
                || (folder.deletable == true && !folderIsTrash && !folder.isSharedWithMe)
    }

    private fun dismiss() {
        // Uses setValue, so it must run on the main thread. That includes the calls made from
        // init.
        _dismissEvent.value = Event(Unit)
    }

    fun createNewSubfolder(){
        _showCreateEditMaterialDialog.value = Event(CreateEditFolderActions.CREATE)
    }

    fun markAllAsRead(){
        // The sheet is dismissed before the request, so the result only appears as a snackbar
        // through callback.
        dismiss()
        NetworkManager.actionFolder(
            Enums.FolderActions.READ,
            folder.getOwnerFolderID(),
            callback = callback
        )
    }

    /**
     * Only asks the view to confirm. The request itself is sent by runEmptyFolder once the user
     * accepts.
     */
    fun emptyFolder(){
        _showEmptyFolderDialog.value = Event(true)
    }

    fun moveToTrash(){
        dismiss()
        NetworkManager.actionFolder(
            Enums.FolderActions.TRASH,
            folder.id,
            callback = callback
        )
    }

    /**
     * The user's own trash folder needs confirmation first. Every other case, such as removing a
     * shared mountpoint, deletes at once without a dialog.
     */
    fun deleteFolder(){
        if(folderIsTrash && !folder.isSharedWithMe)
            _showDeleteFolderDialog.value = Event(true)
        else
            runDeletePermanently()
    }

    /**
     * Moves the trashed calendar back under parent folder "1".
     */
    fun restoreCalendar(){
        dismiss()
        NetworkManager.actionFolder(
            Enums.FolderActions.MOVE,
            folder.id,
            parentFolder = "1",
            callback = callback
        )
    }

    fun editFolder(){
        _showCreateEditMaterialDialog.value = Event(CreateEditFolderActions.EDIT)
    }
    
    fun openShare(){
        _openShareFolderActivityEvent.value = Event(Unit)
    }

    fun openEditShare(){
        _openEditSharesActivityEvent.value = Event(Unit)
    }

    /**
     * Recursive only for trash, so emptying trash also removes its subfolders.
     */
    fun runEmptyFolder(){
        dismiss()
        NetworkManager.actionFolder(
            Enums.FolderActions.EMPTY,
            folder.getOwnerFolderID(),
            recursive = folderIsTrash,
            callback = callback
        )
    }

    fun runDeletePermanently(){
        dismiss()
        NetworkManager.actionFolder(
            Enums.FolderActions.DELETE,
            folder.id,
            callback = callback
        )
    }

    enum class FolderEditType{
        BASE_EDIT, COLOR_EDIT, EDITABLE;
        companion object {
            /**
             * Takes the last id segment from setupDataFromFolder. Drafts, junk and trash map to
             * BASE_EDIT. Inbox, sent, both contact folders and the calendar map to COLOR_EDIT. Any
             * other id is a user folder and maps to EDITABLE.
             */
            fun getFromId(folderId: String): FolderEditType {

                return if (folderId == FolderType.DRAFTS.getFolderId() || folderId == FolderType.JUNK.getFolderId() || folderId == FolderType.TRASH.getFolderId()) {
                    BASE_EDIT
                } else if (folderId == FolderType.INBOX.getFolderId() || folderId == FolderType.SENT.getFolderId() || folderId == FolderType.CONTACTS.getFolderId() || folderId == FolderType.EMAILED_CONTACTS.getFolderId() || folderId == FolderType.CALENDAR.getFolderId()) {
                    COLOR_EDIT
                } else{
                    EDITABLE
                }
            }
        }
    }
}
