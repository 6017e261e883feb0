/*
 * Stores the app's mails, conversations, appointments, contacts, folders, tags, mailboxes,
 * identities, signatures and device calendars in one Realm database, and is the single place that
 * opens, queries, writes and deletes that data. On first access the object checks the stored
 * schema version and installs the default configuration. After that, every call either opens its
 * own instance through getRealmInstance and releases it with closeRealmInstance, or uses a Realm
 * passed in by the caller. Read methods return live query results. Batch writes first merge each
 * incoming object with its stored copy, either fully or field by field for INDEX updates, and then
 * write them all with one copyToRealmOrUpdate. Many write and delete methods open their own
 * transaction, so they must be called outside one; deletes run from folder to content, from
 * conversation to mails, and from mail to EML parts.
 */
package com.jalretia.iris.managers.persistence

import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.models.realm.GroupCalendar
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.NativeCalendar
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.Signature
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.models.realm.ZimbraIdentity
import com.jalretia.iris.models.realm.ZimbraMailbox
import com.jalretia.iris.utils.AuthUtils
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

import io.realm.Case
import io.realm.DynamicRealm
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

import java.io.File

import timber.log.Timber

object RealmManager {
    // SYNCHRONIZATION FOR MULTI THREADING
    private val LOCK = Any()

    /**
     * Runs once, on first use of RealmManager. A DynamicRealm opens the file without applying the
     * typed schema or migration, so it can read the stored schema version as it is. It is closed
     * before Realm.deleteRealm, because deleting fails while any instance on the file is open. The
     * default configuration is set only after that, so every later getDefaultInstance uses schema
     * 28 with RealmConfigMigration.
     */
    init {
        val realmConfig: RealmConfiguration = getRealmConfig()
        val dynamicRealm: DynamicRealm = DynamicRealm.getInstance(realmConfig)
        // local data stored with a schema version below 26 is discarded
        val isOutdated: Boolean = dynamicRealm.version < 26L
        dynamicRealm.close()
        if (isOutdated) {
            // The calendar files on disk are cleared before the database file is removed.
            CalendarManager.clearCalendarFilesDirectory()
            Realm.deleteRealm(realmConfig)
        }
        Realm.setDefaultConfiguration(realmConfig)
    }

    // REALM_CONFIGURATION
    private fun getRealmConfig(): RealmConfiguration = RealmConfiguration.Builder()
        .allowWritesOnUiThread(true)
        .allowQueriesOnUiThread(true)
        .schemaVersion(28L)
        .migration(RealmConfigMigration())
        .build()

    /**
     * Returns this thread's default Realm. Each call adds one to Realm's per-thread reference
     * count for the file, so every instance must later be passed to closeRealmInstance. More than
     * 10 open local instances for the configuration only logs an error; the instance is still
     * returned. Opening and closing both synchronize on LOCK, so the two never interleave across
     * threads.
     */
    fun getRealmInstance(): Realm {
        val countInstance: Int = Realm.getLocalInstanceCount(getRealmConfig())

        if (countInstance > 10) {
            Timber.e("WARNING", "Too much realm instances opened: $countInstance")
        }
        synchronized(LOCK) {
            return Realm.getDefaultInstance()
        }
    }

    /**
     * Each close drops one reference. The underlying file is released only when this thread's
     * count reaches zero, so an instance shared with other callers on the same thread stays usable
     * until they close it too.
     */
    fun closeRealmInstance(realm: Realm) {
        synchronized(LOCK) {
            realm.close()
        }
    }

