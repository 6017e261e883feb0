/*
 * Backs an appointment detail screen: setViewModel records the appointment's id and occurrence
 * timestamps, then setupAppointment reloads it from Realm and publishes it in `appointment`. A
 * chain of MediatorLiveData derives the folder, invite, current user's entry and the display texts
 * and visibility flags from that value. requestData then fetches from the network only when the
 * folder is shared with the user or attachments are not yet stored, and onAppointmentsReceived
 * reloads once results arrive. One-shot UI actions go out as Event values through private mutable
 * LiveData exposed read-only.
 */
package com.jalretia.iris.fragments.calendar.appointment

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase
import com.jalretia.iris.extensions.getDayCodeFromTS
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.MeetingRoom
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class AppointmentViewModel @Inject constructor(
    @ApplicationContext application: Context,
    capabilityAppointmentMeetingRoomsUseCase: CapabilityAppointmentMeetingRoomsUseCase
) : ViewModel() {

    /**
     * Stays unchanged when setViewModel gets null, so setupAppointment then reloads whichever
     * appointment was set before.
     */
    private var appointmentId: String = ""
    /**
     * startTS and endTS pick the occurrence shown; setupAppointment compares them with the stored
     * invite to resolve a recurring occurrence, then overwrites them with the resolved one's
     * times.
     */
    var startTS = 0L
    var endTS = 0L
    /**
     * Evaluated once at construction; the meeting-room and location texts pass it on to the
     * invite.
     */
    val meetingRoomsFunctionality: Boolean = capabilityAppointmentMeetingRoomsUseCase(UseCase.None())
    /**
     * Starts true so the first successful setup runs requestData; cleared when the request
     * finishes, is skipped, or a matching appointment arrives.
     */
    var needNetworkRequest: MutableLiveData<Boolean> = MutableLiveData(true)
    var appointment: MutableLiveData<Appointment?> = MutableLiveData()

    /**
     * Each mediator below recomputes only while it has an active observer, so a `.value` read
     * elsewhere is whatever it last computed.
     */
    var folder: MediatorLiveData<Folder?> = MediatorLiveData<Folder?>().apply {
        this.addSource(appointment) {
            val folderId = appointment.value?.folderID
            // A null or empty folder id leaves the previous folder in place instead of clearing
            // it.
            if (folderId.isNullOrEmpty()) return@addSource
            // The Realm instance is opened and closed around this single lookup.
            val realmInstance = RealmManager.getRealmInstance()
            val folder = folderId.let { RealmManager.getFolder(it, realmInstance) }
            RealmManager.closeRealmInstance(realmInstance)
            this.value = folder
        }
    }
    var invite: MediatorLiveData<Invite?> = MediatorLiveData<Invite?>().apply {
        this.addSource(appointment) {
            this.value = appointment.value?.getInvite()
        }
    }
    /**
     * Example: two meeting-room users shown as "Room A" and "Room B" give "Room A, Room B"; a null
     * invite gives null.
     */
    var meetingRooms: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        this.addSource(invite) {
            val meetingRoomsUsers = invite.value?.getMeetingRoomsUsers(meetingRoomsFunctionality)
            this.value = meetingRoomsUsers?.joinToString(
                separator = ", "
            ) { u -> u.getDisplayName() }
        }
    }
    private var currentUserInvite: MediatorLiveData<AppointmentUser?> = MediatorLiveData<AppointmentUser?>()
        .apply {
            this.addSource(invite) {
                // The first invite user whose email PreferencesManager matches; null when the user
                // is not on the invite.
                this.value = invite.value?.users?.firstOrNull {
                    PreferencesManager.isUserEmail(it.email)
                }
            }
        }
    var attachments: MediatorLiveData<List<Multipart>?> = MediatorLiveData<List<Multipart>?>().apply {
        this.addSource(invite) {
            this.value = invite.value?.getAttachments()
        }
    }
    var draftMessageVisibility: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        this.addSource(appointment) {
            this.value = appointment.value?.isDraft()
        }
    }
    var inviteResponseVisibility: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Registered on both sources because the flag combines the user entry and the folder;
            // true only for a non-organizer participant in a valid folder whose isSharedWithMe is
            // false, not null.
            this.addSource(currentUserInvite) {
                this.value = currentUserInvite.value != null &&
                        !currentUserInvite.value!!.isOrganizer &&
                        folder.value?.isValid() == true &&
                        folder.value?.isSharedWithMe == false
            }
            this.addSource(folder) {
                this.value = currentUserInvite.value != null &&
                        !currentUserInvite.value!!.isOrganizer &&
                        folder.value?.isValid() == true &&
                        folder.value?.isSharedWithMe == false
            }
        }
    var repetitionVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(invite) {
            // Any one repetition field being non-null is enough to show the repetition row.
            this.value = invite.value?.repeatRule != null ||
                    invite.value?.repeatInterval != null ||
                    invite.value?.repeatLimit != null
        }
    }
    var location: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        this.addSource(invite) {
            this.value = invite.value?.getLocationText(meetingRoomsFunctionality)
        }
    }
    var locationVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(location) {
            this.value = !location.value.isNullOrEmpty()
        }
    }
    var meetingRoomVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(meetingRooms) {
            this.value = !meetingRooms.value.isNullOrEmpty()
        }
    }
    var virtualRoomVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(invite) {
            this.value = invite.value?.getVirtualRoom() != null
        }
    }
    var attachmentsVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(attachments) {
            this.value = !attachments.value.isNullOrEmpty()
        }
    }
    var organizerVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(invite) {
            this.value = invite.value?.getOrganizer() != null
        }
    }
    var noteVisibility: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        this.addSource(invite) {
            this.value = !invite.value?.getNotes().isNullOrEmpty()
        }
    }
    var appointmentTitle: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(invite) {
            // A null or empty title falls back to the no_title string.
            this.value =
                if (
                    invite.value?.title.isNullOrEmpty()
                ) application.getString(R.string.no_title) else invite.value!!.title
        }
    }
    /**
     * Also listens to invite, because the organizer's name comes from the invite while the
     * organizer check comes from the current user's entry.
     */
    var organizerTitle = MediatorLiveData<SpannableStringBuilder?>().apply {
        this.addSource(currentUserInvite) {
            this.value =
                if (currentUserInvite.value?.isOrganizer == true) {
                    SpannableStringBuilder().append(application.getString(R.string.you_are_the_organizer))
                } else {
                    val name = invite.value?.getOrganizer()?.getDisplayName() ?: ""
                    val text = String.format(
                        application.getString(R.string.x_is_the_organizer),
                        name
                    )
                    SpannableStringBuilder().apply {
                        this.append(text)
                        // Bolds the first name.length characters of the formatted text, which is
                        // the name where the resource starts with it; an empty name gives a
                        // zero-length span.
                        setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
                    }
                }
        }
        this.addSource(invite) {
            this.value =
                if (currentUserInvite.value?.isOrganizer == true) {
                    SpannableStringBuilder().append(application.getString(R.string.you_are_the_organizer))
                } else {
                    val name = invite.value?.getOrganizer()?.getDisplayName() ?: ""
                    val text = String.format(
                        application.getString(R.string.x_is_the_organizer),
                        name
                    )
                    SpannableStringBuilder().apply {
                        this.append(text)
                        setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
                    }
                }
        }
    }
    /**
     * Each event is wrapped in Event, and only these private fields are written; the public ones
     * are read-only views.
     */
    private val _snackbarText: MutableLiveData<Event<Int>> = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText
    private val _showConfirmationAlertEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val showConfirmationAlertEvent: LiveData<Event<Int>> = _showConfirmationAlertEvent
    private val _dismissEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent
    private val _openVirtualRoomEvent: MutableLiveData<Event<MeetingRoom>> = MutableLiveData()
    val openVirtualRoomEvent: LiveData<Event<MeetingRoom>> = _openVirtualRoomEvent
    private val _openAppointmentUserEvent: MutableLiveData<Event<AppointmentUser>> = MutableLiveData()
    val openAppointmentUserEvent: LiveData<Event<AppointmentUser>> = _openAppointmentUserEvent
    private val _openAppointmentActionEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val openAppointmentActionEvent: LiveData<Event<Unit>> = _openAppointmentActionEvent
    /**
     * Exposed as function values so a view can hand them to a list item as click handlers.
     */
    val showUserDetails: (AppointmentUser) -> Unit =
        { u ->
            _openAppointmentUserEvent.value =
                Event(u)
        }
    val openAttachment: (Multipart) -> Unit = { m ->
        FileManager.openFile(m)
    }

    /**
     * The passed appointment is published at once; setupAppointment then replaces it with the
     * Realm copy or the resolved occurrence.
     */
    fun setViewModel(appointment: Appointment?) {
        if (appointment != null) {
            appointmentId = appointment.uuid
            startTS = appointment.getInvite().startTS
            endTS = appointment.getInvite().endTS
            this.appointment.value = appointment
        }
        setupAppointment()
    }

    // region Request Data

    private fun setupAppointment() {
        val realm = RealmManager.getRealmInstance()
        // Looked up again by id rather than using the passed object, so the latest stored state is
        // shown.
        val appointment = RealmManager.getAppointment(appointmentId, realm)
        // A missing appointment shows the alert and then dismisses the screen; the Realm is closed
        // on this and every other return path.
        if (appointment == null) {
            RealmManager.closeRealmInstance(realm)
            _showConfirmationAlertEvent.value = Event(R.string.no_appointment_found)
            _dismissEvent.value = Event(Unit)
            return
        }

        // Publishes the chosen appointment, resets the timestamps to its invite (0 when there is
        // none) and starts the network check while the flag is still set.
        val onSetupSuccess: (appointment: Appointment) -> Unit = {
            this.appointment.value = it
            startTS = this.appointment.value?.getInvite()?.startTS ?: 0L
            endTS = this.appointment.value?.getInvite()?.endTS ?: 0L

            if (needNetworkRequest.value == true) {
                requestData()
            }
        }
        val invite = appointment.getInvite()
        // a recurring occurrence other than the stored one is resolved from its recurrences
        if (
            invite.getRepetitionFrequency() != Enums.AppointmentRepetitionFrequencies.NONE &&
            (invite.startTS != startTS || invite.endTS != endTS)
        ) {
            // Example: a weekly invite stored at its first week but opened at the third week's
            // times differs from startTS and endTS, so the first recurrence in that window is
            // shown; with no recurrence the stored appointment is used.
            val recurrences = CalendarManager.run { appointment.getRecurrences(startTS, endTS, realm) }
            if (recurrences.isNotEmpty()) {
                onSetupSuccess(recurrences.first())
                // The Realm closes only after the occurrence has been published and requestData
                // has run.
                RealmManager.closeRealmInstance(realm)
                return
            }
        }
        onSetupSuccess(appointment)
        RealmManager.closeRealmInstance(realm)
    }

    private fun requestData() {
        val appointment = this.appointment.value
        val invite = appointment?.getInvite()
        // A fetch is needed only when the folder is shared with the user, or the appointment
        // reports attachments while the invite's multiparts are empty; a null multiparts list does
        // not count as empty.
        if (
            !(folder.value?.isSharedWithMe == true ||
                (appointment?.hasAttachments() == true && invite?.multiparts?.isEmpty() == true))
        ) {
            // Marking the request done stops later setups from checking again.
            needNetworkRequest.value = false
            return
        }

        // Uses postValue so it can be called from the HTTP callback's thread.
        val messageError: (String?) -> Unit = { errorMsg ->
            Timber.e("GetAppointmentRequest FAILURE $errorMsg")
            _snackbarText.postValue(Event(R.string.cannot_update_appoinment))
            needNetworkRequest.postValue(false)
        }

        // A null zimbraID or iCalID is passed through as is.
        NetworkManager.getAppointment(
            appointment?.zimbraID,
            appointment?.iCalID,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    messageError(e.localizedMessage)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        // Success only clears the flag; this callback does not read the response
                        // body.
                        needNetworkRequest.postValue(false)
                    } else {
                        messageError("request insuccess")
                    }
                }
            }
        )
    }

    // endregion

    fun showGenericError() {
        // Shown as a snackbar through the same event as request failures.
        _snackbarText.value = Event(R.string.error_generic_try_again)
    }

    fun onBack() {
        _dismissEvent.value = Event(Unit)
    }

    fun onAppointmentsReceived(appointments: ArrayList<Appointment>) {
        // Day code of the occurrence shown, checked below against each match's repetition
        // exceptions.
        val dayCode = appointment.value?.getInvite()?.startTS?.getDayCodeFromTS()
        appointments.forEach {
            // Every received appointment with the same id is handled, so duplicates repeat the
            // reload.
            if (it.uuid == appointmentId) {
                needNetworkRequest.value = false
                // When the shown day is an exception, the occurrence is stored separately: the
                // first appointment with the same zimbraID, the same start as the current invite
                // and no exceptions of its own replaces the current one.
                if (it.repetitionExceptions.contains(dayCode)) {
                    val realm = RealmManager.getRealmInstance()
                    val appointment =
                        RealmManager.getAppointmentsByZimbraID(it.zimbraID, realm)
                            .firstOrNull { a ->
                                invite.value != null &&
                                        a.getInvite().startTS == invite.value!!.startTS &&
                                        a.repetitionExceptions.isEmpty()
                            }
                    // With no such appointment the current one stays shown without a reload.
                    if (appointment != null) setViewModel(appointment)
                    RealmManager.closeRealmInstance(realm)
                } else setupAppointment()
            }
        }
    }

    fun openActions() {
        // postValue lets this be called from any thread; the event is delivered later on the main
        // thread.
        _openAppointmentActionEvent.postValue(Event(Unit))
    }

    fun openMeetingRoom() {
        // No event is emitted when the invite has no virtual room.
        invite.value?.getVirtualRoom()?.let {
            _openVirtualRoomEvent.value = Event(it)
        }
    }

    fun showOrganiseDetails() {
        // Nothing is emitted when the invite has no organizer.
        invite.value?.getOrganizer()?.let {
            _openAppointmentUserEvent.value = Event(it)
        }
    }

}
