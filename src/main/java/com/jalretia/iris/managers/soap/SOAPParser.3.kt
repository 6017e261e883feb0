package com.jalretia.iris.managers.soap

import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.ContactManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.utils.Enums
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

object SOAPParser {
    private val capabilitySharedFoldersUseCase = CapabilitySharedFoldersUseCase()

    /**
     * Handle the UploadComplete event: get (and check) the response from the upload
     * @param uploadID : the ID of the upload
     * @param response : the (expected) aid
     */
    fun manageUploadCompleteResponse(uploadID: String, response: ServerResponse?) {
        // The upload body is split on commas, and only the last field is used as the attachment
        // ID, with single quotes and surrounding whitespace removed.
        val bodyResponse =
            response
                ?.bodyString
                ?.split(",")
                ?.toTypedArray()
        // A null response or empty body produces no notification at all, neither completion nor
        // failure.
        if (!bodyResponse.isNullOrEmpty()) {
            val lastPart = bodyResponse.last().trim().replace("'", "")
            // If there is no attachmentID response, so the attachment upload failed
            if (lastPart != "null") {
                NetworkUtils.notifyUploadComplete(uploadID, lastPart)
            } else {
                NetworkUtils.notifyUploadInfo(UploadInfo(uploadID), Enums.UploadStatus.FAILED)
            }
        }
    }

    fun createOrUpdateFolders(
        data: JSONArray,
        isSharedWithMe: Boolean = false,
    ): ArrayList<Folder> {
        val realm = RealmManager.getRealmInstance()
        val folderList: ArrayList<Folder> = arrayListOf()
        for (it in 0 until data.length()) {
            // Each top-level entry returns itself plus all its accepted descendants. Any folder
            // with no "id" is skipped along with its subtree.
            val folders = parseFolderAndSubfolders(data.get(it) as JSONObject, isSharedWithMe)
            if (folders != null) {
                folderList.addAll(folders)
            }
        }
        // All folders are written in one call before contact and calendar status checks run, so
        // those checks see the updated folders.
        RealmManager.createOrUpdateFolders(folderList, realm)
        ContactManager.checkFoldersStatus()
        CalendarManager.checkCalendarStatus()
        RealmManager.closeRealmInstance(realm)
        return folderList
    }

