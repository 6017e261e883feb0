/*
 * A Realm-persisted appointment keyed by uuid, holding server IDs, instance timestamps, duration,
 * flags, tags stored as one comma-separated string, and an Invite. Flag checks search the flags
 * string for Enums.FlagTypes values, and tag lists come from extension functions on the tag
 * string. The trash and edit-permission checks look up the owning Folder through RealmManager,
 * which opens and closes a Realm instance on each access. Both checks test folderID for null
 * before reading the folder.
 */
package com.jalretia.iris.models.realm

import com.google.gson.Gson
import com.jalretia.iris.extensions.getNotInListTags
import com.jalretia.iris.extensions.getTags
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Appointment: RealmObject(), Cloneable {
    @PrimaryKey var uuid = ""
    var iCalID: String = ""
    var zimbraID: String = ""
    var parentID: String? = null
    var folderID: String? = null
    var revisionNumber: Int? = null
    var instancesTS: RealmList<Long> = RealmList()
    var duration: Long = 0L
    private var commaSeparatedTagNames: String? = null
    var flags: String? = null
    var repetitionExceptions: RealmList<String> = RealmList()
    var isRecurrent: Boolean? = null
    private var _invite: Invite? = null

    /**
     * Delegates to the superclass clone; the clone property instead builds a new Appointment by
     * serializing this one to JSON with Gson and parsing it back.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Creates and stores an empty Invite on the first call, so callers never get null; isComplete
     * reads _invite directly and does not create one.
     */
    fun getInvite(): Invite {
        if (_invite == null)
            _invite = Invite()

        return _invite!!
    }

    fun setInvite(value: Invite) {
        _invite = value
    }

    val isComplete: Boolean
        get() = _invite?.id?.isNotEmpty() == true

    val clone: Appointment
        get() {
            val gson = Gson().toJson(this)
            return Gson().fromJson(gson, Appointment::class.java)
        }

    fun hasAttachments(): Boolean {
        // Case-sensitive substring test on the flags string; null flags give false.
        return flags?.contains(Enums.FlagTypes.HAS_ATTACHMENT.zimbraValue, false) ?: false
    }

    fun isDraft(): Boolean {
        return flags?.contains(Enums.FlagTypes.DRAFT.zimbraValue, false) ?: false
    }

    fun getCommaSeparatedTagNames(): String? {
        return commaSeparatedTagNames
    }

    fun setCommaSeparatedTagNames(commaSeparatedTagNames: String?) {
        this.commaSeparatedTagNames = commaSeparatedTagNames
    }

    fun getTags(): ArrayList<Tag> {
        return commaSeparatedTagNames.getTags()
    }

    fun getNotInListTags(): ArrayList<Tag> {
        return commaSeparatedTagNames.getNotInListTags()
    }

    /**
     * Returns a new list holding the getTags results followed by the getNotInListTags results.
     */
    fun getAllTags(): ArrayList<Tag> {
        val allCurrentTags: ArrayList<Tag> = ArrayList()
        allCurrentTags.addAll(getTags())
        allCurrentTags.addAll(getNotInListTags())
        return allCurrentTags
    }

    /**
     * True if isRecurrent is true or the invite has a nonzero repeatInterval; e.g. isRecurrent
     * null with repeatInterval 7 gives true, and repeatInterval 0 alone gives false.
     */
    val isRepeatable: Boolean
        get() = (isRecurrent == true) or
                (_invite?.repeatInterval != null && _invite?.repeatInterval != 0)

    /**
     * First compares folderID with the trash folder ID, then, only for a non-null folderID, asks
     * the looked-up Folder.
     */
    val isTrash: Boolean
        get() = (folderID.equals(Enums.FolderType.TRASH.folderId!!)) ||
                (folderID != null && folder?.isTrash() == true)

    /**
     * Allowed when the folder exists and is either not shared with me, or shared with a role other
     * than VIEWER or NONE; a null folderID or a missing folder denies.
     */
    fun editPermissionGranted(): Boolean {
        val folder = if (folderID != null) folder else null
        return folderID != null && (((folder != null) && !folder.isSharedWithMe) ||
                ((folder != null) && folder.isSharedWithMe &&
                        (folder.getUserShareRole() != Enums.FolderRole.VIEWER && folder.getUserShareRole() != Enums.FolderRole.NONE)))
    }

    /**
     * Opens a Realm, fetches the folder and closes the Realm on every read; folderID is
     * force-unwrapped, so callers must check it for null first.
     */
    private val folder: Folder?
        get() {
            val realm = RealmManager.getRealmInstance()
            val folder = RealmManager.getFolder(folderID!!, realm)
            RealmManager.closeRealmInstance(realm)
            return folder
        }
}
