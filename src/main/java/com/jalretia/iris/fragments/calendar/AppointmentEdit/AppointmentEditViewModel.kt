/*
 * Holds the editing state for one appointment: `appointment` is the copy being edited, `invite`
 * reads and writes through it, and `oldAppointment` is the baseline that
 * `importantAppointmentChanges` compares against. `appointment` must be assigned before any member
 * that touches `invite` runs, and `oldAppointment` before the change check. The meeting-rooms
 * capability flag decides how rooms are stored: as ROOM users kept apart from the location, or as
 * RESOURCE users whose names are written into the location text. `getCalendar` resolves the target
 * calendar folder from Realm and writes the chosen id back onto the appointment.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import androidx.lifecycle.ViewModel
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentVirtualRoomsUseCase
import com.jalretia.iris.fragments.general.UsersEquipmentsEditViewModel
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import java.time.LocalDate
import javax.inject.Inject

class AppointmentEditViewModel
    @Inject
    constructor(
        capabilityAppointmentMeetingRoomsUseCase: CapabilityAppointmentMeetingRoomsUseCase,
        capabilityAppointmentVirtualRoomsUseCase: CapabilityAppointmentVirtualRoomsUseCase
    ) : ViewModel() {
        // Both capability values are computed once, when the view model is built, so later
        // capability changes are not seen here.
        val showVirtualRoomsField = capabilityAppointmentVirtualRoomsUseCase.run(UseCase.None())

        // Used as a Boolean throughout: true keeps rooms separate from the free-text location,
        // false folds room users into `invite.location`.
        val meetingRoomsFunctionality = capabilityAppointmentMeetingRoomsUseCase.invoke(UseCase.None())
        var isProposedNewTime = false
        fun thereArePendingMultiparts(): Boolean {
            // Only STARTED and IN_PROGRESS count as pending; an empty attachment list gives false.
            return invite.multiparts.any { it.uploadStatusEnum == Enums.UploadStatus.STARTED || it.uploadStatusEnum == Enums.UploadStatus.IN_PROGRESS }
        }

        fun importantAppointmentChanges(): Boolean {
            val locationChanged = invite.location != oldAppointment.getInvite().location
            val virtualRoomChanged = invite.getVirtualRoom() != oldAppointment.getInvite().getVirtualRoom()
            val repetitionChanged = invite.getRepetitionString() != oldAppointment.getInvite().getRepetitionString()
            // Any difference in start, end or the all-day flag counts as a date change.
            val datesChanged = !(invite.startTS == oldAppointment.getInvite().startTS && invite.endTS == oldAppointment.getInvite().endTS && invite.isAllDay == oldAppointment.getInvite().isAllDay)
            // Order is ignored, so a reordered list is not a change. Each new user must match an
            // old user by both email and role: old [a REQUIRED] against new [a OPTIONAL] has equal
            // sizes but no match, so it counts as changed.
            val usersChanged = invite.users.size != oldAppointment.getInvite().users.size || !invite.users.all { oldAppointment.getInvite().users.any { u -> u.email == it.email && u.getRole() == it.getRole() } }
            // Attachments are matched by identifier and content, so re-uploaded content under the
            // same identifier counts as a change.
            val multipartsChanged = invite.multiparts.size != oldAppointment.getInvite().multiparts.size || !invite.multiparts.all { oldAppointment.getInvite().multiparts.any { m -> m.identifier == it.identifier && m.content == it.content } }
            return locationChanged || virtualRoomChanged || repetitionChanged || datesChanged || usersChanged || multipartsChanged
        }

        /**
         * Update attachments list
         * @param multiparts List of multiparts to upload
         * @param setupMultipartsView Refresh attachments view from fragment
         */
        fun onUploadStarted(
            multiparts: List<Multipart>,
            setupMultipartsView: () -> Unit
        ) {
            // Each multipart is stamped with the appointment's uuid before it joins the invite,
            // tying it to this appointment.
            multiparts.forEach {
                it.objectID = appointment.uuid
            }
            invite.multiparts.addAll(multiparts)
            // Called after the list is updated, so the refreshed view includes the new items.
            setupMultipartsView()
        }

        fun setLocationText(text: String) {
            if (meetingRoomsFunctionality) {
                invite.location = text
            } else {
                // Without the capability, the location is rebuilt with the room users as a prefix.
                // Rooms "R" plus text "lobby" gives "R; lobby"; with no rooms it is just "lobby".
                val locationString = toLocationString(invite.getMeetingRoomsUsers(meetingRoomsFunctionality))
                invite.location = if (locationString.isNotEmpty()) "$locationString; $text" else text
            }
        }

        fun setUsersByType(
            autoCompleteItems: List<AutoCompleteItem>,
            listType: UsersEquipmentsEditViewModel.ListType
        ) {
            // Every picked item becomes a new user with NEED_ACTIONS status and a role and type
            // derived from `listType`.
            val newUsers =
                autoCompleteItems.map {
                    val appointmentUser = AppointmentUser()
                    appointmentUser.apply {
                        email = it.email
                        name = it.fullName
                        setRole(getAppointmentRoleByType(listType))
                        setType(getAppointmentType(listType))
                        setParticipationStatus(Enums.AppointmentParticipationStatus.NEED_ACTIONS)
                    }
                    appointmentUser
                }
            // Replaces the whole list for this type: current users of the type are removed first,
            // then the new ones are added.
            invite.users.removeAll(getAppointmentUsersByType(listType).toSet())
            invite.users.addAll(newUsers)
            // Without the capability, the location is overwritten with the room names alone,
            // dropping any text added through `setLocationText`.
            if (!meetingRoomsFunctionality && listType == UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS) {
                invite.location = toLocationString(newUsers)
            }
        }

        // Rooms and equipment both get the RESOURCE role; any unlisted type falls back to
        // REQUIRED.
        private fun getAppointmentRoleByType(listType: UsersEquipmentsEditViewModel.ListType): Enums.AppointmentUserRole {
            return when (listType) {
                UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS -> Enums.AppointmentUserRole.RESOURCE
                UsersEquipmentsEditViewModel.ListType.EQUIPMENT -> Enums.AppointmentUserRole.RESOURCE
                UsersEquipmentsEditViewModel.ListType.ATTENDEES -> Enums.AppointmentUserRole.REQUIRED
                UsersEquipmentsEditViewModel.ListType.OPTIONAL -> Enums.AppointmentUserRole.OPTIONAL
                else -> Enums.AppointmentUserRole.REQUIRED
            }
        }

        fun getAppointmentUsersByType(listType: UsersEquipmentsEditViewModel.ListType): List<AppointmentUser> {
            return when (listType) {
                // The capability flag is passed on, so room users are selected to match how they
                // were stored.
                UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS -> invite.getMeetingRoomsUsers(meetingRoomsFunctionality)
                UsersEquipmentsEditViewModel.ListType.EQUIPMENT -> invite.getEquipmentUsers()
                UsersEquipmentsEditViewModel.ListType.ATTENDEES -> invite.getAttendeesUsers()
                UsersEquipmentsEditViewModel.ListType.OPTIONAL -> invite.getOptionalUsers()
                else -> invite.getAttendeesUsers()
            }
        }

        // Must be assigned before use; any access to it or to `invite` throws until then.
        lateinit var appointment: Appointment
        var editSingleInstance = false
        lateinit var selectedDayDate: LocalDate
        lateinit var oldAppointment: Appointment

        fun getCalendar(): Folder? {
            // The Realm instance is closed on both exit paths, the early null return and the
            // normal end.
            val realmInstance = RealmManager.getRealmInstance()
            val zimbraMailbox = RealmManager.getCurrentZimbraMailbox(realmInstance)
            val folderID =
                appointment.folderID ?: zimbraMailbox?.getFolderId(Enums.FolderType.CALENDAR) ?: run {
                    RealmManager.closeRealmInstance(realmInstance)
                    return null
                }
            var calendar = RealmManager.getFolder(folderID, realmInstance)
            if (calendar != null) {
                // Writes the resolved id back, so later calls read it straight from the
                // appointment.
                appointment.folderID = folderID
            } else if (zimbraMailbox != null) {
                // Fallback when the folder is not found: among calendar folders whose id starts
                // with the mailbox owner id, the one with the smallest display name wins. If none
                // match, the calendar is null and `folderID` is cleared. With no mailbox, it
                // returns null and leaves `folderID` unchanged.
                val calendarFolders = RealmManager.getCalendarFolders(realmInstance)
                val calendarSharedFolders =
                    calendarFolders
                        .filter {
                            it.id.startsWith(zimbraMailbox.ownerId) // Folders owned by the current mailbox
                        }.minByOrNull { it.getDisplayName() }
                calendar = calendarSharedFolders
                appointment.folderID = calendarSharedFolders?.id
            }
            RealmManager.closeRealmInstance(realmInstance)

            return calendar
        }

        private fun toLocationString(users: List<AppointmentUser>): String {
            // Entries are joined with ";" and no space. A named user becomes "\"Name\" <email>";
            // an unnamed one becomes its email, or "" if that is null.
            return users.joinToString(";") {
                if (it.name.isNullOrEmpty()) {
                    it.email ?: ""
                } else {
                    "\"${it.name}\" <${it.email}>"
                }
            }
        }

        private fun getAppointmentType(listType: UsersEquipmentsEditViewModel.ListType): AppointmentUser.AttendeeType {
            return when (listType) {
                // Rooms are typed ROOM only with the capability; otherwise they are RESOURCE, the
                // same type as equipment.
                UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS ->
                    if (meetingRoomsFunctionality) {
                        AppointmentUser.AttendeeType.ROOM
                    } else {
                        AppointmentUser.AttendeeType.RESOURCE
                    }
                UsersEquipmentsEditViewModel.ListType.EQUIPMENT -> AppointmentUser.AttendeeType.RESOURCE
                UsersEquipmentsEditViewModel.ListType.ATTENDEES -> AppointmentUser.AttendeeType.INDIVIDUAL
                UsersEquipmentsEditViewModel.ListType.OPTIONAL -> AppointmentUser.AttendeeType.INDIVIDUAL
                else -> AppointmentUser.AttendeeType.UNKNOWN
            }
        }

        // Holds no state of its own: every read or write goes through `appointment`.
        var invite: Invite
            get() = appointment.getInvite()
            set(value) {
                appointment.setInvite(value)
            }
    }
