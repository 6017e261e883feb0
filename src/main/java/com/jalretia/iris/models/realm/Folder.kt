/*
 * A Realm-stored folder record for mail, contacts or calendars, plus helpers that derive URLs,
 * file paths, roles, colors, icons and tree layout from its fields. Calendar folders get server
 * download URLs built from absolutePath, and local JSON or ICS file paths named after id. Tree
 * helpers walk parentID through a caller-supplied folder list and treat an ID whose last
 * ":"-segment is "1" as the root. Several helpers open a Realm instance through RealmManager to
 * look up mailboxes or other folders.
 */
package com.jalretia.iris.models.realm

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.RealPathUtils

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Declared open because Realm model classes in Kotlin must be subclassable.
 */
open class Folder : RealmObject() {

    /**
     * Other methods treat the text before the last ":" as an owner ID and the text after it as the
     * folder ID proper.
     */
    @PrimaryKey
    var id: String = ""
    var name: String? = null
    var itemCount: Int? = null
    var unread: Int? = null
    var deletable: Boolean? = null
    var uuid: String? = null
    var absolutePath: String? = null
    var parentID: String? = null
    var parentUUID: String? = null
    var orderSortingValue: Int = Enums.FolderType.FOLDER.position
    var isExpanded: Boolean = false
    var excludeFreeBusyInfo: Boolean = false
    var viewType: String? = null
    var colorCode: Int? = null
    var rgbHEX: String? = null
    /**
     * Read by getIcon to choose a filled or outlined calendar icon.
     */
    var isChecked: Boolean = true
    /**
     * Never parsed: methods here only test it for the FolderPermission zimbraValue substrings.
     */
    var permissions: String? = null
    var ownerEmail: String? = null
    var ownerId: String? = null
    var grantList: RealmList<FolderGrant> = RealmList()
    var isSharedWithMe: Boolean = false
    var remoteId: String? = null
    var isImported: Boolean = false
    var broken: Boolean = false

    /**
     * Strips only the leading slash, so "/Inbox/Work" gives "Inbox/Work"; falls back to
     * getDisplayName when absolutePath is null.
     */
    fun getSearchName(): String {
        return absolutePath?.removePrefix("/") ?: getDisplayName()
    }

