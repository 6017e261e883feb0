/*
 * ViewModel for a bottom sheet that creates, edits or moves a mail, contact or calendar folder.
 * The init block reads its arguments from SavedStateHandle and loads the folder and its parent
 * from Realm. It then wires MediatorLiveData chains: folder and parentFolder feed the RGB and code
 * colour holders, and those feed iconColor, colorName and somethingIsChanged, while folderName and
 * parentFolder feed the duplicate-name check. The order of the init steps matters because each
 * step reads values set by earlier ones. User picks arrive through setupNewParent and
 * setupNewColor, and saveAction validates and sends a create or update request. The result passes
 * back through nested callbacks to a dismiss, success or snackbar event.
 */
package com.jalretia.iris.bottomsheet.folder.createEditFolder

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.FolderActions
import com.jalretia.iris.utils.Enums.FolderViewTypes
import com.jalretia.iris.utils.Enums.FolderViewTypes.APPOINTMENT
import com.jalretia.iris.utils.Enums.FolderViewTypes.CONTACT
import com.jalretia.iris.utils.Enums.FolderViewTypes.MESSAGE
import com.jalretia.iris.utils.Event
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Built through constructor injection with the application context and the saved state. Every
 * argument is read once in init, and later changes to the SavedStateHandle are not seen.
 */