    private fun parseFolderAndSubfolders(
        data: JSONObject,
        isSharedWithMe: Boolean,
    ): ArrayList<Folder>? {
        val folderList: ArrayList<Folder> = arrayListOf()
        if (!data.has("id")) return null
        // Folders whose ID is in Folder.unsupportedFolderIDs are dropped, and so is their whole
        // subtree, because recursion into children never happens.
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
        // "rid" is read as an int and stored as text, so 1 becomes "1", which is the form compared
        // against below.
        if (data.has("rid")) folder.remoteId = data.getInt("rid").toString()
        if (data.has("zid")) folder.ownerId = data.getString("zid")
        if (data.has("perm")) folder.permissions = data.getString("perm")
        if (data.has("f")) {
            val flags = data.getString("f")
            // The free/busy exclusion is true when the flags string contains the exclusion flag's
            // value anywhere in it.
            folder.excludeFreeBusyInfo = flags.contains(Enums.FlagTypes.EXCLUDE_FREE_BUSY_INFO.zimbraValue)
        }
        // A shared folder whose remote ID is "1" is skipped. This check relies on remoteId being
        // set from "rid" above.
        if (folder.isSharedWithMe && folder.remoteId == "1") return null
        if (!PreferencesManager.calendarFeatureEnabled &&
            folder.viewType ==
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue
        ) {
            return null
        }
        // If "u" is missing, the unread count is 0.
        folder.unread = data.optInt("u", 0)
        if (data.has("tag")) {
            val tagsJSONArray = data.getJSONArray("tag")
            createOrUpdateTags(tagsJSONArray)
        }
        // Contacts of the emailed contacts folder are not indexed here
        if (data.has("cn") && folder.id != Enums.FolderType.EMAILED_CONTACTS.folderId) {
            // getString on a JSON array returns its text form, which is logged in full.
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
        // Mounted links are followed only when the shared-folders capability is on. Everything
        // beneath a link is marked as shared with me, whatever the flag passed in.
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
        // The parent is appended after its descendants, so in the returned list children always
        // come before their parent.
        folderList.add(folder)
        return folderList
    }

    private fun parseGrant(data: JSONObject): FolderGrant? {
        var grantType: String? = null
        if (data.has("gt")) grantType = data.getString("gt")
        var grant: FolderGrant?
        if (grantType == Enums.GrantType.PUB.zimbraValue) {
            // A public grant has no grantee ID, so a placeholder one is used
            grant = FolderGrant(id = "99999999-9999-9999-9999-999999999999")
        } else {
            // A non-public grant without "zid" cannot be identified and is left out of the
            // folder's grant list.
            if (!data.has("zid")) {
                Timber.e("parseGrant:", "No Folder Grant ID. Skipping..")
                return null
            }
            val errorID = data.getString("zid")
            grant = FolderGrant(id = errorID)
        }
        grant.granteeType = grantType
        if (data.has("d")) grant.userEmail = data.getString("d")
        if (data.has("perm")) grant.perm = data.getString("perm")
        return grant
    }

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

    fun createOrUpdateTags(data: JSONArray): ArrayList<Tag> {
        val tagList: ArrayList<Tag> = arrayListOf()
        for (i in 0 until data.length()) {
            val uploadedTag =
                parseTag(
                    data.get(i) as JSONObject,
                )
            uploadedTag?.let { tagList.add(it) }
        }
        // All parsed tags are persisted in one batch. Entries that are not JSON objects throw
        // ClassCastException before anything is saved.
        RealmManager.createOrUpdateTags(tagList)
        return tagList
    }

    private fun parseTag(data: JSONObject): Tag? {
        val tag = Tag()
        // A tag needs both "id" and "name". Otherwise it is left out, and "color" and "rgb" are
        // read only when both are present.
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

    fun createOrUpdateAppointments(
        updateItemType: Enums.UpdateItemType,
        jsonArray: JSONArray? = null,
        jsonObjects: ArrayList<JSONObject>? = null,
        notifyAppointmentReceived: Boolean = false,
        areSharedAppointments: Boolean = false,
    ) {
        // With the calendar feature off nothing is parsed or stored, and the null-argument checks
        // are not run either.
        if (PreferencesManager.calendarFeatureEnabled) {
            if (jsonArray == null && jsonObjects == null) {
                throw IllegalArgumentException("No json value passed")
            } else if (jsonArray != null && jsonObjects != null) {
                throw IllegalArgumentException("This function accept only one json type")
            } else {
                // Exactly one of jsonArray or jsonObjects is set here. When jsonObjects is the
                // source, the caller's own list is used as is, and any jsonArray entries would be
                // appended to it.
                val jsonAppointmentList: ArrayList<JSONObject> = jsonObjects ?: arrayListOf()
                jsonArray?.let {
                    for (i in 0 until it.length()) {
                        jsonAppointmentList.add(it.get(i) as JSONObject)
                    }
                }
                val parsedAppointments = arrayListOf<Appointment>()
                val realm = RealmManager.getRealmInstance()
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
                        }.filterNotNull()
                    if (appointments.isEmpty()) return@forEach
                    // The empty-string fallback cannot be reached, because empty lists are skipped
                    // on the line above.
                    val itemZimbraID = appointments.firstOrNull()?.zimbraID ?: ""
                    // Shared appointments are never pruned, so a full item from another calendar
                    // cannot delete local entries that share its Zimbra ID.
                    if (areSharedAppointments.not()) {
                        // Pruning runs only for a FULL update whose parsed results all carry one
                        // Zimbra ID. Stored appointments with that ID but a UUID not in this
                        // response are deleted, which drops instances removed on the server.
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
                RealmManager.createOrUpdateAppointments(
                    parsedAppointments,
                    updateItemType,
                )
                if (notifyAppointmentReceived) {
                    NetworkUtils.notifyAppointmentsReceived(parsedAppointments)
                }
                // Reminders are scheduled only for appointments whose folder is stored and is
                // owned by the current account: either no owner email or the signed-in email.
                // Appointments with no folderID or an unknown folder are skipped.
                val uuidAppointmentsToSchedule =
                    parsedAppointments
                        .filter {
                            (
                                it.folderID?.let { folderID ->
                                    RealmManager.getFolder(
                                        id = folderID,
                                        realm = realm,
                                    )
                                }?.let { folder ->
                                    folder.ownerEmail == null || folder.ownerEmail == PreferencesManager.email
                                } ?: false
                            )
                        }.map {
                            it.uuid
                        }.toTypedArray()
                // The reference time is passed in seconds since the epoch. For example,
                // 1700000000123 ms becomes 1700000000.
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

}