    /**
     * Only appointment folders with a path get a URL. For example, path "/Calendar/My Cal" with an
     * unprefixed id gives server + "/home/~/Calendar/My%20Cal.json".
     */
    fun getZimbraJSONDownloadLink(): String? {
        val resource: String? = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                val realm = RealmManager.getRealmInstance()
                val folder = absolutePath
                if (folder != null) {
                    // A leading "/" yields an empty first piece, which the isNotEmpty check below
                    // skips.
                    val folderPieces = folder.split("/")
                    var resource = PreferencesManager.server + "/home"
                    var user: String? = "/~"
                    // An id containing ":" is shared, so the URL uses the owner's encoded email in
                    // place of "~"; the method returns null when RealmManager finds no mailbox for
                    // that owner.
                    if (!id.substringBeforeLast(":").equals(id)) {
                        // Shared (e.g. user:id)
                        val ownerId = id.substringBeforeLast(":")
                        val zimbraMailbox =
                            RealmManager.getZimbraMailboxByOwnerID(ownerId, realm) ?: return null
                        user = "/" + URLEncoder.encode(zimbraMailbox.email, "utf-8")
                    }
                    resource += user
                    folderPieces.forEachIndexed { index, it ->
                        if (it.isNotEmpty()) {
                            resource += "/" + URLEncoder.encode(it, "utf-8")
                            // ".json" is added only when the last piece is non-empty, so a path
                            // ending in "/" gets no extension.
                            if (index == folderPieces.lastIndex)
                                resource += ".json"
                        }
                    }
                    RealmManager.closeRealmInstance(realm)
                    resource
                } else {
                    null
                }
            }
            else -> null
        }
        // The order matters: URLEncoder turns spaces into "+" and a literal "+" into "%2B".
        // Swapping the two replacements would turn restored pluses into %20.
        return resource?.replace("+", "%20")?.replace("%2B", "+") // spaces as %20, keep "+" in folder names
    }

    /**
     * Null for non-appointment folders; otherwise the calendar files directory joined with
     * getJSONFileName.
     */
    fun getJSONFilePath(): String? {
        val file = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                RealPathUtils.getCalendarFilesDirectoryPath() + "/" + getJSONFileName()
            }
            else -> null
        }
        return file
    }

    fun getJSONFileName(): String? {
        val name = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                "$id.json"
            }
            else -> null
        }
        return name
    }

    @Throws(UnsupportedEncodingException::class)
    fun getZimbraICSDownloadLink(): String? {
        val resource: String? = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                val folder = absolutePath
                if (folder != null) {
                    val folderPieces = folder.split("/")
                    var resource = PreferencesManager.server + "/home/~"
                    folderPieces.forEachIndexed { index, it ->
                        if (it.isNotEmpty()) {
                            resource += "/" + URLEncoder.encode(it, "utf-8")
                            if (index == folderPieces.lastIndex)
                                resource += ".ics"
                        }
                    }
                    resource
                } else {
                    null
                }
            }
            else -> null
        }
        return resource?.replace("+", "%20")?.replace("%2B", "+") // spaces as %20, keep "+" in folder names
    }

    /**
     * Null for non-appointment folders; otherwise the calendar files directory joined with
     * getICSFileName.
     */
    fun getICSFilePath(): String? {
        val file = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                RealPathUtils.getCalendarFilesDirectoryPath() + "/" + getICSFileName()
            }
            else -> null
        }
        return file
    }

    fun getICSFileName(): String? {
        val name = when (viewType) {
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                "$id.ics"
            }
            else -> null
        }
        return name
    }

    /**
     * Checks run from strongest to weakest, so permissions holding both the administer and read
     * values map to ADMIN. Null permissions mean ADMIN for the user's own folders and NONE for
     * folders shared with them.
     */
    fun getUserShareRole(): Enums.FolderRole {
        return if (permissions != null) {
            if (permissions!!.contains(Enums.FolderPermission.ADMINISTER.zimbraValue)) {
                Enums.FolderRole.ADMIN
            } else if (permissions!!.contains(Enums.FolderPermission.WORKFLOW_ACTION.zimbraValue)) {
                Enums.FolderRole.MANAGER
            } else if (permissions!!.contains(Enums.FolderPermission.READ.zimbraValue)) {
                Enums.FolderRole.VIEWER
            } else {
                Enums.FolderRole.NONE
            }
        } else {
            if (isSharedWithMe) Enums.FolderRole.NONE else Enums.FolderRole.ADMIN
        }
    }

    /**
     * Readable names are listed in a fixed order (READ, WRITE, INSERT, DELETE, ADMINISTER) and
     * joined with ", ". Entries whose stringValue is null are skipped, and null or unmatched
     * permissions give "".
     */
    fun getFolderPermissions(): String {
        val roles = ArrayList<String>()
        if (permissions?.contains(Enums.FolderPermission.READ.zimbraValue) == true)
            Enums.FolderPermission.READ.stringValue?.let { roles.add(it) }
        if (permissions?.contains(Enums.FolderPermission.WRITE.zimbraValue) == true)
            Enums.FolderPermission.WRITE.stringValue?.let { roles.add(it) }
        if (permissions?.contains(Enums.FolderPermission.INSERT.zimbraValue) == true)
            Enums.FolderPermission.INSERT.stringValue?.let { roles.add(it) }
        if (permissions?.contains(Enums.FolderPermission.DELETE.zimbraValue) == true)
            Enums.FolderPermission.DELETE.stringValue?.let { roles.add(it) }
        if (permissions?.contains(Enums.FolderPermission.ADMINISTER.zimbraValue) == true)
            Enums.FolderPermission.ADMINISTER.stringValue?.let { roles.add(it) }
        return roles.joinToString(", ")
    }

    /**
     * Builds "ownerId:remoteId" only when both are set; otherwise returns id unchanged.
     */
    fun getOwnerFolderID(): String {
        return if (ownerId != null && remoteId != null)
            "$ownerId:$remoteId"
        else
            id
    }

    /**
     * A null itemCount counts as zero, so the answer then rests only on whether child folders of
     * the given view type exist.
     */
    fun hasItemsOrChildren(folderViewTypes: Enums.FolderViewTypes): Boolean {
        val realm = RealmManager.getRealmInstance()
        val children = RealmManager.getChildFolders(folderViewTypes, id, realm)
        val hasItemsOrChildren = (itemCount ?: 0) > 0 || children.isNotEmpty()
        RealmManager.closeRealmInstance(realm)
        return hasItemsOrChildren
    }

    companion object {

        /**
         * Each !! runs once, when the companion is first initialized, so a null folderId in any
         * listed type throws at that point.
         */
        val unsupportedFolderIDs: List<String> = listOf(
            Enums.FolderType.BRIEFCASE.folderId!!,
            Enums.FolderType.TASKS.folderId!!,
            Enums.FolderType.IM_LOGS.folderId!!,
            Enums.FolderType.COMMENTS.folderId!!,
            Enums.FolderType.UNSUBSCRIBE.folderId!!,
            Enums.FolderType.FILE_SHARED_WITH_ME.folderId!!,
            Enums.FolderType.NOTEBOOK.folderId!!,
            Enums.FolderType.PROFILE.folderId!!
        )
    }

    /**
     * colorCode wins over rgbHEX. Pure black is swapped for the NONE color, and a null or empty
     * result falls back to icon_list_color. Color.parseColor throws IllegalArgumentException on a
     * malformed hex string.
     */
    fun getFolderColor(): Int {
        val mContext = IrisApplication.context
        val colorHex: String? = if (colorCode != null) {
            mContext.getString(
                Enums.ZimbraColors.getEnumFromColorCode(colorCode!!).appColorId
            )
        } else if (rgbHEX != null) {
            var rgbHEXValue: String? = rgbHEX

            // #000000 is shown with the default (NONE) color
            if (rgbHEXValue == "#000000")
                rgbHEXValue =
                    mContext.getString(Enums.ZimbraColors.NONE.appColorId)
            rgbHEXValue
        } else
            null

        return if (!colorHex.isNullOrEmpty())
            Color.parseColor(colorHex)
        else
            ContextCompat.getColor(mContext, R.color.icon_list_color)
    }

    /**
     * Counts ancestors below the root. Example: A's parent is "1" and B's parent is A. B finds A,
     * recurses with A.parentID "1", which gives 0, and so returns 1.
     */
    fun getIndentation(
        parentFolderID: String? = null,
        orderedFoldersList: ArrayList<Folder>
    ): Int {
        // Only the first call reads this.parentID; each recursive call passes the ancestor's
        // parentID explicitly.
        val parentFolderIDC = parentFolderID ?: this.parentID
        val foundFoldersList: Folder? = orderedFoldersList.find {
            it.id == parentFolderIDC
        }
        // Recursion stops at the root or when the parent is missing from the list. A null parent
        // ID skips the root test but matches no folder, so it also gives 0.
        return if (parentFolderIDC?.split(":")?.last() != "1" && foundFoldersList != null) {
            getIndentation(foundFoldersList.parentID, orderedFoldersList) + 1
        } else {
            0
        }
    }

    /**
     * True only when every ancestor up to the root is expanded. Every ancestor below the root must
     * be in the list, because first throws NoSuchElementException when none matches.
     */
    fun isVisible(orderedFoldersList: ArrayList<Folder>, parentFolderID: String? = null): Boolean {
        val parentFolderIDC = parentFolderID ?: this.parentID
        return if (parentFolderIDC?.split(":")?.last() == "1")
            true
        else {
            val parentFolder = orderedFoldersList.first { it.id == parentFolderIDC }
            if (parentFolder.isExpanded)
                isVisible(orderedFoldersList, parentFolder.parentID)
            else
                false
        }
    }

    fun getIcon(checkIsChecked: Boolean = true): Int {
        // Drops any owner prefix so that shared system folders map to the same icons as the user's
        // own.
        val folderID = when (id.contains(":")) {
            true -> id.substringAfterLast(":")
            else -> id
        }
        return when (viewType) {
            Enums.FolderViewTypes.CONTACT.zimbraValue -> {
                when (folderID) {
                    Enums.FolderType.CONTACTS.folderId -> R.drawable.ic_eva_address_book_outline
                    Enums.FolderType.EMAILED_CONTACTS.folderId -> R.drawable.ic_eva_email_outline
                    else -> when (isSharedWithMe) {
                        true -> R.drawable.ic_eva_shared_address_book_outline
                        else -> R.drawable.ic_eva_address_book_outline
                    }
                }
            }
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                when (isSharedWithMe) {
                    true -> {
                        // With checkIsChecked false, calendars always get the outline icon,
                        // whatever isChecked holds.
                        when (checkIsChecked && isChecked) {
                            true -> R.drawable.ic_eva_shared_calendar_fill
                            else -> R.drawable.ic_eva_shared_calendar_outline
                        }
                    }
                    else -> {
                        when (checkIsChecked && isChecked) {
                            true -> R.drawable.ic_eva_calendar
                            else -> R.drawable.ic_eva_calendar_outline
                        }
                    }
                }
            }
            Enums.FolderViewTypes.MESSAGE.zimbraValue -> {
                when (folderID) {
                    Enums.FolderType.INBOX.folderId -> R.drawable.ic_eva_inbox_outline
                    Enums.FolderType.SENT.folderId -> R.drawable.ic_eva_paper_plane_outline
                    Enums.FolderType.DRAFTS.folderId -> R.drawable.ic_eva_file_outline
                    Enums.FolderType.JUNK.folderId -> R.drawable.ic_eva_slash_outline
                    else -> when (isSharedWithMe) {
                        true -> R.drawable.ic_eva_shared_folder_outline
                        else -> R.drawable.ic_eva_folder_outline
                    }
                }
            }
            else -> {
                // Any view type not matched above, including null, gets the trash icon for the
                // trash ID and a plain folder icon otherwise.
                when (folderID) {
                    Enums.FolderType.TRASH.folderId -> R.drawable.ic_eva_trash_outline
                    else -> R.drawable.ic_eva_folder_outline
                }
            }
        }
    }

    /**
     * System folders whose full id maps to a FolderType with a title get that localized string;
     * others use name, or "" when name is null.
     */
    fun getDisplayName(): String {
        val title = Enums.FolderType.getEnumFromFolderId(id).title
        return title?.let {
            IrisApplication.irisContext.getString(it)
        } ?: (name ?: "")
    }

    /**
     * Compares only the segment after the last ":", so shared copies of the emailed-contacts
     * folder also match.
     */
    fun isEmailedContacts(): Boolean = id.substringAfterLast(":") ==
        Enums.FolderType.EMAILED_CONTACTS.folderId

    /**
     * The trash ID comes from the current mailbox, falling back to the enum default, and the
     * method returns false when there is no current mailbox. It is true for the trash folder
     * itself, for a direct child, or when absolutePath contains "/<trash name>/" ignoring case.
     */
    fun isTrash(): Boolean {
        val realm = RealmManager.getRealmInstance()
        val mailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return false
        val trashFolderID = mailbox.getFolderId(Enums.FolderType.TRASH)
            ?: Enums.FolderType.TRASH.folderId!!
        val trashFolder = RealmManager.getFolder(
            trashFolderID,
            realm
        )
        var isInTrash = false
        // The name check guards the !! below: both path and parent tests are skipped when the
        // trash folder is not found or has no name.
        if (id == trashFolderID || (!trashFolder?.name.isNullOrEmpty() && (parentID == trashFolderID || (
                    absolutePath?.contains(
                        "/${trashFolder!!.name!!}/",
                        ignoreCase = true
                    ) == true)))
        )
            isInTrash = true
        RealmManager.closeRealmInstance(realm)
        return isInTrash
    }

    /**
     * Same matching as isTrash, applied to the mailbox's junk folder.
     */
    fun isJunk(): Boolean {
        val realm = RealmManager.getRealmInstance()
        val mailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return false
        val junkFolderID = mailbox.getFolderId(Enums.FolderType.JUNK)
            ?: Enums.FolderType.JUNK.folderId!!
        val junkFolder = RealmManager.getFolder(
            junkFolderID,
            realm
        )
        var isInJunk = false
        if (id == junkFolderID || (!junkFolder?.name.isNullOrEmpty() && (parentID == junkFolderID || (
                    absolutePath?.contains(
                        "/${junkFolder!!.name!!}/",
                        ignoreCase = true
                    ) == true)))
        )
            isInJunk = true
        RealmManager.closeRealmInstance(realm)
        return isInJunk
    }

    /**
     * Same matching as isTrash, applied to the mailbox's drafts folder.
     */
    fun isDraft(): Boolean {
        val realm = RealmManager.getRealmInstance()
        val mailbox = RealmManager.getCurrentZimbraMailbox(realm) ?: return false
        val draftFolderID = mailbox.getFolderId(Enums.FolderType.DRAFTS)
            ?: Enums.FolderType.DRAFTS.folderId!!
        val draftFolder = RealmManager.getFolder(
            draftFolderID,
            realm
        )
        var isInDrafts = false
        if (id == draftFolderID || (!draftFolder?.name.isNullOrEmpty() && (parentID == draftFolderID || (
                    absolutePath?.contains(
                        "/${draftFolder!!.name!!}/",
                        ignoreCase = true
                    ) == true)))
        )
            isInDrafts = true
        RealmManager.closeRealmInstance(realm)
        return isInDrafts
    }

    /**
     * A null ownerId becomes "", which every id contains, so the result is then false.
     */
    fun isMountpoint(): Boolean = isSharedWithMe && !id.contains(ownerId ?: "")
}