class CreateEditFolderViewModel @Inject constructor(
    @ApplicationContext private val application: Context,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {

    // region Args
    private val folderId: String?
    private val parentFolderId: String?
    val folderViewType: FolderViewTypes
    /**
     * Only used together with createEditActionType to decide whether the sheet is in edit mode.
     */
    private val folderActionType: FolderActions?
    private val createEditActionType: CreateEditFolderActions?
    // endregion

    private val isCalendar: Boolean
    /**
     * True for an EDIT action or an UPDATE folder action. A MOVE action alone is not edit mode, so
     * the code treats it like creation when inheriting colours.
     */
    private val isEditMode: Boolean

    // region Current folder
    var folder: MutableLiveData<Folder?>
    /**
     * Starts from the loaded folder's flag, so it is null when no folder id was passed.
     */
    val excludeFreeBusyInfo: MutableLiveData<Boolean?>
    var folderName: MutableLiveData<String?>
    var parentFolder: MutableLiveData<Folder?>
    var parentFolderName: MediatorLiveData<String?>
    /**
     * After setupNewColor, at most one of the RGB and code holders carries a colour: a custom hex
     * goes in RGB and a named colour goes in code.
     */
    private val _folderColorRGB: MediatorLiveData<String?>
    val folderColorRGB: LiveData<String?>
    private val _folderColorCode: MediatorLiveData<Int?>
    val folderColorCode: LiveData<Int?>
    val nameIsVisible: MutableLiveData<Boolean>
    val parentIsVisible: MutableLiveData<Boolean>
    /**
     * Computed once in init. A null folder counts as not shared, so a new calendar shows the
     * option.
     */
    val excludeFreeBusyInfoIsVisibile: Boolean
    // endregion

    // region Action states
    var doneActionTitle: Int?
    var title: String
    var iconColor: MediatorLiveData<Int>
    var colorName: MediatorLiveData<String?>
    var errorNameIsEmpty: MutableLiveData<Boolean>
    /**
     * Null means no parent is chosen, and true makes saveAction stop before any request.
     */
    val errorChildrenAlreadyExist: MediatorLiveData<Boolean?>
    /**
     * True when any editable value differs from the loaded folder. In create mode the folder is
     * null, so this is true once a name or parent is set.
     */
    var somethingIsChanged: MediatorLiveData<Boolean>
    // endregion

    // region Main actions events
    private val _selectParentEvent = MutableLiveData<Event<FolderSelectionBottomSheetFragment.SelectionType>>()
    /**
     * Each private mutable source is exposed only as read-only LiveData.
     */
    val selectParentEvent: LiveData<Event<FolderSelectionBottomSheetFragment.SelectionType>> = _selectParentEvent

    private val _selectColorEvent = MutableLiveData<Event<Unit>>()
    val selectColorEvent: LiveData<Event<Unit>> = _selectColorEvent

    /**
     * Carries the id of the created or edited folder.
     */
    private val _successEvent = MutableLiveData<Event<String>>()
    val successEvent: LiveData<Event<String>> = _successEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    /**
     * Carries a string resource id, while customSnackbarText carries literal server or exception
     * text.
     */
    private val _defaultSnackbarText = MutableLiveData<Event<Int>>()
    val defaultSnackbarText: LiveData<Event<Int>> = _defaultSnackbarText

    private val _customSnackbarText = MutableLiveData<Event<String>>()
    val customSnackbarText: LiveData<Event<String>> = _customSnackbarText
    // endregion

    // region Activity loading
    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading
    // endregion

    init {
        // A missing folderId means creation, and parentId overrides the parent that setupParent
        // would otherwise derive.
        folderId = savedStateHandle["folderId"]
        parentFolderId = savedStateHandle["parentId"]
        // A missing view type falls back to MESSAGE.
        folderViewType = savedStateHandle["folderViewType"] ?: MESSAGE
        folderActionType = savedStateHandle["folderActionType"]
        createEditActionType =
            savedStateHandle["createEditActionType"]
        isCalendar = (folderViewType == APPOINTMENT)
        isEditMode = createEditActionType == CreateEditFolderActions.EDIT || folderActionType == FolderActions.UPDATE

        // Loads the folder synchronously. getFolder uses !!, so an id that is not in Realm throws
        // here.
        folder = MutableLiveData<Folder?>().apply {
            if (!folderId.isNullOrEmpty()) this.value = getFolder(folderId)
        }
        // Must follow the folder load so the starting values match the stored folder.
        excludeFreeBusyInfo = MutableLiveData(folder.value?.excludeFreeBusyInfo)
        folderName = MutableLiveData(folder.value?.getDisplayName())
        // setupParent reads folder, isEditMode and isCalendar, so it must run after all three are
        // set.
        parentFolder = MutableLiveData(setupParent())
        // The mediator recomputes the label each time parentFolder emits, including its initial
        // value once observed.
        parentFolderName = MediatorLiveData<String?>().apply {
            addSource(parentFolder) { updateParentFolderName(this, this@CreateEditFolderViewModel) }
        }

        // Both sources call the same function, so a change to either the folder or the parent
        // recomputes the RGB from scratch.
        _folderColorRGB = MediatorLiveData<String?>().apply {
            addSource(folder) { updateFolderColorRGB(this@CreateEditFolderViewModel, this) }
            addSource(parentFolder) { updateFolderColorRGB(this@CreateEditFolderViewModel, this) }
        }
        folderColorRGB = _folderColorRGB

        // Mirrors the RGB mediator for the numeric colour code.
        _folderColorCode = MediatorLiveData<Int?>().apply {
            addSource(folder) { updateFolderColorCode(this@CreateEditFolderViewModel, this) }
            addSource(parentFolder) { updateFolderColorCode(this@CreateEditFolderViewModel, this) }
        }
        folderColorCode = _folderColorCode

        // A new folder always shows the name field. A folder whose id is one of the FolderType ids
        // hides it in edit mode, and every other folder shows it.
        nameIsVisible = MutableLiveData(
            when {
                folder.value == null && !isEditMode -> true
                Enums.FolderType.values().map { it.folderId }
                    .contains(folder.value?.id) -> !isEditMode // if it's a default folder show this field only if it NOT editMode
                else -> true // if it's a normal folder show this always
            }
        )

        // Same default-folder rule as the name field, but a normal calendar being edited also
        // hides the parent picker.
        parentIsVisible = MutableLiveData(
            when {
                folder.value == null && !isEditMode -> true
                Enums.FolderType.values().map { it.folderId }
                    .contains(folder.value?.id) -> !isEditMode // if it's a default folder show this field only if it NOT editMode
                else -> !isCalendar || !isEditMode // if it's a normal folder hide this only for a calendar in editMode
            }
        )

        // Shown only for calendars that are not shared with the user.
        excludeFreeBusyInfoIsVisibile = isCalendar && folder.value?.isSharedWithMe != true

        // Null when no action type was passed, so the done button gets no title from here.
        doneActionTitle = createEditActionType?.titleId

        // TITLE
        title = ""

        // COLOR
        iconColor = MediatorLiveData<Int>().apply {
            // default color no color
            this.value = (
                Color.parseColor(
                    application.getString(
                        Enums.ZimbraColors.NONE.appColorId
                    )
                )
                )
            // Starts at the NONE colour so the icon has a value before either colour source emits.
            addSource(_folderColorRGB) { updateIconColor(this, this@CreateEditFolderViewModel) }
            addSource(_folderColorCode) { updateIconColor(this, this@CreateEditFolderViewModel) }
        }

        colorName = MediatorLiveData<String?>().apply {
            // default color text
            this.value = (application.getString(com.jalretia.iris.R.string.select_color))
            // Starts with the select-colour prompt until a colour source emits.
            addSource(_folderColorRGB) { updateColorName(this, this@CreateEditFolderViewModel) }
            addSource(_folderColorCode) { updateColorName(this, this@CreateEditFolderViewModel) }
        }

        errorNameIsEmpty = MutableLiveData(false)

        errorChildrenAlreadyExist = MediatorLiveData<Boolean?>().apply {
            // default null
            this.value = (null)
            // Recomputed on name and parent changes only, not on colour changes.
            addSource(folderName) { updateErrorChildrenAlreadyExist(this@CreateEditFolderViewModel, this) }
            addSource(parentFolder) { updateErrorChildrenAlreadyExist(this@CreateEditFolderViewModel, this) }
        }

        // Watches all five editable values so any edit re-runs the comparison.
        somethingIsChanged = MediatorLiveData<Boolean>().apply {
            addSource(folderName) { updateSomethingIsChanged(this, this@CreateEditFolderViewModel) }
            addSource(parentFolder) { updateSomethingIsChanged(this, this@CreateEditFolderViewModel) }
            addSource(_folderColorRGB) { updateSomethingIsChanged(this, this@CreateEditFolderViewModel) }
            addSource(_folderColorCode) { updateSomethingIsChanged(this, this@CreateEditFolderViewModel) }
            addSource(excludeFreeBusyInfo) { updateSomethingIsChanged(this, this@CreateEditFolderViewModel) }
        }

        // Runs last because the EDIT title needs the loaded folder's display name.
        setupTitle()
    }

    /**
     * Final callback shared by both requests. Its methods post values rather than setting them, so
     * they can run on a network thread.
     */
    val callback = object : Callback {

        override fun onResponse(call: Call, response: Response) {
            _dismissEvent.postValue(Event(Unit))
        }

        override fun onFailure(call: Call, e: IOException) {
            // A null or empty message falls back to the generic error resource; otherwise the
            // exception text is shown as is.
            if (e.localizedMessage.isNullOrEmpty()) {
                _defaultSnackbarText.postValue(Event(com.jalretia.iris.R.string.generic_error))
            } else {
                _customSnackbarText.postValue(Event(e.localizedMessage!!))
            }
        }
    }

    /**
     * An id whose text after the last ':' is "1" shows the root label. Both "abc:1" and "1" match,
     * because substringAfterLast returns the whole string when there is no ':'.
     */
    private fun updateParentFolderName(
        data: MediatorLiveData<String?>,
        model: CreateEditFolderViewModel
    ) {
        data.value = (
            if (model.parentFolder.value?.id?.substringAfterLast(":") == "1") {
                model.application.getString(com.jalretia.iris.R.string.root)
            } else {
                model.parentFolder.value?.getDisplayName()
            }
            )
    }

    /**
     * The folder's colour is written first, and outside edit mode the parent's colour then
     * overrides it. Null values are never written, so an earlier value survives. For example,
     * creating under a parent with "#FF0000" gives "#FF0000".
     */
    private fun updateFolderColorRGB(model: CreateEditFolderViewModel, data: MediatorLiveData<String?>) {
        model.folder.value?.rgbHEX?.let { data.value = (it) }
        if (!model.isEditMode) {
            model.parentFolder.value?.rgbHEX?.let { data.value = (it) }
        }
    }

    /**
     * Same precedence as updateFolderColorRGB, applied to the numeric code.
     */
    private fun updateFolderColorCode(model: CreateEditFolderViewModel, data: MediatorLiveData<Int?>) {
        model.folder.value?.colorCode?.let { data.value = (it) }
        if (!model.isEditMode) {
            model.parentFolder.value?.colorCode?.let { data.value = (it) }
        }
    }

    /**
     * A non-empty RGB value wins, and "#000000" or "#FFFFFF" map to the NONE colour. Otherwise a
     * code of 0 or more is looked up in ZimbraColors. A null or negative code also gives NONE.
     */
    private fun updateIconColor(
        data: MediatorLiveData<Int>,
        model: CreateEditFolderViewModel
    ) {
        val newColorRGB = model._folderColorRGB.value
        if (!newColorRGB.isNullOrEmpty()) {
            // can't set #000000 on IconColor
            data.value = when (newColorRGB) {
                "#000000", "#FFFFFF" -> Color.parseColor(
                    model.application.getString(Enums.ZimbraColors.NONE.appColorId)
                )
                else -> Color.parseColor(newColorRGB)
            }
        } else {
            val newColorCode = model._folderColorCode.value
            if (newColorCode != null && newColorCode >= 0) {
                val colorString = model.application.getString(
                    Enums.ZimbraColors.getEnumFromColorCode(newColorCode).appColorId
                )
                data.value = (Color.parseColor(colorString))
            } else {
                data.value = (
                    Color.parseColor(
                        model.application.getString(
                            Enums.ZimbraColors.NONE.appColorId
                        )
                    )
                    )
            }
        }
    }

    /**
     * A custom hex has no name, so the hex itself is shown. Only "#000000" becomes NONE's name,
     * unlike updateIconColor, which also maps "#FFFFFF".
     */
    private fun updateColorName(
        data: MediatorLiveData<String?>,
        model: CreateEditFolderViewModel
    ) {
        val newColorRGB = model._folderColorRGB.value
        if (!newColorRGB.isNullOrEmpty()) {
            // custom color, name not exist
            data.value = when (newColorRGB) {
                "#000000" -> Enums.ZimbraColors.NONE.userValue
                else -> {
                    newColorRGB
                }
            }
        } else {
            // A code of 0 or more shows the matching colour's name; otherwise the select-colour
            // prompt returns.
            val newColorCode = model._folderColorCode.value
            if (newColorCode != null && newColorCode >= 0) {
                data.value = (
                    Enums.ZimbraColors.getEnumFromColorCode(
                        model._folderColorCode.value!!
                    ).userValue
                    )
            } else {
                data.value = (model.application.getString(com.jalretia.iris.R.string.select_color))
            }
        }
    }

    /**
     * Lists the parent's children of the same view type, leaves out the folder being edited and
     * compares names ignoring case. For example, a sibling "Work" and a typed "work" give true in
     * create mode. In edit mode the result also needs somethingIsChanged, and its last value is
     * read rather than recomputed.
     */
    private fun updateErrorChildrenAlreadyExist(
        model: CreateEditFolderViewModel,
        data: MediatorLiveData<Boolean?>
    ) {
        // null if parent not selected
        if (model.parentFolder.value == null) {
            data.value = (null)
        } else {
            // true if children with same name exist
            val realm = RealmManager.getRealmInstance()
            val folderExist = RealmManager.getChildFolders(
                model.folderViewType,
                model.parentFolder.value!!.id,
                realm
            ).filter { it.id != model.folder.value?.id }.map { it.name }.any {
                it.equals(model.folderName.value, ignoreCase = true)
            }
            // The Realm instance is closed before the result is published.
            RealmManager.closeRealmInstance(realm)
            data.value = ( // in editMode
                model.isEditMode &&
                    model.somethingIsChanged.value == true && folderExist ||
                    // in createMode
                    !model.isEditMode && folderExist
                )
        }
    }

    /**
     * Compares the name, parent id, both colour fields and the free/busy flag with the loaded
     * folder, and any mismatch gives true.
     */
    private fun updateSomethingIsChanged(
        data: MediatorLiveData<Boolean>,
        model: CreateEditFolderViewModel
    ) {
        data.value = (
            !(
                model.folderName.value == model.folder.value?.getDisplayName() &&
                    model.parentFolder.value?.id == model.folder.value?.parentID &&
                    model._folderColorRGB.value == model.folder.value?.rgbHEX &&
                    model._folderColorCode.value == model.folder.value?.colorCode &&
                    model.excludeFreeBusyInfo.value == model.folder.value?.excludeFreeBusyInfo
                )
            )
    }

    /**
     * CREATE and EDIT use their own formats, and EDIT also inserts the folder's display name, or
     * "" without a folder. MOVE, CREATE_AND_MOVE and a null action all use the move title.
     */
    private fun setupTitle() {
        title = when (createEditActionType) {
            CreateEditFolderActions.CREATE -> (
                String.format(
                    application.getString(
                        com.jalretia.iris.R.string.create_folder_title
                    ),
                    getFolderTypeName()
                )
                )
            CreateEditFolderActions.EDIT -> (
                String.format(
                    application.getString(
                        com.jalretia.iris.R.string.edit_folder_md_title
                    ),
                    getFolderTypeName(),

                    folder.value?.getDisplayName() ?: ""
                )
                )
            else -> (
                String.format(
                    application.getString(
                        com.jalretia.iris.R.string.move_folder_md_title
                    ),
                    getFolderTypeName()
                )
                )
        }
    }

    // region Creation methods
    private fun setupParent(): Folder {
        // Precedence: an explicit parent id first, then the folder's own parent when editing a
        // non-calendar, then the owner folder of a calendar shared with the user. Otherwise the
        // default root for the view type is used.
        return when {
            parentFolderId.isNullOrEmpty().not() -> {
                getFolder(parentFolderId!!)
            }

            isEditMode && !isCalendar && folder.value?.parentID.isNullOrEmpty().
                not() -> {
                getFolder(folder.value?.parentID!!)
            }

            isCalendar && folder.value?.isSharedWithMe == true -> {
                getFolder(folder.value?.getOwnerFolderID()!!)
            }
            else -> {
                val parentId = when (folderViewType) {
                    // The literal ids are used only when the enum's id is null.
                    MESSAGE -> Enums.FolderType.INBOX.folderId ?: "2"
                    CONTACT -> Enums.FolderType.CONTACTS.folderId ?: "7"
                    APPOINTMENT -> "1"
                    else -> ""
                }
                getFolder(parentId)
            }
        }
    }

    /**
     * Opens and closes its own Realm instance per lookup, and !! makes a missing folder throw a
     * NullPointerException.
     */
    private fun getFolder(id: String): Folder {
        val realm = RealmManager.getRealmInstance()
        val folder = RealmManager.getFolder(id, realm)
        RealmManager.closeRealmInstance(realm)
        return folder!!
    }

    private fun getFolderTypeName(): String {
        return when (folderViewType) {
            CONTACT -> application.getString(com.jalretia.iris.R.string.address_book)
            APPOINTMENT -> application.getString(com.jalretia.iris.R.string.calendar)
            else -> application.getString(com.jalretia.iris.R.string.folder)
        }
    }

    /**
     * Stores the selection's owner folder, not the selection itself. This re-runs the parent name,
     * the duplicate check and the change check, and the colours too outside edit mode.
     */
    fun setupNewParent(newFolder: Folder) {
        parentFolder.value = getFolder(newFolder.getOwnerFolderID())
    }

    /**
     * "#000000" clears RGB and sets code 0, a hex that ZimbraColors knows sets only its code, and
     * any other hex is kept as a custom RGB. In create mode, picking a parent later overwrites
     * this colour when the parent has one.
     */
    fun setupNewColor(newFolderColor: String) {
        val colorZimbra = Enums.ZimbraColors.getEnumFromColorString(newFolderColor)
        when {
            newFolderColor == "#000000" -> { // if none color selected
                _folderColorRGB.value = (null)
                _folderColorCode.value = (0)
            }
            colorZimbra != null -> { // if named color selected
                _folderColorRGB.value = (null)
                _folderColorCode.value = (colorZimbra.code)
            }
            else -> { // custom color selected
                _folderColorCode.value = (null)
                _folderColorRGB.value = (newFolderColor)
            }
        }
    }

    // endregion

    // region User actions
    fun selectParent() {
        // In edit mode the picker opens only once a folder is loaded, and a MOVE action asks for
        // the move flavour of the selector.
        if (!isEditMode || folder.value != null) {
            val selectionType = if (createEditActionType == CreateEditFolderActions.MOVE) {
                FolderSelectionBottomSheetFragment.SelectionType.MOVE
            } else {
                FolderSelectionBottomSheetFragment.SelectionType.CREATE_EDIT
            }
            _selectParentEvent.value = (Event(selectionType))
        }
    }

    fun selectColor() {
        _selectColorEvent.value = (Event(Unit))
    }

    /**
     * Posted rather than set, like the network callbacks that also dismiss.
     */
    fun cancelAction() {
        _dismissEvent.postValue(Event(Unit))
    }

    /**
     * Checks run in order: an in-flight request, an empty trimmed name, then a duplicate name.
     * Only then is loading switched on.
     */
    fun saveAction() {
        if (_dataLoading.value == true) return

        // A name of only spaces counts as empty here, although the request functions test the
        // untrimmed value.
        errorNameIsEmpty.value = folderName.value?.trim().isNullOrEmpty()
        if (errorNameIsEmpty.value == true) return // error name is shown

        if (errorChildrenAlreadyExist.value == true) return // error children already exist

        _dataLoading.value = (true)

        // Success posts dismiss and then delegates to callback, which posts dismiss again. Loading
        // is never cleared on success, so later saves are ignored. Failure clears loading before
        // the snackbar.
        val editCreateCallback = object : Callback {

            override fun onResponse(call: Call, response: Response) {
                _dismissEvent.postValue(Event(Unit))
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call, e: IOException) {
                _dataLoading.postValue(false)
                callback.onFailure(call, e)
            }
        }
        // Without an action type, loading is cleared and nothing is sent.
        when (createEditActionType) {
            null -> {
                _dataLoading.value = (false)
                return
            }
            // Both creation variants send the same create request.
            CreateEditFolderActions.CREATE,
            CreateEditFolderActions.CREATE_AND_MOVE -> {
                createFolderRequest(editCreateCallback)
            }

            CreateEditFolderActions.EDIT,
            CreateEditFolderActions.MOVE -> {
                editFolderRequest(editCreateCallback)
            }
        }
    }

    /**
     * Returns without a request, clearing loading, when the name or the parent id is empty.
     */
    private fun createFolderRequest(createCallback: Callback) {
        if (folderName.value.isNullOrEmpty() ||
            parentFolder.value?.id.isNullOrEmpty()
        ) {
            _dataLoading.value = false
            return
        }

        // Inside this object, createCallback still names the parameter, because a local val is not
        // in scope within its own initializer. An unsuccessful response is turned into a call to
        // this object's onFailure.
        val createCallback = object : Callback {

            override fun onResponse(call: Call, response: Response) {
                // A refusal (e.g. the name is taken by a folder of another kind) is told with the server's reason.
                if (!response.isSuccessful) return NetworkUtils.manageServerResponseError(response, {}) { onFailure(call, IOException(it)) }
                // The block runs on the current activity's UI thread. With no current activity it
                // is skipped, and so is the delegate call.
                IrisApplication.currentActivity?.runOnUiThread {
                    val realm = RealmManager.getRealmInstance()
                    // In create mode the new folder's id is found by name under the parent in
                    // Realm, so the folder must already be stored locally.
                    val folderId = if (isEditMode && folder.value != null) {
                        folder.value!!.id
                    } else {
                        RealmManager.getFoldersByName(
                            folderName.value ?: "",
                            parentFolder.value?.id ?: "",
                            realm
                        ).first()?.id
                    }
                    RealmManager.closeRealmInstance(realm)
                    // A missing id shows the generic error, but the delegate still runs and
                    // dismisses the sheet.
                    if (folderId.isNullOrEmpty()) { // ERROR
                        _defaultSnackbarText.postValue(Event(com.jalretia.iris.R.string.generic_error))
                    } else { // SUCCESS
                        _successEvent.postValue(Event(folderId))
                    }
                    createCallback.onResponse(call, response)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                createCallback.onFailure(call, e)
            }
        }

        // excludeFreeBusyInfo is sent only when true, so false and null both send null.
        NetworkManager.createFolder(
            name = folderName.value!!,
            viewType = folderViewType,
            parentFolder = parentFolder.value!!.id,
            folderColorRGB = _folderColorRGB.value,
            folderColorCode = _folderColorCode.value,
            callback = createCallback,
            excludeFreeBusyInfo = excludeFreeBusyInfo.value.takeIf { excludeFreeBusyInfo.value == true }
        )
    }

    /**
     * Needs a loaded folder, a name and a parent id; otherwise loading is cleared and nothing is
     * sent.
     */
    private fun editFolderRequest(editCallback: Callback) {
        if (folder.value == null ||
            folderName.value.isNullOrEmpty() ||
            parentFolder.value?.id.isNullOrEmpty()
        ) {
            _dataLoading.value = false
            return
        }

        // As in createFolderRequest, the inner name refers to the parameter, so the chain ends in
        // editCreateCallback.
        val editCallback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return NetworkUtils.manageServerResponseError(response, {}) { onFailure(call, IOException(it)) }
                IrisApplication.currentActivity?.runOnUiThread {
                    _successEvent.postValue(Event(folder.value!!.id))
                    editCallback.onResponse(call, response)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                editCallback.onFailure(call, e)
            }
        }

        // Only fields that differ from the stored folder are sent, and the rest are null.
        // Calendars never send a parent: a calendar under "1" gets null, and so does any other
        // calendar. A non-calendar sends its parent id only when it changed.
        NetworkManager.actionFolder(
            actionType = FolderActions.UPDATE,
            folderID = folder.value!!.id,
            name = if (folderName.value != folder.value!!.getDisplayName()) folderName.value else null,
            parentFolder = when {
                isCalendar && parentFolder.value?.id == "1" -> {
                    null
                }
                !isCalendar -> {
                    parentFolder.value?.id.takeIf { it != folder.value!!.parentID }
                }
                else -> null
            },
            folderColorRGB = if (_folderColorRGB.value.isNullOrEmpty()) {
                null
            } else {
                _folderColorRGB.value
            }.takeIf { _folderColorRGB.value != folder.value!!.rgbHEX },
            folderColorCode = _folderColorCode.value.takeIf {
                _folderColorCode.value != folder.value!!.colorCode
            },
            excludeFreeBusyInfo = excludeFreeBusyInfo.value.takeIf {
                excludeFreeBusyInfo.value != folder.value!!.excludeFreeBusyInfo
            },
            callback = editCallback
        )
    }
    /**
     * titleId labels the done button, and CREATE_AND_MOVE takes the same create request as CREATE.
     */
    enum class CreateEditFolderActions(val titleId: Int) {
        CREATE(R.string.create),
        EDIT(R.string.edit),
        MOVE(R.string.move),
        CREATE_AND_MOVE(R.string.create_and_move)
    }
    // endregion
}