    // ALL
    fun dropAll() {
        // Get a Realm instance for this thread
        val realm: Realm = getRealmInstance()

        // Delete all objects from the realm
        realm.beginTransaction()
        // The change listeners registered on this instance are removed in the same transaction
        // that deletes every object of every model class.
        realm.removeAllChangeListeners()
        realm.deleteAll()
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    /**
     * Deletes the data dated before Utils.getCutOffDate, choosing the kind by the list mode in
     * preferences. In conversation mode, deleteConversations also removes the mails linked to
     * those conversations. In the other mode only mails are deleted and conversations stay. The
     * delete methods take ID arrays and each runs its own transaction, so this must not be called
     * inside an open one.
     */
    fun dropAllBeforeCutOff() {
        // Get a Realm instance for this thread
        val realm: Realm = getRealmInstance()
        if (PreferencesManager.mailListVisualizationType == Enums.MailListVisualizationTypes.CONVERSATION) {
            val conversations: RealmResults<Conversation> = getConversationsBeforeCutOff(realm)
            deleteConversations(conversations.map { it.uuid }.toTypedArray(), realm)
        } else {
            val mails: RealmResults<Mail> = getMailsBeforeCutOff(realm)
            deleteMails(mails.map { it.uuid }.toTypedArray(), realm)
        }

        closeRealmInstance(realm)
    }

    /**
     * Removes the folders listed in Folder.unsupportedFolderIDs through deleteFolders, together
     * with their appointments, contacts, conversations and mails.
     */
    fun deleteUnsupportedFolders() {
        // Get a Realm instance for this thread
        val realm: Realm = getRealmInstance()
        deleteFolders(Folder.unsupportedFolderIDs.toTypedArray(), realm)

        closeRealmInstance(realm)
    }

    /**
     * Conversations are deleted first, because deleteConversations removes their linked mails too.
     * The second query then finds only mails not linked from any conversation. Both steps open
     * their own transactions.
     */
    fun dropMailsAndConversions() {
        // Get a Realm instance for this thread
        val realm: Realm = getRealmInstance()

        // Delete all conversations object from the realm
        deleteConversations(
            realm.where(Conversation::class.java)
                .findAll()
                .map { it.uuid }
                .toTypedArray(),
            realm
        )

        // Delete all mail objects from the realm
        deleteMails(
            realm.where(Mail::class.java)
                .findAll()
                .map { it.uuid }
                .toTypedArray(),
            realm
        )
        closeRealmInstance(realm)
    }

    // APPOINTMENTS
    fun getAppointment(uuid: String, realm: Realm): Appointment? = realm.where(Appointment::class.java)
        .equalTo("uuid", uuid)
        .findFirst()

    /**
     * Matches any appointment whose uuid is in the array; uuids with no stored match are ignored.
     */
    fun getAppointments(uuids: Array<String>, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("uuid", uuids)
        .findAll()

    /**
     * Unlike getAppointmentsByZimbraIDs, this overload sorts the results by invite start time,
     * latest first.
     */
    fun getAppointmentsByZimbraID(zimbraIDs: Array<String>, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("zimbraID", zimbraIDs)
        .sort("_invite.startTS", Sort.DESCENDING)
        .findAll()

    /**
     * Exact match on folderID; the trash query and the folder-content and shared-folder deletes
     * build on it.
     */
    fun getAppointmentsInFolder(folderID: String, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .equalTo("folderID", folderID)
        .findAll()

    fun getAppointmentsInFolders(folderIDs: Array<String>, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("folderID", folderIDs)
        .findAll()

    /**
     * Returns the trash appointments whose parentID is not the uuid of another appointment also in
     * trash, so children of a trashed parent are left out. Results are sorted by latest start
     * first. Example: the trash holds A and B, with B.parentID equal to A.uuid, so only A is
     * returned. The isNull variant runs when the trash holds no appointments.
     */
    fun getAppointmentsInTrash(realm: Realm): RealmResults<Appointment> {
        val appointmentsInTrashUUIDs: Array<String> = getAppointmentsInFolder(Enums.FolderType.TRASH.folderId!!, realm).map { it.uuid }.toTypedArray()
        return if (appointmentsInTrashUUIDs.isEmpty()) {
            realm.where(Appointment::class.java)
                .equalTo("folderID", Enums.FolderType.TRASH.folderId).and()
                .isNull("parentID")
                .sort("_invite.startTS", Sort.DESCENDING)
                .findAll()
        } else {
            realm.where(Appointment::class.java)
                .equalTo("folderID", Enums.FolderType.TRASH.folderId).and()
                .not().`in`("parentID", appointmentsInTrashUUIDs)
                .sort("_invite.startTS", Sort.DESCENDING)
                .findAll()
        }
    }

    fun getAppointmentsByZimbraIDs(zimbraIDs: Array<String>, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("zimbraID", zimbraIDs)
        .findAll()

    fun getAppointmentsByZimbraID(zimbraID: String, realm: Realm): RealmResults<Appointment> = getAppointmentsByZimbraIDs(arrayOf(zimbraID), realm)

    fun getAppointmentByInviteID(id: String, realm: Realm): Appointment? = realm.where(Appointment::class.java)
        .equalTo("_invite.id", id)
        .findFirst()

    fun getRecurrenceAppointment(inviteId: String, recurrenceId: String, realm: Realm): Appointment? = realm.where(Appointment::class.java)
        .equalTo("_invite.id", inviteId).and()
        .equalTo("_invite.recurrenceId", recurrenceId)
        .findFirst()

    /**
     * A one-time appointment overlaps [fromTS, toTS] when it starts at or before toTS and ends at
     * or after fromTS. Example with range 100..200: appointments 150..250 and 50..100 match, while
     * 201..300 and 10..99 do not. Trash and folder IDs in the owner:remote form that getFolder
     * splits on ':' are excluded. A null or 0 repeatInterval counts as non-repeating.
     */
    fun getOneTimeAppointmentsFromTo(
        fromTS: Long,
        toTS: Long,
        realm: Realm
    ): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .notEqualTo("folderID", Enums.FolderType.TRASH.folderId).and()
        .not().contains("folderID", ":").and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .greaterThanOrEqualTo("_invite.endTS", fromTS).and()
        .beginGroup()
        .isNull("_invite.repeatInterval").or()
        .equalTo("_invite.repeatInterval", 0)
        .endGroup()
        .findAll()

    /**
     * Uses the same overlap and non-repeating tests as getOneTimeAppointmentsFromTo, limited to
     * the given uuids. Only trash is excluded here; folder IDs containing ':' are kept.
     */
    fun getOneTimeAppointmentsFromToWithId(
        uuids: Array<String>,
        fromTS: Long,
        toTS: Long,
        realm: Realm
    ): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("uuid", uuids).and()
        .notEqualTo("folderID", Enums.FolderType.TRASH.folderId).and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .greaterThanOrEqualTo("_invite.endTS", fromTS).and()
        .beginGroup()
        .isNull("_invite.repeatInterval").or()
        .equalTo("_invite.repeatInterval", 0)
        .endGroup()
        .findAll()

    /**
     * Applies the overlap test only inside the given folders. Trash is not excluded by this method
     * itself; the folder list passed in decides.
     */
    fun getOneTimeAppointmentsFromToInFolders(
        fromTS: Long,
        toTS: Long,
        foldersIDs: Array<String>,
        realm: Realm
    ): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("folderID", foldersIDs).and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .greaterThanOrEqualTo("_invite.endTS", fromTS).and()
        .beginGroup()
        .isNull("_invite.repeatInterval").or()
        .equalTo("_invite.repeatInterval", 0)
        .endGroup()
        .findAll()

    // TO DO remove REALM request for each appointments - save it in memory instead
    fun getRepeatableAppointmentsFromToWithId(uuids: Array<String>, toTS: Long, realm: Realm): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("uuid", uuids).and()
        .notEqualTo("folderID", Enums.FolderType.TRASH.folderId).and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .isNotNull("_invite.repeatInterval").and()
        .notEqualTo("_invite.repeatInterval", 0)
        .findAll()

    /**
     * A series only has to start by toTS. There is no lower bound, since a series that began
     * before the range can still repeat into it. A repeating appointment has a non-null, non-zero
     * repeatInterval. Trash and owner:remote folder IDs are excluded.
     */
    fun getRepeatableAppointmentsFromTo(
        toTS: Long,
        realm: Realm
    ): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .notEqualTo("folderID", Enums.FolderType.TRASH.folderId).and()
        .not().contains("folderID", ":").and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .isNotNull("_invite.repeatInterval").and()
        .notEqualTo("_invite.repeatInterval", 0)
        .findAll()

    /**
     * Folder-restricted variant of getRepeatableAppointmentsFromTo. The grouped repeat test gives
     * the same result as a plain and-chain.
     */
    fun getRepeatableAppointmentsFromToInFolders(
        toTS: Long,
        foldersIDs: Array<String>,
        realm: Realm
    ): RealmResults<Appointment> = realm.where(Appointment::class.java)
        .`in`("folderID", foldersIDs).and()
        .lessThanOrEqualTo("_invite.startTS", toTS).and()
        .beginGroup()
        .isNotNull("_invite.repeatInterval").and()
        .notEqualTo("_invite.repeatInterval", 0)
        .endGroup()
        .findAll()

    /**
     * All merges run in one transaction, because createOrUpdateAppointment may call
     * realm.createObject, which Realm only allows inside a write transaction. The merged objects
     * are then written with a single copyToRealmOrUpdate, and CHECK_SAME_VALUES_BEFORE_SET skips
     * fields whose value did not change. Must not be called while this thread's instance is
     * already in a transaction.
     */
    fun createOrUpdateAppointments(appointments: List<Appointment>, updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL) {
        val realm: Realm = getRealmInstance()
        val appointmentsToUpdate: ArrayList<Appointment> = arrayListOf<Appointment>()
        realm.beginTransaction()
        appointments.forEach {
            appointmentsToUpdate.add(createOrUpdateAppointment(it, realm, updateItemType = updateItemType))
        }
        realm.copyToRealmOrUpdate(appointmentsToUpdate, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()

        closeRealmInstance(realm)
    }

    // TODO cancel all old instance alarms and generate the correct one
    private fun createOrUpdateAppointment(
        appointment: Appointment,
        realm: Realm,
        updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL
    ): Appointment {
        // When nothing is stored under the uuid, an empty row keyed by it is created, so there is
        // always a stored copy to merge into. In FULL mode that row is overwritten when the caller
        // writes the incoming object.
        val realmAppointment: Appointment = getAppointment(appointment.uuid, realm)
            ?: realm.createObject(Appointment::class.java, appointment.uuid)
        // copyFromRealm gives an unmanaged copy. The INDEX edits below change it field by field,
        // and the caller writes it back in one step.
        val updatedAppointment: Appointment = realm.copyFromRealm(realmAppointment)
        return when (updateItemType) {
            // FULL keeps the incoming appointment but carries over the stored instancesTS and
            // duration when the stored record has instances. A row just created above has no
            // instances, so nothing is carried over for new appointments.
            Enums.UpdateItemType.FULL -> {
                val localAlarmAppointment = getAppointment(appointment.uuid, realm)
                if (localAlarmAppointment != null && localAlarmAppointment.instancesTS.isNotEmpty()) {
                    appointment.instancesTS = localAlarmAppointment.instancesTS
                    appointment.duration = localAlarmAppointment.duration
                }
                appointment
            }

            // INDEX merges into the stored copy. iCalID, zimbraID, revisionNumber and duration
            // always come from the incoming object. Most other fields replace the stored ones only
            // when the incoming value is non-null, or the incoming list is non-empty.
            Enums.UpdateItemType.INDEX -> {
                val updatedInvite = updatedAppointment.getInvite()
                val newInvite = appointment.getInvite()
                updatedAppointment.apply {
                    this.iCalID = appointment.iCalID
                    this.zimbraID = appointment.zimbraID
                    this.revisionNumber = appointment.revisionNumber
                    this.duration = appointment.duration
                }
                updatedInvite.apply {
                    // A start or end of 0 leaves the stored timestamp in place. lastUpdated,
                    // sequence and hasOrganizerPrivileges are always overwritten.
                    if (newInvite.startTS != 0L) this.startTS = newInvite.startTS
                    if (newInvite.endTS != 0L) this.endTS = newInvite.endTS
                    this.lastUpdated = newInvite.lastUpdated
                    this.sequence = newInvite.sequence
                    this.hasOrganizerPrivileges = newInvite.hasOrganizerPrivileges
                }

                if (appointment.flags != null) {
                    updatedAppointment.flags = appointment.flags
                }
                if (appointment.getCommaSeparatedTagNames() != null) {
                    updatedAppointment.setCommaSeparatedTagNames(appointment.getCommaSeparatedTagNames())
                }
                if (appointment.parentID != null) {
                    updatedAppointment.parentID = appointment.parentID
                }
                if (appointment.folderID != null) {
                    updatedAppointment.folderID = appointment.folderID
                }
                if (appointment.repetitionExceptions.isNotEmpty()) {
                    updatedAppointment.repetitionExceptions = appointment.repetitionExceptions
                }
                if (appointment.isRecurrent != null) {
                    updatedAppointment.isRecurrent = appointment.isRecurrent
                }
                if (appointment.instancesTS.isNotEmpty()) { // TODO FIX instances index
                    // Instances are merged, not replaced: only timestamps not already stored are
                    // appended. Example: stored [10, 20] and incoming [20, 30] give [10, 20, 30].
                    updatedAppointment.instancesTS.addAll(appointment.instancesTS.filterNot { instance -> updatedAppointment.instancesTS.contains(instance) })
                }

                if (newInvite.title != null) {
                    updatedInvite.title = newInvite.title
                }
                if (newInvite.location != null) {
                    updatedInvite.location = newInvite.location
                }
                if (newInvite.appointmentDescription != null) {
                    updatedInvite.appointmentDescription =
                        newInvite.appointmentDescription
                }
                if (newInvite.reminderMinutes != null) {
                    updatedInvite.reminderMinutes = newInvite.reminderMinutes
                }
                if (newInvite.reminderType != null) {
                    updatedInvite.reminderType = newInvite.reminderType
                }
                if (newInvite.repeatInterval != null) {
                    updatedInvite.repeatInterval = newInvite.repeatInterval
                }
                if (newInvite.repeatRule != null) {
                    updatedInvite.repeatRule = newInvite.repeatRule
                }
                if (newInvite.repeatLimit != null) {
                    updatedInvite.repeatLimit = newInvite.repeatLimit
                }
                if (newInvite.timeZone != null) {
                    updatedInvite.timeZone = newInvite.timeZone
                }
                if (newInvite.visibility != null) {
                    updatedInvite.visibility = newInvite.visibility
                }
                if (newInvite.status != null) {
                    updatedInvite.status = newInvite.status
                }
                if (newInvite.isAllDay != null) {
                    updatedInvite.isAllDay = newInvite.isAllDay
                }
                if (newInvite.isAllDay != null) {
                    updatedInvite.isAllDay = newInvite.isAllDay
                }
                // REPLACE MULTIPART
                if (newInvite.multiparts.isNotEmpty()) {
                    // Multiparts, and users below, are replaced as a whole when the incoming
                    // invite has any. An empty incoming list keeps the stored one.
                    updatedInvite.multiparts.clear()
                    updatedInvite.multiparts.addAll(newInvite.multiparts)
                }
                // REPLACE USERS
                if (newInvite.users.isNotEmpty()) {
                    updatedInvite.users.clear()
                    updatedInvite.users.addAll(newInvite.users)
                }

                updatedAppointment
            }
        }
    }

    /**
     * Resolves the uuids to stored appointments before the shared delete path; unknown uuids add
     * nothing.
     */
    fun deleteAppointments(uuids: Array<String>, realm: Realm): Boolean {
        val appointments: RealmResults<Appointment> = getAppointments(uuids, realm)
        return deleteAppointments(appointments, realm)
    }

    fun deleteAppointmentsByZimbraIDs(zimbraIDs: Array<String>, realm: Realm): Boolean {
        val appointments: RealmResults<Appointment> = getAppointmentsByZimbraIDs(zimbraIDs, realm)
        return deleteAppointments(appointments, realm)
    }

    /**
     * Alarms are cancelled using uuids read before the delete, since the deleted objects can no
     * longer be read. Runs in its own transaction and returns Realm's deleteAllFromRealm result,
     * which is false when nothing matched.
     */
    private fun deleteAppointments(appointments: RealmResults<Appointment>, realm: Realm): Boolean {
        NotificationsManager.cancelAppointmentAlarms(appointments.map { it.uuid }.toTypedArray())
        realm.beginTransaction()
        val result: Boolean = appointments.deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Appointments of calendar folders shared with the user are looked up under each folder's
     * getOwnerFolderID. They are all collected first and then deleted in one call.
     */
    fun deleteSharedAppointments(realm: Realm) {
        val folders: RealmResults<Folder> = realm.where(Folder::class.java)
            .equalTo("viewType", Enums.FolderViewTypes.APPOINTMENT.zimbraValue).and()
            .equalTo("isSharedWithMe", true)
            .findAll()
        val sharedAppointmentsUUID: ArrayList<String> = arrayListOf<String>()
        folders.forEach {
            val appointmentsInFolder = getAppointmentsInFolder(it.getOwnerFolderID(), realm)
            sharedAppointmentsUUID.addAll(appointmentsInFolder.map { it.uuid })
        }
        deleteAppointments(sharedAppointmentsUUID.toTypedArray(), realm)
    }

    // CONTACTS
    fun getContact(uuid: String, realm: Realm): Contact? = realm.where(Contact::class.java)
        .equalTo("uuid", uuid)
        .findFirst()

    fun getContacts(contactsUUIDs: Array<String>, realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java)
        .`in`(
            "uuid",
            contactsUUIDs
        )
        .sort("title", Sort.ASCENDING)
        .findAll()

    /**
     * Limited to the current mailbox by filterByZimbraMailbox on uuid, then sorted by title
     * ascending.
     */
    fun getAllContacts(realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java).filterByZimbraMailbox("uuid")
        .sort("title", Sort.ASCENDING)
        .findAll()

    /**
     * Not filtered by mailbox, so groups from every mailbox are returned.
     */
    fun getAllGroups(realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java)
        .sort("title", Sort.ASCENDING).equalTo("isGroup", true)
        .findAll()

    fun getContactsInFolder(folderID: String, realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java)
        .equalTo("folderID", folderID)
        .sort("title", Sort.ASCENDING)
        .findAll()

    /**
     * Tags are stored as one comma-separated string, so a tag can match as the whole value, the
     * first item, the last item or a middle item. Example for "work": "work", "work,home",
     * "home,work" and "a,work,b" match, but "workshop,home" does not. Limited to the current
     * mailbox and sorted by title descending.
     */
    fun getContactsByTagName(tagName: String, realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java).beginGroup()
        .equalTo("tags", tagName).or()
        .beginsWith("tags", "$tagName,").or()
        .endsWith("tags", ",$tagName").or()
        .contains("tags", ",$tagName,").endGroup().and().filterByZimbraMailbox("uuid")
        .sort("title", Sort.DESCENDING)
        .findAll()

    /**
     * Contacts with a pending local status (created, updated, deleted or error), most recently
     * changed first.
     */
    fun getContactsNeedToUpdate(realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java)
        .beginGroup()
        .equalTo("status", Enums.ContactStatus.CONTACT_CREATED.identifier).or()
        .equalTo("status", Enums.ContactStatus.CONTACT_UPDATE.identifier).or()
        .equalTo("status", Enums.ContactStatus.CONTACT_DELETED.identifier).or()
        .equalTo("status", Enums.ContactStatus.CONTACT_ERROR.identifier)
        .endGroup()
        .sort("lastDateUpdated", Sort.DESCENDING)
        .findAll()

    /**
     * Case-insensitive substring search over fullName, title, nickname and the value of any
     * additionalData entry, limited to the current mailbox.
     */
    fun getContactsByQuery(query: String, realm: Realm): RealmResults<Contact> = realm.where(Contact::class.java).beginGroup()
        .contains("fullName", query, Case.INSENSITIVE).or()
        .contains("title", query, Case.INSENSITIVE).or()
        .contains("nickname", query, Case.INSENSITIVE).or()
        .contains("additionalData.value", query, Case.INSENSITIVE).endGroup().and()
        .filterByZimbraMailbox("uuid")
        .sort("title", Sort.DESCENDING)
        .findAll()

    /**
     * Merges and writes inside one transaction, as for appointments. Only after the commit is the
     * merged list passed to AddressBookManager.insertOrUpdate.
     */
    fun createOrUpdateContacts(contacts: List<Contact>, updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL) {
        val realm: Realm = getRealmInstance()
        val contactToUpdate: ArrayList<Contact> = arrayListOf<Contact>()
        realm.beginTransaction()
        contacts.forEach {
            contactToUpdate.add(createOrUpdateContact(it, realm, updateItemType = updateItemType))
        }
        realm.copyToRealmOrUpdate(contactToUpdate, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        AddressBookManager.insertOrUpdate(contactToUpdate)
        closeRealmInstance(realm)
    }

    /**
     * FULL returns the incoming contact untouched, without reading the stored one. INDEX merges
     * into a detached copy of the stored contact, creating an empty row first when none exists.
     * Scalar fields change only when the incoming value is non-null, and lists only when the
     * incoming list is non-empty, but folderID and isGroup are always overwritten.
     */
    private fun createOrUpdateContact(
        contact: Contact,
        realm: Realm,
        updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL
    ): Contact = when (updateItemType) {
        Enums.UpdateItemType.FULL -> contact
        Enums.UpdateItemType.INDEX -> {
            val realmContact: Contact = getContact(contact.uuid, realm)
                ?: realm.createObject(Contact::class.java, contact.uuid)
            val updatedContact: Contact = realm.copyFromRealm(realmContact)
            contact.apply {
                if (this.title != null) {
                    updatedContact.title = this.title
                }
                if (this.prefixName != null) {
                    updatedContact.prefixName = this.prefixName
                }
                if (this.firstName != null) {
                    updatedContact.firstName = this.firstName
                }
                if (this.secondName != null) {
                    updatedContact.secondName = this.secondName
                }
                if (this.maidenName != null) {
                    updatedContact.maidenName = this.maidenName
                }
                if (this.lastName != null) {
                    updatedContact.lastName = this.lastName
                }
                if (this.suffixName != null) {
                    updatedContact.suffixName = this.suffixName
                }
                if (this.nickname != null) {
                    updatedContact.nickname = this.nickname
                }
                if (this.fullName != null) {
                    updatedContact.fullName = this.fullName
                }
                if (this.job != null) {
                    updatedContact.job = this.job
                }
                if (this.department != null) {
                    updatedContact.department = this.department
                }
                if (this.company != null) {
                    updatedContact.company = this.company
                }
                if (this.note != null) {
                    updatedContact.note = this.note
                }
                if (this.profilePicURL != null) {
                    updatedContact.profilePicURL = this.profilePicURL
                }
                if (this.saveAs != null) {
                    updatedContact.saveAs = this.saveAs
                }
                if (this.tags != null) {
                    updatedContact.tags = this.tags
                }
                if (this.lastDateUpdated != null) {
                    updatedContact.lastDateUpdated = this.lastDateUpdated
                }
                updatedContact.folderID = this.folderID
                if (this.additionalData.isNotEmpty()) {
                    updatedContact.additionalData.clear()
                    updatedContact.additionalData.addAll(this.additionalData)
                }
                if (this.addressList.isNotEmpty()) {
                    updatedContact.addressList.clear()
                    updatedContact.addressList.addAll(this.addressList)
                }
                updatedContact.isGroup = this.isGroup
                if (this.members.isNotEmpty()) {
                    updatedContact.members.clear()
                    updatedContact.members.addAll(this.members)
                }
            }
            updatedContact
        }
    }

    /**
     * Deletes in its own transaction, then removes every requested uuid from the address book,
     * including uuids that matched no stored contact.
     */
    fun deleteContacts(uuids: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        val result: Boolean = getContacts(uuids, realm).deleteAllFromRealm()
        realm.commitTransaction()
        AddressBookManager.delete(uuids.toList())
        return result
    }

    /**
     * Uses the same owner-folder lookup as deleteSharedAppointments, applied to contact folders
     * shared with the user.
     */
    fun deleteSharedContacts(realm: Realm) {
        val folders: RealmResults<Folder> = realm.where(Folder::class.java)
            .equalTo("viewType", Enums.FolderViewTypes.CONTACT.zimbraValue).and()
            .equalTo("isSharedWithMe", true)
            .findAll()

        val addressBookUUID: ArrayList<String> = arrayListOf<String>()
        folders.forEach {
            val addressBooksInFolder = getContactsInFolder(it.getOwnerFolderID(), realm)
            addressBookUUID.addAll(addressBooksInFolder.map { it.uuid })
        }

        deleteContacts(addressBookUUID.toTypedArray(), realm)
    }

    // TAGS
    fun getTag(tagID: String, realm: Realm): Tag? = realm.where(Tag::class.java)
        .equalTo("uuid", tagID)
        .findFirst()

    fun getTags(tagIDs: Array<String>, realm: Realm): RealmResults<Tag> = realm.where(Tag::class.java)
        .`in`(
            "uuid",
            tagIDs
        )
        .sort("name")
        .findAll()

    fun getTagByName(tagName: String, realm: Realm): Tag? = realm.where(Tag::class.java)
        .equalTo("name", tagName)
        .findFirst()

    fun getTagsByName(tagNames: Array<String>, realm: Realm): RealmResults<Tag> = realm.where(Tag::class.java)
        .`in`(
            "name",
            tagNames
        )
        .sort("name")
        .findAll()

    /**
     * Sorted after the query with RealmResults.sort, which returns a new sorted result.
     */
    fun getAllTags(realm: Realm): RealmResults<Tag> = realm.where(Tag::class.java)
        .findAll()
        .sort("name")

    /**
     * Each tag is merged inside one transaction, since createObject needs one, and all are written
     * together. Returns the detached merged copies, not managed objects.
     */
    fun createOrUpdateTags(tags: ArrayList<Tag>): ArrayList<Tag> {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        val updatedTag: ArrayList<Tag> = arrayListOf<Tag>()

        tags.forEach {
            val tag = createOrUpdateTag(it, realm)
            if (tag != null) {
                updatedTag.add(tag)
            }
        }
        realm.copyToRealmOrUpdate(updatedTag, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)

        return updatedTag
    }

    /**
     * A missing tag is first created as an empty row. The name is always overwritten, while
     * colorCode and rgbHEX change only when the incoming value is non-null, so a color set earlier
     * is kept.
     */
    private fun createOrUpdateTag(tag: Tag, realm: Realm): Tag? {
        val realmTag: Tag = getTag(tag.uuid, realm)
            ?: realm.createObject(Tag::class.java, tag.uuid)

        val updatedTag: Tag = realm.copyFromRealm(realmTag)
        updatedTag.name = tag.name

        if (tag.colorCode != null) {
            updatedTag.colorCode = tag.colorCode
        }
        if (tag.rgbHEX != null) {
            updatedTag.rgbHEX = tag.rgbHEX
        }

        return updatedTag
    }

    /**
     * Deletes by uuid in its own transaction; returns false when no tag matched.
     */
    fun deleteTags(tagIDs: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        val result: Boolean = getTags(tagIDs, realm).deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Same as deleteTags but matches tag names.
     */
    fun deleteTagsByName(tagNames: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        val result: Boolean = getTagsByName(tagNames, realm).deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    // RIGHTS TARGET
    fun getSendRightTargets(realm: Realm): RealmResults<SendRightTarget> = realm.where(SendRightTarget::class.java)
        .sort("rightName")
        .findAll()

    /**
     * Writes the targets as given, with no merge against stored copies, and returns the same list.
     */
    fun createOrUpdateSendRightTargets(targets: ArrayList<SendRightTarget>): ArrayList<SendRightTarget> {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(targets, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
        return targets
    }

    /**
     * Keeps only the listed targets: every stored target whose id is not in the list is deleted.
     * Example: stored ids a, b, c with passed b means a and c are deleted. The query runs before
     * the transaction opens.
     */
    fun deleteNotPassedSendRightTargets(targets: List<SendRightTarget>, realm: Realm): Boolean {
        val toDeleteTarget: RealmResults<SendRightTarget> = realm.where(SendRightTarget::class.java).not()
            .`in`(
                "id",
                targets.map { it.id }.toTypedArray()
            )
            .findAll()

        realm.beginTransaction()
        val deletionResult: Boolean = toDeleteTarget.deleteAllFromRealm()
        realm.commitTransaction()

        return deletionResult
    }

    /**
     * Deletes every stored send-right target in one transaction on this thread's instance.
     */
    fun deleteAllSendRightTargets() {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        realm.where(SendRightTarget::class.java)
            .findAll()
            .deleteAllFromRealm()
        realm.commitTransaction()
    }

    // CONVERSATIONS
    fun getConversation(conversationID: String, realm: Realm): Conversation? = realm.where(Conversation::class.java)
        .equalTo("uuid", conversationID)
        .sort("date", Sort.DESCENDING)
        .findFirst()

    /**
     * Conversations with the given uuids, newest date first.
     */
    fun getConversations(conversationsIDs: Array<String>, realm: Realm): RealmResults<Conversation> = realm.where(Conversation::class.java)
        .`in`("uuid", conversationsIDs)
        .sort("date", Sort.DESCENDING)
        .findAll()

    /**
     * Conversations dated strictly before Utils.getCutOffDate; dropAllBeforeCutOff deletes these.
     */
    fun getConversationsBeforeCutOff(realm: Realm): RealmResults<Conversation> = realm.where(Conversation::class.java)
        .lessThan("date", Utils.getCutOffDate())
        .findAll()

    /**
     * Uses the same comma-separated tag match as getContactsByTagName, plus a lower date bound
     * stored per tag in PreferencesManager. Limited to the current mailbox, newest first.
     */
    fun getConversationsByTagName(tagName: String, realm: Realm): RealmResults<Conversation> = realm.where(Conversation::class.java).beginGroup()
        .equalTo("tags", tagName).or()
        .beginsWith("tags", "$tagName,").or()
        .endsWith("tags", ",$tagName").or()
        .contains("tags", ",$tagName,").endGroup().and()
        .greaterThanOrEqualTo("date", PreferencesManager.getTagOldestUpdateDate(tagName)).and()
        .filterByZimbraMailbox("uuid")
        .sort("date", Sort.DESCENDING)
        .findAll()

    /**
     * The folder ID is resolved with getFolder, which also accepts owner:remote IDs, and mapped to
     * its owner folder ID. If no folder is found, the ID is used as given. A conversation matches
     * when any of its linked mails is in that folder. The date lower bound is read with the ID as
     * passed, not the resolved one.
     */
    fun getConversationsInFolder(folderID: String, realm: Realm): RealmResults<Conversation> {
        val folder = getFolder(folderID, realm)
        val conversations: RealmResults<Conversation> = realm.where(Conversation::class.java)
            .equalTo("mails.folderID", folder?.getOwnerFolderID() ?: folderID)
            .greaterThanOrEqualTo("date", PreferencesManager.getFolderOldestUpdateDate(folderID))
            .sort("date", Sort.DESCENDING)
            .findAll()

        return conversations
    }

    /**
     * A conversation whose mails are not all stored is skipped and logged, and the rest are still
     * written. Call createOrUpdateMails for a conversation's mails before this.
     */
    fun createOrUpdateConversations(conversations: List<Conversation>, updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL) {
        val realm: Realm = getRealmInstance()
        val conversationsUpdated: ArrayList<Conversation> = arrayListOf<Conversation>()
        realm.beginTransaction()
        conversations.forEach {
            val conversationToUpdate = createOrUpdateConversation(it, realm, updateItemType = updateItemType)
            if (conversationToUpdate != null) {
                conversationsUpdated.add(conversationToUpdate)
            }
        }
        realm.copyToRealmOrUpdate(conversationsUpdated, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    /**
     * Returns null, before any row is created, when any listed mail is missing. FULL returns the
     * incoming conversation. INDEX merges into the stored copy: subject, summary, counts and date
     * change only when non-null, while tags and flags are always overwritten, even with null.
     */
    private fun createOrUpdateConversation(
        conversation: Conversation,
        realm: Realm,
        updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL
    ): Conversation? {
        // every mail of the conversation must already be stored in realm
        conversation.mails.forEach {
            val mail: Mail? = getMail(it.uuid, realm)
            if (mail == null) {
                Timber.e("Unable to create Conversation, missing mail ${it.uuid} in realm")
                return null
            }
        }

        val realmConversation: Conversation = getConversation(conversation.uuid, realm)
            ?: realm.createObject(Conversation::class.java, conversation.uuid)
        val updatedConversation: Conversation = realm.copyFromRealm(realmConversation)

        return when (updateItemType) {
            Enums.UpdateItemType.FULL -> {
                conversation
            }

            Enums.UpdateItemType.INDEX -> {
                conversation.apply {
                    if (this.subject != null) {
                        updatedConversation.subject = this.subject
                    }
                    if (this.summary != null) {
                        updatedConversation.summary = this.summary
                    }
                    if (this.mailCount != null) {
                        updatedConversation.mailCount = this.mailCount
                    }
                    if (this.unreadMailCount != null) {
                        updatedConversation.unreadMailCount = this.unreadMailCount
                    }
                    if (this.date != null) {
                        updatedConversation.date = this.date
                    }

                    updatedConversation.tags = this.tags

                    if (this.mails.isNotEmpty()) {
                        val mailsInDB: RealmResults<Mail> =
                            getMailsInConversation(this.uuid, realm)

                        // The list is rebuilt from the mails stored under this conversationID, not
                        // from the incoming mail objects, so it only links rows already in Realm.
                        updatedConversation.mails.clear()
                        updatedConversation.mails.addAll(mailsInDB)
                    }
                    if (this.relationships.isNotEmpty()) {
                        updatedConversation.relationships = this.relationships
                    }
                    updatedConversation.flags = this.flags
                }
                updatedConversation
            }
        }
    }

    /**
     * Changes the managed conversations, and every mail linked to each one, in a single
     * transaction. Marking read removes the UNREAD flag and marking unread adds it. Opens and
     * closes its own instance.
     */
    fun updateConversationsReadStatus(conversationsID: Array<String>, isRead: Boolean) {
        val realm: Realm = getRealmInstance()
        val conversations: RealmResults<Conversation> = getConversations(conversationsID, realm)

        realm.beginTransaction()
        conversations.forEach {
            if (isRead) {
                it.removeFlag(Enums.FlagTypes.UNREAD)
                it.mails.forEach { mail -> mail.removeFlag(Enums.FlagTypes.UNREAD) }
            } else {
                it.addFlag(Enums.FlagTypes.UNREAD)
                it.mails.forEach { mail -> mail.addFlag(Enums.FlagTypes.UNREAD) }
            }
        }
        realm.copyToRealmOrUpdate(conversations, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    fun deleteConversation(conversationID: String, realm: Realm): Boolean = deleteConversations(arrayOf(conversationID), realm)

    /**
     * Mail IDs are collected while the conversations can still be read. deleteMails then runs its
     * own transaction, which also removes EML parts, and the conversations are deleted in a second
     * one. This must therefore be called outside a transaction. Returns whether any conversation
     * was deleted.
     */
    fun deleteConversations(conversationsIDs: Array<String>, realm: Realm): Boolean {
        val conversations: RealmResults<Conversation> = getConversations(conversationsIDs, realm)

        // start to delete all mails in the conversation first
        val mailIDs: ArrayList<String> = arrayListOf()
        conversations.forEach {
            mailIDs.addAll(it.mails.map { it.uuid })
        }

        deleteMails(mailIDs.toTypedArray(), realm)

        realm.beginTransaction()
        val result: Boolean = conversations.deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Collects the conversations with a mail in each shared mail folder, found through the owner
     * folder ID, and deletes them together with their mails.
     */
    fun deleteSharedConversations(realm: Realm) {
        val folders: RealmResults<Folder> = realm.where(Folder::class.java)
            .equalTo("viewType", Enums.FolderViewTypes.MESSAGE.zimbraValue).and()
            .equalTo("isSharedWithMe", true)
            .findAll()
        val sharedConversationUUIDs: ArrayList<String> = arrayListOf<String>()

        folders.forEach {
            val conversationsInFolder = getConversationsInFolder(it.getOwnerFolderID(), realm)
            sharedConversationUUIDs.addAll(conversationsInFolder.map { it.uuid })
        }

        deleteConversations(sharedConversationUUIDs.toTypedArray(), realm)
    }

    // MAILS
    fun getMail(mailID: String, realm: Realm): Mail? = realm.where(Mail::class.java)
        .equalTo("uuid", mailID)
        .sort("date", Sort.DESCENDING)
        .findFirst()

    /**
     * Returns the first mail that has a multipart with this objectID and this part.
     */
    fun getMailByAttachment(objectId: String, part: String, realm: Realm): Mail? = realm.where(Mail::class.java)
        .equalTo("multiparts.objectID", objectId)
        .equalTo("multiparts.part", part)
        .findFirst()

    fun getMailByTempId(temporaryId: String, realm: Realm): Mail? = realm.where(Mail::class.java)
        .equalTo("temporaryId", temporaryId)
        .findFirst()

    /**
     * The sort direction follows the expand-conversation preference: descending for DATE_DESC,
     * ascending otherwise.
     */
    fun getMails(mailsIDs: Array<String>, realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java)
        .`in`("uuid", mailsIDs)
        .sort("date", if (PreferencesManager.expandConvOrder === Enums.SortTypes.DATE_DESC) Sort.DESCENDING else Sort.ASCENDING)
        .findAll()

    /**
     * flags is a string, so the unread flag's zimbraValue is turned into a String and searched as
     * a substring of each inbox mail's flags.
     */
    fun getUnreadInboxMails(realm: Realm): RealmResults<Mail> = realm
        .where(Mail::class.java)
        .equalTo("folderID", Enums.FolderType.INBOX.folderId)
        .contains("flags", "" + Enums.FlagTypes.UNREAD.zimbraValue)
        .sort("date", Sort.DESCENDING)
        .findAll()

    fun getMailsBeforeCutOff(realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java)
        .lessThan("date", Utils.getCutOffDate())
        .findAll()

    /**
     * Drafts waiting to be sent or saved, most recently changed locally first.
     * updateMailDraftStatus stamps latestLocalUpdate, which sets this order.
     */
    fun getMailDraftsNeedToUpdate(realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java)
        .`in`(
            "draftStatus",
            arrayOf<Int>(
                EmailSenderManager.DraftStatus.TO_BE_SENT.identifier,
                EmailSenderManager.DraftStatus.TO_BE_SAVED.identifier
            )
        )
        .sort("latestLocalUpdate", Sort.DESCENDING)
        .findAll()

    /**
     * Drafts whose last send or save failed, ordered the same way as getMailDraftsNeedToUpdate.
     */
    fun getMailDraftsWhitErrorStatus(realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java)
        .`in`(
            "draftStatus",
            arrayOf<Int>(
                EmailSenderManager.DraftStatus.ERROR_SEND.identifier,
                EmailSenderManager.DraftStatus.ERROR_SAVE.identifier
            )
        )
        .sort("latestLocalUpdate", Sort.DESCENDING)
        .findAll()

    /**
     * Mail version of getConversationsByTagName, with the same tag match, per-tag date bound and
     * mailbox filter.
     */
    fun getMailsByTagName(tagName: String, realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java).beginGroup()
        .equalTo("tags", tagName).or()
        .beginsWith("tags", "$tagName,").or()
        .endsWith("tags", ",$tagName").or()
        .contains("tags", ",$tagName,").endGroup().and()
        .greaterThanOrEqualTo("date", PreferencesManager.getTagOldestUpdateDate(tagName)).and()
        .filterByZimbraMailbox("uuid")
        .sort("date", Sort.DESCENDING)
        .findAll()

    /**
     * Resolves the folder the same way as getConversationsInFolder. Returns only mails on or after
     * the folder's stored oldest date, newest first.
     */
    fun getMailsInFolder(folderID: String, realm: Realm): RealmResults<Mail> {
        val folder = getFolder(folderID, realm)
        val mails: RealmResults<Mail> = realm.where(Mail::class.java)
            .equalTo("folderID", folder?.getOwnerFolderID() ?: folderID)
            .greaterThanOrEqualTo("date", PreferencesManager.getFolderOldestUpdateDate(folderID))
            .sort("date", Sort.DESCENDING)
            .findAll()

        return mails
    }

    /**
     * When includeDeletedMessages is false, mails in the trash folder are left out. Both branches
     * sort by the expand-conversation preference.
     */
    fun getMailsInConversation(conversationID: String, realm: Realm, includeDeletedMessages: Boolean = true): RealmResults<Mail> {
        val mails: RealmResults<Mail> = if (includeDeletedMessages) {
            realm.where(Mail::class.java)
                .equalTo("conversationID", conversationID)
                .sort("date", if (PreferencesManager.expandConvOrder === Enums.SortTypes.DATE_DESC) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
        } else {
            realm.where(Mail::class.java)
                .equalTo("conversationID", conversationID)
                .notEqualTo("folderID", Enums.FolderType.TRASH.folderId)
                .sort("date", if (PreferencesManager.expandConvOrder === Enums.SortTypes.DATE_DESC) Sort.DESCENDING else Sort.ASCENDING)
                .findAll()
        }

        return mails
    }

    /**
     * Mails with an empty uuid, or with a tag not yet stored, are skipped and logged; the rest are
     * merged and written in one transaction. Tags must therefore be saved with createOrUpdateTags
     * first.
     */
    fun createOrUpdateMails(mails: List<Mail>, updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL) {
        val realm: Realm = getRealmInstance()
        val mailsToUpdate: ArrayList<Mail> = arrayListOf<Mail>()
        realm.beginTransaction()
        mails.forEach {
            val mail = createOrUpdateMail(it, realm, updateItemType = updateItemType)
            if (mail != null) {
                mailsToUpdate.add(mail)
            }
        }
        realm.copyToRealmOrUpdate(mailsToUpdate, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    /**
     * Each tag is looked up by name, and a single missing tag skips the whole mail. FULL returns
     * the incoming mail as it is. INDEX merges the incoming mail into a detached copy of the
     * stored one.
     */
    private fun createOrUpdateMail(
        mail: Mail,
        realm: Realm,
        updateItemType: Enums.UpdateItemType = Enums.UpdateItemType.FULL
    ): Mail? {
        if (mail.uuid.isEmpty()) {
            Timber.e("conversation ID is nil. Aborting")
            return null
        }

        for (tag in mail.getTags()) {
            if (getTagByName(tag.name, realm) == null) {
                // TODO save tags before otherwise while saving mail Realm will crash
                Timber.e("Cannot save mail because a tag is not saved yet on Realm and lead to crash. Save first every other included object")
                return null
            }
        }

        return when (updateItemType) {
            Enums.UpdateItemType.FULL -> {
                mail
            }

            Enums.UpdateItemType.INDEX -> {
                val updatedMail: Mail? = getMail(mail.uuid, realm)
                // When nothing is stored under this uuid, the incoming mail is written as is, just
                // as in FULL mode.
                if (updatedMail == null) {
                    return mail
                }

                val realmMail = realm.copyFromRealm(updatedMail)

                mail.apply {
                    if (this.subject != null) {
                        realmMail.subject = this.subject
                    }
                    if (this.summary != null) {
                        realmMail.summary = this.summary
                    }
                    if (this.folderID != null) {
                        realmMail.folderID = this.folderID
                    }
                    if (this.date != null) {
                        realmMail.date = this.date
                    }
                    if (this.autoSendTime != null) {
                        realmMail.autoSendTime = this.autoSendTime
                    }
                    if (this.origId != null) {
                        realmMail.origId = this.origId
                    }
                    if (this.tags != null) {
                        realmMail.tags = this.tags
                    }
                    if (this.invite != null) {
                        realmMail.invite = this.invite
                    }
                    if (this.temporaryId != null) {
                        realmMail.temporaryId = this.temporaryId
                    }
                    if (this.conversationID != null) {
                        // When a stored mail moves to another conversation, the old conversation
                        // is deleted if this mail is the only one stored under it. The delete runs
                        // inside the caller's open transaction. Example: C1 holds only mail M, and
                        // M now arrives with C2, so C1 is deleted and M points to C2. If C1 held
                        // two mails, it would stay.
                        if (realmMail.conversationID != null &&
                            realmMail.conversationID != this.conversationID
                        ) {
                            realmMail.conversationID?.let { oldConversationID ->
                                val holdingMails: RealmResults<Mail> =
                                    getMailsInConversation(oldConversationID, realm)
                                if (holdingMails.size == 1 &&
                                    holdingMails.first()?.uuid == this.uuid
                                ) {
                                    val oldConversation: Conversation? =
                                        getConversation(oldConversationID, realm)
                                    oldConversation?.deleteFromRealm()
                                }
                            }
                        }

                        realmMail.conversationID = this.conversationID
                    }

                    // Multiparts, and shares below, are replaced as a whole only when the incoming
                    // list is non-empty.
                    if (this.multiparts.isNotEmpty()) {
                        realmMail.multiparts.clear()
                        realmMail.multiparts.addAll(this.multiparts)
                    }

                    // Relationships are replaced only when the incoming list is longer than the
                    // stored one, or when the mail is a draft with any relationships. Example:
                    // stored 2 and incoming 3 means replaced, while a non-draft with 1 incoming
                    // keeps the stored 2.
                    if (this.relationships
                            .size > realmMail.relationships.size ||
                        this.isDraft() && this.relationships
                            .isNotEmpty()
                    ) { // TODO Maybe is better to replace relation instead of check fot bigger array size
                        realmMail.relationships = this.relationships
                    }

                    if (this.shares.isNotEmpty()) {
                        realmMail.shares.clear()
                        realmMail.shares.addAll(this.shares)
                    }

                    // drafts keep their local draft status
                    if (!this.isDraft()) {
                        realmMail.draftStatus = this.draftStatus
                    }
                    // draftExistsInServer always comes from the incoming mail, and flags are
                    // overwritten right after this block, even with null.
                    realmMail.draftExistsInServer = this.draftExistsInServer
                }
                realmMail.flags = mail.flags
                realmMail
            }
        }
    }

    /**
     * Changes the stored mail in its own transaction and stamps latestLocalUpdate with the current
     * time, which orders the draft queries. Returns null when no mail has this ID.
     */
    fun updateMailDraftStatus(mailID: String, status: EmailSenderManager.DraftStatus): Mail? {
        val realm: Realm = getRealmInstance()
        val mail: Mail? = getMail(mailID, realm)
        mail?.let {
            realm.beginTransaction()
            it.draftStatus = status.identifier
            it.latestLocalUpdate = System.currentTimeMillis()
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }
        closeRealmInstance(realm)
        return mail
    }

    /**
     * Marking read only clears UNREAD on the mails and leaves their conversations unchanged.
     * Marking unread also changes the conversation. Everything runs in one transaction on this
     * method's own instance.
     */
    fun updateMailsReadStatus(mailsID: Array<String>, isRead: Boolean) {
        val realm: Realm = getRealmInstance()
        val mails: RealmResults<Mail> = getMails(mailsID, realm)

        realm.beginTransaction()
        mails.forEach {
            if (isRead) {
                it.removeFlag(Enums.FlagTypes.UNREAD)
            } else {
                it.addFlag(Enums.FlagTypes.UNREAD)
                // mark the conversation of the unread mail as unread too
                val convID: String? = it.conversationID
                if (convID != null) {
                    val conversation: Conversation? = getConversation(convID, realm)
                    conversation?.addFlag(Enums.FlagTypes.UNREAD)
                }
            }
        }
        realm.copyToRealmOrUpdate(mails, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    /**
     * Removes the relationships matched by Mail.Companion.notificationSentRemovalFilter and adds
     * the NOTIFICATION_SENT flag in one transaction. Does nothing when no mail has this ID.
     */
    fun setMailNotificationSent(mailID: String) {
        val realm: Realm = getRealmInstance()
        val mail: Mail? = getMail(mailID, realm)
        mail?.let {
            realm.beginTransaction()
            it.relationships.removeAll(Mail.Companion.notificationSentRemovalFilter)
            it.addFlag(Enums.FlagTypes.NOTIFICATION_SENT)
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
            closeRealmInstance(realm)
        }
    }

    fun deleteMail(mailID: String, realm: Realm) = deleteMails(arrayOf(mailID), realm)

    /**
     * EML parts, meaning mails whose origId is one of these IDs and that have a part, are looked
     * up first. They are deleted in the same transaction as the mails. The result only tells
     * whether mails were deleted.
     */
    fun deleteMails(mailsIDs: Array<String>, realm: Realm): Boolean {
        val mails: RealmResults<Mail> = getMails(mailsIDs, realm)

        val emlParts: RealmResults<Mail> = getEMLFromMails(mailsIDs, realm)
        // REMOVE PARTS
        realm.beginTransaction()

        emlParts.deleteAllFromRealm()

        val result: Boolean = mails.deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Deletes the mails of every shared mail folder, looked up by owner folder ID; conversations
     * are not touched.
     */
    fun deleteSharedMails(realm: Realm) {
        val folders: RealmResults<Folder> = realm.where(Folder::class.java)
            .equalTo("viewType", Enums.FolderViewTypes.MESSAGE.zimbraValue).and()
            .equalTo("isSharedWithMe", true)
            .findAll()
        val mailsUUID: ArrayList<String> = arrayListOf<String>()

        folders.forEach {
            val mails = getMailsInFolder(it.getOwnerFolderID(), realm)
            mailsUUID.addAll(mails.map { it.uuid })
        }
        deleteMails(mailsUUID.toTypedArray(), realm)
    }

    /**
     * EML part rows are mails with a non-null part whose origId points at their source mail.
     */
    fun getEMLFromMails(mailsIds: Array<String>, realm: Realm): RealmResults<Mail> = realm.where(Mail::class.java)
        .`in`("origId", mailsIds).and()
        .isNotNull("part")
        .findAll()

    /**
     * Returns the first folder with this absolutePath, or null when none has it.
     */
    fun getFoldersByPath(absolutePath: String, realm: Realm): Folder? {
        val path: RealmResults<Folder> = realm.where(Folder::class.java)
            .equalTo("absolutePath", absolutePath)
            .findAll()
        return if (path.isEmpty()) {
            null
        } else {
            path.first()
        }
    }

    /**
     * First tries an exact id match. If that fails and the ID contains ':', it is split and
     * matched as ownerId (first piece) and remoteId (last piece). Example: "abc:7" gives ownerId
     * "abc" and remoteId "7"; for "a:b:c" the middle piece is ignored.
     */
    fun getFolder(folderID: String, realm: Realm): Folder? {
        var folder: Folder? = realm.where(Folder::class.java)
            .equalTo("id", folderID)
            .findFirst()

        if (folder == null) {
            // check typical source/remoteID
            if (folderID.contains(":")) {
                val folderSplitIDs: List<String> = folderID.split(":")

                folder = realm.where(Folder::class.java)
                    .equalTo("ownerId", folderSplitIDs.first()).and()
                    .equalTo("remoteId", folderSplitIDs.last()).and()
                    .findAll()
                    .firstOrNull()
            }
        }

        return folder
    }

    fun getFolders(folderIDs: Array<String>, realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .`in`("id", folderIDs)
        .findAll()

    fun getFoldersByName(folderName: String, parentID: String, realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("name", folderName)
        .equalTo("parentID", parentID)
        .findAll()

    /**
     * Folders the account shares with others: a non-empty grant list, not shared with the user,
     * and id not "1". Ordered by viewType descending, then absolutePath ascending.
     */
    fun getFolderShareByMe(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .notEqualTo("id", "1").and()
        .isNotEmpty("grantList").and()
        .equalTo("isSharedWithMe", false)
        .sort("viewType", Sort.DESCENDING, "absolutePath", Sort.ASCENDING)
        .findAll()

    /**
     * Returns the first folder, other than id "1", that has a grant whose zimbraId contains the
     * given grant's zimbraId.
     */
    fun getFolderByShare(folderGrant: FolderGrant, realm: Realm): Folder? = realm.where(Folder::class.java)
        .notEqualTo("id", "1").and()
        .contains("grantList.zimbraId", folderGrant.zimbraId)
        .findFirst()

    /**
     * Direct children of parentID that are not broken, excluding remoteId "1" and id "14". With no
     * viewType, children of every type are returned. MESSAGE also admits folders with no viewType.
     * Any other type admits only one untyped folder, the current mailbox's trash (or the default
     * trash ID), so trash appears in those trees too. Sorted by name.
     */
    fun getChildFolders(
        viewType: Enums.FolderViewTypes?,
        parentID: String,
        realm: Realm
    ): RealmResults<Folder> {
        val folderQuery: RealmQuery<Folder> = realm.where(Folder::class.java)
            .beginGroup()
            .equalTo("parentID", parentID).and()
            .equalTo("broken", false).and()
            .notEqualTo("remoteId", "1").and()
            .notEqualTo("id", "14")
            .endGroup()

        if (viewType != null) {
            if (viewType === Enums.FolderViewTypes.MESSAGE) {
                folderQuery.and().beginGroup()
                    .equalTo("viewType", viewType.zimbraValue).or()
                    .isNull("viewType")
                    .endGroup()
            } else {
                val ownerTrashFolderId: String? = getCurrentZimbraMailbox(realm)?.getFolderId(Enums.FolderType.TRASH)
                    ?: Enums.FolderType.TRASH.folderId

                folderQuery.and().beginGroup()
                    .equalTo("viewType", viewType.zimbraValue).or()
                    .beginGroup()
                    .isNull("viewType").and()
                    .equalTo("id", ownerTrashFolderId)
                    .endGroup()
                    .endGroup()
            }
        }
        return folderQuery.findAll()
            .sort("name", Sort.ASCENDING)
    }

    fun getNotImportedContactFolders(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("broken", false).and()
        .equalTo("viewType", Enums.FolderViewTypes.CONTACT.zimbraValue).and()
        .equalTo("isImported", false).and()
        .equalTo("isSharedWithMe", false)
        .findAll()

    fun getCalendarFolders(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("broken", false).and()
        .equalTo("viewType", Enums.FolderViewTypes.APPOINTMENT.zimbraValue).and()
        .equalTo("isSharedWithMe", false)
        .findAll()

    fun getCheckedCalendarFolders(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("viewType", Enums.FolderViewTypes.APPOINTMENT.zimbraValue).and()
        .equalTo("isChecked", true).and()
        .equalTo("isSharedWithMe", false)
        .filterByZimbraMailbox("id")
        .findAll()

    fun getSharedCheckedCalendarFolders(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("viewType", Enums.FolderViewTypes.APPOINTMENT.zimbraValue).and()
        .equalTo("isChecked", true).and()
        .equalTo("isSharedWithMe", true)
        .filterByZimbraMailbox("id")
        .findAll()

    /**
     * @param onlyExpanded skips the children folders of the not expanded folders
     */
    fun getAllFoldersTree(
        viewType: Enums.FolderViewTypes,
        showRootFolder: Boolean,
        realm: Realm,
        folderAction: Boolean = false,
        folderIDsToSkip: Array<String> = emptyArray(),
        withoutFoldersWithViewerRole: Boolean = false,
        onlyExpanded: Boolean = false
    ): ArrayList<Folder> {
        // Builds a flat depth-first list: each top-level folder under the mailbox root comes right
        // before all of its descendants. A skipped ID drops its whole subtree, because skipped
        // folders are never descended into.
        val mailBox = getCurrentZimbraMailbox(realm)
        val foldersTreeList: ArrayList<Folder> = arrayListOf<Folder>()
        val subFoldersList: ArrayList<Folder> =
            ArrayList<Folder>(getChildFolders(viewType, mailBox?.rootId ?: "", realm))
        subFoldersList.removeAll { folderIDsToSkip.contains(it.id) }
        // Two stable sorts: first by name, then by orderSortingValue, so folders with equal
        // orderSortingValue stay in name order. Example: X with 0, and B and A both with 5, end up
        // as X, A, B.
        if (subFoldersList.size > 1) {
            subFoldersList.sortWith(compareBy<Folder> { it.name })
        }
        if (subFoldersList.size > 1) {
            subFoldersList.sortWith(compareBy<Folder> { it.orderSortingValue })
        }
        subFoldersList.forEach {
            foldersTreeList.add(it)
            // With onlyExpanded, collapsed folders are listed but their children are not.
            if (!onlyExpanded || it.isExpanded) {
                foldersTreeList.addAll(getSubFolders(viewType, it.id, realm, folderIDsToSkip = folderIDsToSkip, onlyExpanded = onlyExpanded))
            }
        }
        // folderAction drops the current mailbox's trash. showRootFolder then puts the root folder
        // first. Last, folders whose share role for the user is VIEWER can be removed.
        if (folderAction) {
            foldersTreeList.removeAll { it.id == mailBox?.getFolderId(Enums.FolderType.TRASH) }
        }

        if (showRootFolder) {
            val currentRootFolder: Folder? = getFolder(mailBox?.rootId ?: "", realm)
            currentRootFolder?.let {
                foldersTreeList.add(0, currentRootFolder)
            }
        }

        if (withoutFoldersWithViewerRole) {
            foldersTreeList.removeAll { it.getUserShareRole() == Enums.FolderRole.VIEWER }
        }

        return foldersTreeList
    }

    /**
     * Recursive pre-order walk: each child, already sorted by name in getChildFolders, is added
     * and then followed by its own subtree. A null viewType includes children of every type, which
     * deleteZimbraMailbox uses.
     */
    fun getSubFolders(
        viewType: Enums.FolderViewTypes?,
        folderID: String,
        realm: Realm,
        folderIDsToSkip: Array<String> = emptyArray(),
        onlyExpanded: Boolean = false
    ): ArrayList<Folder> {
        val subFoldersList: ArrayList<Folder> = arrayListOf<Folder>()
        getChildFolders(viewType, folderID, realm).forEach {
            if (!folderIDsToSkip.contains(it.id)) {
                subFoldersList.add(it)
                if (!onlyExpanded || it.isExpanded) {
                    subFoldersList.addAll(getSubFolders(viewType, it.id, realm, folderIDsToSkip, onlyExpanded))
                }
            }
        }

        return subFoldersList
    }

    /**
     * Folders shared with the user, excluding any with remoteId "1".
     */
    fun getAllSharedFolders(realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("isSharedWithMe", true).and()
        .notEqualTo("remoteId", "1")
        .findAll()

    fun getSharedFoldersByViewType(viewType: Enums.FolderViewTypes, realm: Realm): RealmResults<Folder> = realm.where(Folder::class.java)
        .equalTo("isSharedWithMe", true).and()
        .equalTo("viewType", viewType.zimbraValue).and()
        .notEqualTo("remoteId", "1")
        .findAll()

    /**
     * Runs inside executeTransaction, which commits or cancels as a whole, so the caller must not
     * already be in a transaction. For each incoming folder, the stored row is read, or an empty
     * one created, and its local-only state is copied onto the incoming object before that object
     * replaces the row. The address book sync runs after the commit.
     */
    fun createOrUpdateFolders(folders: List<Folder>, realm: Realm) {
        realm.executeTransaction { r ->
            val updatedFolder: ArrayList<Folder> = arrayListOf<Folder>()

            folders.forEach {
                val existingFolder: Folder? = getFolder(it.id, r)
                val targetFolder: Folder = existingFolder ?: r.createObject(
                    Folder::class.java,
                    it.id
                )

                // orderSortingValue comes from the folder type known for this id. isImported and
                // isExpanded are kept from the stored row, or take the defaults of a newly created
                // row.
                it.orderSortingValue = Enums.FolderType.getEnumFromFolderId(it.id).position
                it.isImported = targetFolder.isImported
                it.isExpanded = targetFolder.isExpanded
                if (it.viewType == Enums.FolderViewTypes.APPOINTMENT.zimbraValue) {
                    // Calendar folders keep their stored checked state; a new one starts checked
                    // unless it is shared with the user.
                    it.isChecked = if (existingFolder != null) {
                        existingFolder.isChecked
                    } else {
                        !it.isSharedWithMe
                    }
                }

                updatedFolder.add(it)
            }

            r.copyToRealmOrUpdate(updatedFolder, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        AddressBookManager.sync()
    }

    /**
     * refresh moves this instance to the latest version, so writes made on other threads are seen
     * before the read. When the folder is marked imported, its JSON file path, if it has one, is
     * deleted recursively, and a failure is only logged.
     */
    fun updateFolderImportStatus(folderID: String, isImported: Boolean) {
        val realm: Realm = getRealmInstance()
        realm.refresh()
        val folder: Folder? = getFolder(folderID, realm)
        folder?.let {
            realm.beginTransaction()
            it.isImported = isImported
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
            if (isImported) {
                try {
                    val filePath: String = it.getJSONFilePath() ?: return
                    File(filePath).deleteRecursively()
                } catch (e: Exception) {
                    Timber.e("Calendar deletion failed")
                }
            }
        }
        closeRealmInstance(realm)
    }

    /**
     * Changes isChecked in its own transaction; does nothing when the folder is not found.
     */
    fun updateCalendarFolderCheckedStatus(folderID: String, isChecked: Boolean) {
        val realm: Realm = getRealmInstance()
        val folder: Folder? = getFolder(folderID, realm)
        folder?.let {
            realm.beginTransaction()
            it.isChecked = isChecked
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }

        closeRealmInstance(realm)
    }

    fun deleteFolder(folderID: String, realm: Realm) = deleteFolders(arrayOf(folderID), realm)

    /**
     * Deletes the folder's appointments, contacts, conversations and mails. skipTransaction is for
     * callers such as deleteFolders that already hold a transaction, since Realm transactions
     * cannot be nested. Conversations are deleted directly here, so their mails go only through
     * this folder's mail query.
     */
    fun deleteFolderContent(folderID: String, realm: Realm, skipTransaction: Boolean = false) {
        val deleteCode: () -> Unit = {
            getAppointmentsInFolder(folderID, realm).deleteAllFromRealm()
            getContactsInFolder(folderID, realm).deleteAllFromRealm()
            getConversationsInFolder(folderID, realm).deleteAllFromRealm()
            getMailsInFolder(folderID, realm).deleteAllFromRealm()
        }

        if (skipTransaction) {
            deleteCode()
        } else {
            realm.executeTransaction {
                deleteCode()
            }
        }
    }

    /**
     * Deletes, with their content, every folder whose id starts with the ownerId of the mailbox
     * for ownerEmail and is not in folderIDs. Does nothing when that mailbox is unknown.
     */
    fun deleteMissingFolders(ownerEmail: String, folderIDs: Array<String>, realm: Realm) {
        val mailBox = getZimbraMailbox(ownerEmail, realm) ?: return
        val foldersToDelete: RealmResults<Folder> = realm.where(Folder::class.java)
            .beginsWith("id", mailBox.ownerId).and()
            .not().`in`("id", folderIDs)
            .findAll()

        deleteFolders(foldersToDelete.map { it.id }.toTypedArray(), realm)
    }

    /**
     * One transaction covers both the content deletes (run with skipTransaction) and the folder
     * rows. The per-folder oldest update date in PreferencesManager is cleared as each ID is
     * processed, separately from the Realm transaction.
     */
    fun deleteFolders(folderIDs: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        folderIDs.forEach {
            PreferencesManager.deleteFolderOldestUpdateDate(it)

            deleteFolderContent(it, realm, true)
        }
        val result: Boolean = getFolders(folderIDs, realm).deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Removes every folder row shared with the user; the contents of those folders are not deleted
     * here.
     */
    fun deleteAllSharedFolder() {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        realm.where(Folder::class.java)
            .equalTo("isSharedWithMe", true)
            .findAll()
            .deleteAllFromRealm()
        realm.commitTransaction()
    }

    /**
     * Deletes every calendar folder that is not broken and not shared with the user, with its
     * appointments, through deleteFolders.
     */
    fun deleteAllCalendars() {
        val realm: Realm = getRealmInstance()
        val calendarFoldersToDelete: RealmResults<Folder> = getCalendarFolders(realm)
        deleteFolders(calendarFoldersToDelete.map { it.id }.toTypedArray(), realm)
    }

    /**
     * Moves each listed folder under parentFolderID in one transaction.
     */
    fun updateFolderParentFolder(foldersID: Array<String>, parentFolderID: String) {
        val realm: Realm = getRealmInstance()
        val folders: RealmResults<Folder> = getFolders(foldersID, realm)

        realm.beginTransaction()

        folders.forEach {
            it.parentID = parentFolderID
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        realm.commitTransaction()

        closeRealmInstance(realm)
    }

    /**
     * Gives every listed folder the same name in one transaction.
     */
    fun updateFolderRename(foldersID: Array<String>, name: String) {
        val realm: Realm = getRealmInstance()
        val folders: RealmResults<Folder> = getFolders(foldersID, realm)

        realm.beginTransaction()
        folders.forEach {
            it.name = name
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        realm.commitTransaction()

        closeRealmInstance(realm)
    }

    /**
     * Each call writes only one kind of color. A positive code with no RGB sets colorCode, an RGB
     * value with a null code sets rgbHEX, and any other mix leaves the folder unchanged. Example:
     * (null, 3) sets code 3, ("#FF0000", null) sets rgbHEX, and ("#FF0000", 3) or (null, 0) change
     * nothing.
     */
    fun updateFolderColor(foldersID: Array<String>, folderColorRGB: String?, folderColorCode: Int?) {
        val realm: Realm = getRealmInstance()
        val folders: RealmResults<Folder> = getFolders(foldersID, realm)

        realm.beginTransaction()
        folders.forEach {
            if (folderColorRGB.isNullOrEmpty() && (folderColorCode ?: 0) > 0) {
                it.colorCode = folderColorCode
            } else if (!folderColorRGB.isNullOrEmpty() && folderColorCode == null) {
                it.rgbHEX = folderColorRGB
            }
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        realm.commitTransaction()

        closeRealmInstance(realm)
    }

    /**
     * Unread items are marked read first through updateConversationsReadStatus or
     * updateMailsReadStatus, which open their own instances and transactions. That is why this
     * step runs before the transaction below, which then clears each folder's unread count to
     * null.
     */
    fun folderMarkAllRead(foldersID: Array<String>) {
        val realm: Realm = getRealmInstance()
        foldersID.forEach {
            if (PreferencesManager.mailListVisualizationType === Enums.MailListVisualizationTypes.CONVERSATION) {
                // Only items not yet read are passed on, so items already read are not rewritten.
                val conversationsToMarkAsRead: List<Conversation> = getConversationsInFolder(it, realm).filter { !it.isRead() }
                updateConversationsReadStatus(conversationsToMarkAsRead.map { it.uuid }.toTypedArray(), true)
            } else {
                val mailsToMarkAsRead: List<Mail> = getMailsInFolder(it, realm).filter { !it.isRead() }
                updateMailsReadStatus(mailsToMarkAsRead.map { it.uuid }.toTypedArray(), true)
            }
        }

        val folders: RealmResults<Folder> = getFolders(foldersID, realm)
        realm.beginTransaction()
        folders.forEach {
            it.unread = null
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        realm.commitTransaction()

        closeRealmInstance(realm)
    }

    /**
     * Each folder is expanded to itself plus all its descendants of the same view type. Their
     * items are removed, and then the folders themselves are deleted through deleteFolders.
     */
    fun folderEmptyAll(foldersID: Array<String>) {
        val realm: Realm = getRealmInstance()
        val folders: RealmResults<Folder> = getFolders(foldersID, realm)
        val allFoldersToEmpty: ArrayList<Folder> = arrayListOf<Folder>()

        folders.forEach { allFoldersToEmpty.add(it)
                          allFoldersToEmpty.addAll(getSubFolders(Enums.FolderViewTypes.getEnumFromValue(it.viewType), it.id, realm)) }
        deleteItemInFolders(allFoldersToEmpty.toTypedArray(), realm)
        deleteFolders(allFoldersToEmpty.map { it.id }.toTypedArray(), realm)
        closeRealmInstance(realm)
    }

    fun foldersEmpty(folders: Array<Folder>, realm: Realm) = deleteItemInFolders(folders, realm)

    /**
     * Only folders with a positive itemCount are emptied. Message folders are emptied by
     * conversation or by mail, depending on the list mode, and contact and calendar folders
     * through their own delete methods. Each of these runs its own transaction, so all of them
     * finish before the final transaction resets itemCount and unread to null.
     */
    private fun deleteItemInFolders(folders: Array<Folder>, realm: Realm) {
        folders.forEach {
            if ((it.itemCount ?: 0) > 0) {
                when (it.viewType) {
                    Enums.FolderViewTypes.MESSAGE.zimbraValue -> {
                        if (PreferencesManager.mailListVisualizationType === Enums.MailListVisualizationTypes.CONVERSATION) {
                            val conversationsToDelete: List<Conversation> = getConversationsInFolder(it.id, realm)
                            val conversationsIDs: Array<String> = conversationsToDelete.map { it.uuid }.toTypedArray()
                            if (conversationsIDs.isNotEmpty()) {
                                deleteConversations(conversationsIDs, realm)
                            }
                        } else {
                            val mailsToDelete: List<Mail> = getMailsInFolder(it.id, realm)
                            val mailsIDs: Array<String> = mailsToDelete.map { it.uuid }.toTypedArray()
                            if (mailsIDs.isNotEmpty()) {
                                deleteMails(mailsIDs, realm)
                            }
                        }
                    }

                    Enums.FolderViewTypes.CONTACT.zimbraValue -> {
                        val contactsToDelete: List<Contact> = getContactsInFolder(it.id, realm)
                        val contactsIDs: Array<String> = contactsToDelete.map { it.uuid }.toTypedArray()
                        if (contactsIDs.isNotEmpty()) {
                            deleteContacts(contactsIDs, realm)
                        }
                    }

                    Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                        val appointmentsToDelete: List<Appointment> = getAppointmentsInFolder(it.id, realm)
                        val appointmentsIDs: Array<String> = appointmentsToDelete.map { it.uuid }.toTypedArray()
                        if (appointmentsIDs.isNotEmpty()) {
                            deleteAppointments(appointmentsIDs, realm)
                        }
                    }

                    else -> {
                        Timber.e("Alert type folder empty " + it.getDisplayName() + " -> " + it.viewType)
                    }
                }
            }
        }

        realm.beginTransaction()
        folders.forEach {
            it.itemCount = null
            it.unread = null
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        realm.commitTransaction()
    }

    /**
     * Saves the folder's expanded state in its own transaction; does nothing when the folder is
     * not found.
     */
    fun updateExpansionsStatus(folderID: String, isExpanded: Boolean, realm: Realm) {
        val folder: Folder? = getFolder(folderID, realm)
        folder?.let {
            realm.beginTransaction()
            it.isExpanded = isExpanded
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }
    }

    /**
     * Saves excludeFreeBusyInfo in its own transaction; does nothing when the folder is not found.
     */
    fun updateExcludeFreeBusyInfo(folderID: String, excludeFreeBusyInfo: Boolean, realm: Realm) {
        val folder: Folder? = getFolder(folderID, realm)
        folder?.let {
            realm.beginTransaction()
            it.excludeFreeBusyInfo = excludeFreeBusyInfo
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }
    }

    // ZIMBRA MAILBOX
    fun getZimbraMailboxSyncToken(): Int {
        // Refreshes so that the newest token written on any thread is read. Returns 0 when there
        // is no current mailbox or it has no token.
        val realm: Realm = getRealmInstance()
        realm.refresh()
        val zimbraMailbox: ZimbraMailbox? = getZimbraMailbox(PreferencesManager.currentMailboxEmail, realm)
        val token: Int? = zimbraMailbox?.syncToken
        closeRealmInstance(realm)
        return token ?: 0
    }

    /**
     * A missing mailbox, or a token equal to the stored one, changes nothing. A higher token is
     * stored. A lower one clears the app data and restarts initial setup instead. Example: stored
     * 500 with incoming 520 saves 520, while incoming 480 triggers the reset.
     */
    fun updateZimbraMailboxToken(email: String, syncToken: Int, realm: Realm) {
        val zimbraMailbox = getZimbraMailbox(email, realm)
        if (zimbraMailbox != null && zimbraMailbox.syncToken != syncToken) {
            if (syncToken < zimbraMailbox.syncToken) {
                AuthUtils.clearAppData()
                AuthUtils.manageInitialSetup()
            } else {
                realm.beginTransaction()
                zimbraMailbox.syncToken = syncToken
                realm.copyToRealmOrUpdate(zimbraMailbox, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
                realm.commitTransaction()
            }
        }
    }

    fun getZimbraMailbox(email: String, realm: Realm): ZimbraMailbox? = realm
        .where(ZimbraMailbox::class.java)
        .equalTo("email", email)
        .findFirst()

    fun getZimbraMailboxByOwnerID(ownerId: String, realm: Realm): ZimbraMailbox? = realm
        .where(ZimbraMailbox::class.java)
        .equalTo("ownerId", ownerId)
        .findFirst()

    /**
     * Returns the mailbox whose email equals PreferencesManager.currentMailboxEmail.
     */
    fun getCurrentZimbraMailbox(realm: Realm): ZimbraMailbox? = getZimbraMailbox(PreferencesManager.currentMailboxEmail, realm)

    /**
     * Sorted by orderSortingValue, then email. createOrUpdateMainZimbraMailbox gives the main
     * mailbox 0.
     */
    fun getZimbraMailboxes(realm: Realm): RealmResults<ZimbraMailbox> = realm.where(ZimbraMailbox::class.java)
        .sort("orderSortingValue", Sort.ASCENDING, "email", Sort.ASCENDING)
        .findAll()

    /**
     * Rows are keyed by the account email, and a missing row is created inside the transaction. A
     * detached copy then gets ownerId from PreferencesManager.userUUID and orderSortingValue 0,
     * keeping its other stored fields. Does nothing when PreferencesManager.email is empty.
     */
    fun createOrUpdateMainZimbraMailbox() {
        if (PreferencesManager.email.isEmpty()) {
            return
        }

        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        var currentMailbox: ZimbraMailbox? = RealmManager.getZimbraMailbox(PreferencesManager.email, realm)

        if (currentMailbox == null) {
            currentMailbox = realm.createObject(ZimbraMailbox::class.java, PreferencesManager.email)
        }
        val updatedMailbox: ZimbraMailbox = realm.copyFromRealm(currentMailbox!!)
        updatedMailbox.ownerId = PreferencesManager.userUUID
        updatedMailbox.orderSortingValue = 0

        realm.copyToRealmOrUpdate(updatedMailbox, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        realm.commitTransaction()
        closeRealmInstance(realm)
    }

    /**
     * Only ownerId and share come from each incoming mailbox, and every other field keeps its
     * stored value. A new mailbox starts from an empty row keyed by email.
     */
    fun createOrUpdateZimbraMailboxes(mailboxes: List<ZimbraMailbox>, realm: Realm) = realm.executeTransaction {
        mailboxes.forEach {
            var currentMailbox: ZimbraMailbox? = getZimbraMailbox(it.email, realm)

            if (currentMailbox == null) {
                currentMailbox = realm.createObject(ZimbraMailbox::class.java, it.email)
            }
            val updatedMailbox: ZimbraMailbox = realm.copyFromRealm(currentMailbox!!)
            updatedMailbox.ownerId = it.ownerId
            updatedMailbox.share = it.share

            realm.copyToRealmOrUpdate(updatedMailbox, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
    }

    /**
     * Folders are collected over every view type before anything is removed. Selected and sync
     * mailbox preferences that point at this mailbox fall back to the main account email.
     * NetworkUtils is then notified, the folders are deleted with their content, and finally the
     * mailbox row is deleted, in separate transactions.
     */
    fun deleteZimbraMailbox(email: String, realm: Realm) {
        val mailboxToDelete = getZimbraMailbox(email, realm) ?: return
        val foldersToDelete: ArrayList<Folder> = getSubFolders(null, mailboxToDelete.rootId, realm)

        if (PreferencesManager.selectedMailboxEmail == email) {
            PreferencesManager.selectedMailboxEmail = PreferencesManager.email
        }
        if (PreferencesManager.syncMailboxEmail == email) {
            PreferencesManager.syncMailboxEmail = PreferencesManager.email
        }

        NetworkUtils.notifyMailboxChanged()
        deleteFolders(foldersToDelete.map { it.id }.toTypedArray(), realm)

        realm.beginTransaction()
        mailboxToDelete.deleteFromRealm()
        realm.commitTransaction()
    }

    /**
     * With withoutOwnerMailbox, the mailbox of the main account email is kept; otherwise every
     * mailbox row is deleted.
     */
    fun deleteAllZimbraMailbox(withoutOwnerMailbox: Boolean = false) {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        if (withoutOwnerMailbox) {
            realm.where(ZimbraMailbox::class.java)
                .notEqualTo("email", PreferencesManager.email)
                .findAll()
                .deleteAllFromRealm()
        } else {
            realm.where(ZimbraMailbox::class.java)
                .findAll()
                .deleteAllFromRealm()
        }
        realm.commitTransaction()
    }

    // ZIMBRA IDENTITY
    fun getAllZimbraIdentities(sortByCreationData: Boolean = false, realm: Realm): RealmResults<ZimbraIdentity> {
        // Optionally sorted by creationDataTS after the query; otherwise returned in stored order.
        val query: RealmQuery<ZimbraIdentity> = realm.where(ZimbraIdentity::class.java)
        return if (sortByCreationData) {
            query.findAll().sort("creationDataTS")
        } else {
            query.findAll()
        }
    }

    fun getZimbraIdentities(objectsIDs: Array<String>, realm: Realm): RealmResults<ZimbraIdentity> = realm.where(ZimbraIdentity::class.java)
        .`in`(
            "uuid",
            objectsIDs
        )
        .findAll()

    fun getZimbraIdentity(identityID: String, realm: Realm): ZimbraIdentity? = realm.where(ZimbraIdentity::class.java)
        .equalTo("uuid", identityID)
        .findFirst()

    /**
     * Writes the identities as given, with no merge; executeTransaction commits or cancels as a
     * whole.
     */
    fun createOrUpdateZimbraIdentities(zimbraIdentities: List<ZimbraIdentity>) {
        val realm: Realm = getRealmInstance()
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(zimbraIdentities, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        closeRealmInstance(realm)
    }

    fun deleteZimbraIdentitiesByUUIDs(objectsIDs: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        val result: Boolean = getZimbraIdentities(objectsIDs, realm).deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Deletes every stored identity whose uuid is not in the given list. Example: stored A, B and
     * C with passed B means A and C are deleted. An empty list deletes them all.
     */
    fun deleteNotPassedZimbraIdentities(zimbraIdentities: List<ZimbraIdentity>) {
        val realm: Realm = getRealmInstance()

        // COLLECT ALL LOCAL IDENTITIES
        val localUUIDs: List<String> = getAllZimbraIdentities(realm = realm).map { it.uuid }

        // IDENTIFY THE IDENTITIES TO RE MOVE
        val toRemoveUUIDs: List<String> = localUUIDs.filter { zimbraIdentities.map { it.uuid }.toSet().contains(it).not() }

        // DELETE IDENTITIES
        if (toRemoveUUIDs.isNotEmpty()) {
            deleteZimbraIdentitiesByUUIDs(toRemoveUUIDs.toTypedArray(), realm)
        }

        closeRealmInstance(realm)
    }

    fun deleteAllZimbraIdentities() {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        realm.where(ZimbraIdentity::class.java)
            .findAll()
            .deleteAllFromRealm()
        realm.commitTransaction()
    }

    /**
     * Scopes a query to the current mailbox by its primary key field. For the main account's
     * mailbox, keys containing ':' are left out. For any other mailbox, only keys starting with
     * its ownerId are kept. Example: ownerId "abc" keeps "abc:12" and drops "12".
     */
    private fun <E : RealmModel> RealmQuery<E>.filterByZimbraMailbox(primaryKeyParamName: String): RealmQuery<E> {
        val currentUserMailbox: ZimbraMailbox? = getCurrentZimbraMailbox(realm)
        return if (currentUserMailbox?.email == PreferencesManager.email) {
            this.not().contains(primaryKeyParamName, ":")
        } else {
            this.beginsWith(primaryKeyParamName, currentUserMailbox?.ownerId ?: "")
        }
    }

    // SIGNATURE
    fun getAllSignatures(realm: Realm): RealmResults<Signature> = realm.where(Signature::class.java)
        .sort("name")
        .findAll()

    fun getSignatures(objectsIDs: Array<String>, realm: Realm): RealmResults<Signature> = realm.where(Signature::class.java)
        .`in`(
            "uuid",
            objectsIDs
        )
        .findAll()

    fun getSignature(signatureID: String, realm: Realm): Signature? = realm.where(Signature::class.java)
        .equalTo("uuid", signatureID)
        .findFirst()

    /**
     * Writes the signatures as given, with no merge, in one transaction.
     */
    fun createOrUpdateSignatures(signatures: List<Signature>) {
        val realm: Realm = getRealmInstance()
        realm.executeTransaction { _ ->
            realm.copyToRealmOrUpdate(signatures, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
        closeRealmInstance(realm)
    }

    fun deleteSignaturesByUUIDs(objectsIDs: Array<String>, realm: Realm): Boolean {
        realm.beginTransaction()
        val result: Boolean = getSignatures(objectsIDs, realm).deleteAllFromRealm()
        realm.commitTransaction()
        return result
    }

    /**
     * Same reconciliation as deleteNotPassedZimbraIdentities, for signatures: every local uuid
     * missing from the given list is deleted.
     */
    fun deleteNotPassedSignatures(zimbraSignatures: List<Signature>) {
        val realm: Realm = getRealmInstance()

        // COLLECT REMOTE AND LOCAL SIGNATURES
        val remoteSignatureUUID: List<String> = zimbraSignatures.map { it.uuid }
        val localSignatureUUIDs: List<String> = getAllSignatures(realm = realm).map { it.uuid }

        // IDENTIFY THE SIGNATURES TO RE MOVE
        val toRemoveUUIDs: List<String> = localSignatureUUIDs.filter { !remoteSignatureUUID.contains(it) }

        // DELETE SIGNATURES
        if (toRemoveUUIDs.isNotEmpty()) {
            deleteSignaturesByUUIDs(toRemoveUUIDs.toTypedArray(), realm)
        }

        closeRealmInstance(realm)
    }

    // GROUP_CALENDAR
    fun getVisibleGroupCalendars(realm: Realm): ArrayList<Any> {
        // Returns a mixed list of GroupCalendar and calendar entries. Groups come in name order,
        // and each expanded group is followed directly by its calendars. Example: A (expanded,
        // with c1 and c2) and B (collapsed) give A, c1, c2, B.
        val groups: RealmResults<GroupCalendar> = getGroupCalendars(realm)
        val allGroups: ArrayList<Any> = arrayListOf<Any>()

        groups.forEach {
            allGroups.add(it)
            if (it.isExpanded) {
                allGroups.addAll(it.calendars)
            }
        }

        return allGroups
    }

    fun getGroupCalendars(realm: Realm): RealmResults<GroupCalendar> = realm.where(GroupCalendar::class.java)
        .findAll()
        .sort("name", Sort.ASCENDING)

    fun getGroupCalendarByCalId(calId: String, realm: Realm): GroupCalendar? = realm.where(GroupCalendar::class.java)
        .equalTo("calendars.id", calId)
        .findFirst()

    fun getGroupCalendarsByName(names: Array<String>, realm: Realm): RealmResults<GroupCalendar> = realm
        .where(GroupCalendar::class.java)
        .`in`("name", names)
        .findAll()

    fun getGroupCalendarByName(name: String, realm: Realm): GroupCalendar? = realm
        .where(GroupCalendar::class.java)
        .equalTo("name", name)
        .findFirst()

    /**
     * Local choices are copied onto the incoming groups before they replace the stored ones. Each
     * calendar keeps its stored isChecked, matched by id inside the stored group with the same
     * name, and each group keeps its isExpanded. New groups and calendars keep the values they
     * arrived with.
     */
    fun createOrUpdateNativeCalendar(groups: List<GroupCalendar>, realm: Realm) {
        realm.executeTransaction { transactionRealm: Realm ->
            groups.forEach { group ->
                val existingGroup: GroupCalendar? = getGroupCalendarByName(group.name, realm)
                if (existingGroup != null) {
                    group.calendars.forEach { newCalendar ->
                        val localExistingCalendar: NativeCalendar? = existingGroup.calendars.firstOrNull { it.id == newCalendar.id }
                        if (localExistingCalendar != null) {
                            newCalendar.isChecked = localExistingCalendar.isChecked
                        }
                    }
                    group.isExpanded = existingGroup.isExpanded
                }
            }
            transactionRealm.copyToRealmOrUpdate(groups, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
        }
    }

    /**
     * The ids are matched against group names, and every match is deleted in one transaction.
     */
    fun deleteGroupCalendars(ids: Array<String>, realm: Realm) {
        realm.beginTransaction()
        getGroupCalendarsByName(ids, realm).deleteAllFromRealm()
        realm.commitTransaction()
    }

    /**
     * Finds the group holding the calendar, then sets isChecked on that calendar in one
     * transaction. Does nothing when no group holds it.
     */
    fun updateNativeCalendarCheckedStatus(calId: String, isChecked: Boolean, realm: Realm) {
        getGroupCalendarByCalId(calId, realm)?.let {
            realm.beginTransaction()
            it.calendars.firstOrNull { it.id == calId }?.isChecked = isChecked
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }
    }

    /**
     * Saves a group's expanded state, found by name; does nothing when no group has that name.
     */
    fun updateGroupExpandedStatus(name: String, isExpanded: Boolean, realm: Realm) {
        getGroupCalendarByName(name, realm)?.let {
            realm.beginTransaction()
            it.isExpanded = isExpanded
            realm.copyToRealmOrUpdate(it, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
            realm.commitTransaction()
        }
    }

    /**
     * Walks the groups in name order and returns the first calendar with this id through a
     * non-local return out of forEach. When none matches, the trailing let yields null.
     */
    fun getNativeCalendar(id: String, realm: Realm): NativeCalendar? = getGroupCalendars(realm).forEach {
        it.calendars.firstOrNull { it.id == id }?.let { calendar ->
            return calendar
        }
    }.let {
        null
    }

    fun getAllNativeCalendars(realm: Realm): RealmResults<NativeCalendar> = realm.where(NativeCalendar::class.java)
        .findAll()

    /**
     * Calendars with isChecked true, across every group.
     */
    fun getCheckedNativeCalendars(realm: Realm): RealmResults<NativeCalendar> = realm.where(NativeCalendar::class.java)
        .equalTo("isChecked", true)
        .findAll()

    /**
     * Deletes every GroupCalendar row in one transaction on this thread's instance.
     */
    fun removeAllNativeCalendar() {
        val realm: Realm = getRealmInstance()
        realm.beginTransaction()
        realm.where(GroupCalendar::class.java)
            .findAll()
            .deleteAllFromRealm()
        realm.commitTransaction()
    }
}
