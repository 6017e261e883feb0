/*
 * Shows a bottom sheet of actions for one appointment and carries out the one the user taps.
 * getActions reads Realm to decide which entries appear, and setupView hands them to
 * MenuActionsAdapter. Tapping an entry dismisses the sheet and routes it through performAction to
 * a tag or folder sheet, the edit screen, a meeting link or a network call. Trashing goes through
 * ownership checks, a recurring or single-item dialog, and then sendAppointmentDelete, which asks
 * organizers to confirm first. Every network path shares one callback that only reports failures.
 */
package com.jalretia.iris.BottomSheet.ItemAction

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalretia.iris.Activities.Base.IrisBaseActivity
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.BottomSheet.Folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.BottomSheet.Tag.TagsBottomSheetFragment
import com.jalretia.iris.Managers.Network.NetworkManager
import com.jalretia.iris.Managers.Persistence.EmailSenderManager
import com.jalretia.iris.Managers.Persistence.RealmManager
import com.jalretia.iris.Models.Objects.MeetingRoom
import com.jalretia.iris.Models.Realm.Appointment
import com.jalretia.iris.Models.Realm.Multipart
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums
import com.jalretia.iris.Utils.MaterialDialogUtils
import com.jalretia.iris.Utils.Utils
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The fragment argument is used only to open the edit screen for UPDATE.
 */
class AppointmentActionBottomSheet(
        val fragment: Fragment,
        var appointment: Appointment) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "AppointmentActionBS"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_item_action, container, false)
    }

    /**
     * Set in onViewCreated before setupView runs, so getActions can see it; when it is null,
     * JOIN_MEETING is left out of the list.
     */
    var meetingRoom: MeetingRoom? = null

    /**
     * Falls back to the application context when the fragment has none; reading it before
     * onViewCreated throws because it is lateinit.
     */
    lateinit var currentContext: Context

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentContext = context ?: IrisApplication.irisContext
        // This must come before setupView, which builds the action list from meetingRoom.
        this.meetingRoom = appointment.getMeetingRoom()
        setupView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    private fun setupView() {
        view!!.findViewById<RecyclerView>(R.id.option_recycler).layoutManager = LinearLayoutManager(context)
        // The sheet is dismissed before the action runs, so any follow-up dialog appears on its
        // own and not on top of this sheet.
        view!!.findViewById<RecyclerView>(R.id.option_recycler).adapter = MenuActionsAdapter(
                getActions(), {
            dismiss()
            performAction(it)
        }, currentContext)
    }

    private fun performAction(action: Enums.MenuAction) {
        // Shared by move, trash, delete and the generic actions. A failure posts a generic toast
        // through runOnUiThread because the callback may arrive off the main thread. A successful
        // response is ignored.
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread { Toast.makeText(currentContext, R.string.error_generic, Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(call: Call, response: Response) {
            }
        }

        when (action) {
            Enums.MenuAction.TAG, Enums.MenuAction.UNTAG, Enums.MenuAction.EDIT_TAG -> {
                // The else branch is never reached, because the outer branch already limits action
                // to these three values; a when used as an expression still needs it.
                val tagAction = when (action) {
                    Enums.MenuAction.TAG -> Enums.TagAction.ADD
                    Enums.MenuAction.UNTAG -> Enums.TagAction.REMOVE
                    Enums.MenuAction.EDIT_TAG -> Enums.TagAction.EDIT
                    else -> return
                }
                // If the host is not an IrisBaseActivity, the tag sheet is silently not shown.
                val fm = (activity as? IrisBaseActivity)?.supportFragmentManager ?: return
                val tagDialog = TagsBottomSheetFragment.newInstance(
                        tagAction,
                        false,
                        false,
                        Enums.ItemType.APPOINTMENT,
                        appointmentList = listOf(appointment),
                        onComplete = { _, _ -> },
                        onError = {
                            activity?.runOnUiThread { Toast.makeText(currentContext, R.string.error_generic, Toast.LENGTH_LONG).show() }
                        }
                )
                tagDialog.show(fm, tagDialog.tag)
            }
            Enums.MenuAction.MOVE -> {
                val folderBS = FolderSelectionBottomSheetFragment.newInstance(
                        selectionType = FolderSelectionBottomSheetFragment.SelectionType.MOVE,
                        parentID = appointment.folderID,
                        appointments = arrayListOf(appointment.uuid),
                        type = Enums.FolderViewTypes.APPOINTMENT,
                        alertTitle = currentContext.getString(R.string.new_folder),
                        callback = callback,
                        onComplete = {}
                )
                // Not cancelable, so the sheet can only be closed through its own controls. It
                // starts from the appointment's current folder and moves only this appointment's
                // uuid.
                folderBS.isCancelable = false
                val fm = activity?.supportFragmentManager ?: return
                folderBS.show(fm, folderBS.tag)
            }
            Enums.MenuAction.UPDATE -> Utils.openAppointmentEdit(appointment, fragment)
            Enums.MenuAction.TRASH -> trashAppointmentsManagement(appointment, callback)
            Enums.MenuAction.DELETE -> deletePermanentlyAlert(currentContext.getString(R.string.delete_permanently_msg), callback)
            Enums.MenuAction.JOIN_MEETING -> {
                // meetingRoom is non-null here because JOIN_MEETING is only listed when it is set.
                val ctx = activity ?: return
                Utils.openMeetingRoom(ctx, meetingRoom!!.link)
            }
            else -> {
                // Maps the menu entry to a network action by matching reqValue to
                // ItemActions.value. If nothing matches, nothing happens.
                val intValue = Enums.ItemActions.values().find { it.value == action.reqValue }
                        ?: return
                NetworkManager.appointmentAction(listOf(appointment), intValue, callback = callback)
            }
        }

    }

    /**
     * Returns, in order, UPDATE when allowed, MOVE, DELETE or TRASH, EDIT_TAG when allowed, and
     * JOIN_MEETING when there is a meeting room. The Realm instance it opens is closed before it
     * returns.
     */
    private fun getActions(): List<Enums.MenuAction> {
        val realmInstance = RealmManager.getRealmInstance()
        val isTrash = appointment.isTrash(realmInstance)
        val imOwner = appointment.imOrganizer()
        val realActions = ArrayList<Enums.MenuAction>()

        val appointmentFolder = appointment.folderID?.let { RealmManager.getFolder(it, realmInstance) }

        // Since && binds tighter than ||, UPDATE appears when the item is not trashed and the user
        // is the organizer. It also appears, even when trashed, if it sits in a folder shared with
        // the user under any role other than VIEWER.
        if (!isTrash && imOwner ||
                appointmentFolder != null && appointmentFolder.isSharedWithMe && appointmentFolder.userShareRole != Enums.FolderRole.VIEWER) {
            realActions.add(Enums.MenuAction.UPDATE)
        }
        realActions.add(Enums.MenuAction.MOVE)
        // A trashed appointment offers permanent DELETE; otherwise it offers TRASH.
        if (isTrash) {
            realActions.add(Enums.MenuAction.DELETE)
        } else {
            realActions.add(Enums.MenuAction.TRASH)
        }

        val tags = RealmManager.getAllTags(realmInstance)
        if (tags.isNullOrEmpty()) {
            // Without any tags only an already tagged appointment can be edited
            if (!appointment.commaSeparatedTagNames.isNullOrEmpty()) {
                realActions.add(Enums.MenuAction.EDIT_TAG)
            }
        } else {
            realActions.add(Enums.MenuAction.EDIT_TAG)
        }

        if (meetingRoom != null) {
            // Enum entries are singletons, so setTitle changes the shared JOIN_MEETING title, and
            // each call overwrites the previous one.
            val joinMeeting = Enums.MenuAction.JOIN_MEETING
            // When the room has no name, the meeting_room string is formatted into
            // enter_in_x_meeting instead.
            val meetingName = meetingRoom!!.name ?: getString(R.string.meeting_room)
            val meetingTitle = currentContext.getString(R.string.enter_in_x_meeting)
            joinMeeting.setTitle(String.format(meetingTitle, meetingName))
            realActions.add(joinMeeting)
        }

        RealmManager.closeRealmInstance(realmInstance)
        return realActions
    }

    /**
     * untilDate shortens the series; otherwise the appointment is trashed, with instanceDate
     * picking one occurrence and needNotifyOwner passed on as forceCopy. Organizers must confirm
     * in a dialog first.
     */
    fun sendAppointmentDelete(needNotifyOwner: Boolean = false ,instanceDate: Long? = null, untilDate: Long? = null, callback: Callback) {
        manageSendCancellation {
            when {
                untilDate != null -> {
                    // Ends the series the day before untilDate instead of trashing it
                    val realmInstance = RealmManager.getRealmInstance()
                    // copyFromRealm gives an unmanaged copy, because Realm only lets managed
                    // objects change inside a write transaction. An unmanaged field is edited in
                    // place.
                    val appointment = if (appointment.isManaged) {
                        realmInstance.copyFromRealm(appointment)
                    } else {
                        appointment
                    }
                    val newRepeatLimit = LocalDateTime.ofInstant(Instant.ofEpochSecond(untilDate), ZoneId.systemDefault())
                    // The mail is built from the field, not from the local copy, and before the
                    // repeat limit changes.
                    val mail = EmailSenderManager.createNewMailDeleteAppointment(this.appointment, instanceDate, untilDate)
                    // If untilDate is an occurrence at 10:00 local time on day D, repeatLimit
                    // becomes 10:00 on day D−1. That wall-clock time is encoded as if it were UTC,
                    // so the stored seconds match the real instant only when the system zone is
                    // UTC.
                    appointment.repeatLimit = newRepeatLimit.minusDays(1).toEpochSecond(ZoneOffset.UTC)
                    val appointmentMultiparts = appointment.multiparts
                    Multipart().apply {
                        uuid = UUID.randomUUID().toString()
                        contentType = Enums.ContentType.TEXT_PLAIN.value
                        objectID = mail.uuid
                        // If the mail has no text/plain part, the lambda returns here and no
                        // request is sent.
                        content = mail.multiparts.firstOrNull { it.contentType == Enums.ContentType.TEXT_PLAIN.value }?.content ?: return@manageSendCancellation
                    }.let { appointmentMultiparts.add(it) }

                    // Closing is safe for what follows because the object sent below is either an
                    // unmanaged copy or was never managed.
                    RealmManager.closeRealmInstance(realmInstance)
                    NetworkManager.modifyAppointment(appointment, false, callback = callback)
                }
                else -> {
                    NetworkManager.appointmentAction(listOf(appointment), Enums.ItemActions.TRASH, instanceDate = instanceDate, forceCopy = needNotifyOwner, callback = callback)
                }
            }
        }

    }

    private fun deletePermanentlyAlert(messageText: String, callback: Callback) {
        MaterialDialogUtils.showDialogDeletePermanently(currentContext, messageText, {
            NetworkManager.appointmentAction(listOf(appointment), Enums.ItemActions.DELETE, callback = callback)
        })
    }

    /**
     * Ownership here is wider than in getActions: the user counts as owner if they organize the
     * appointment or have edit permission in a folder shared with them. A missing folderID or
     * folder counts as not shared.
     */
    private fun trashAppointmentsManagement(appointment: Appointment, callback: Callback) {
        val realmInstance = RealmManager.getRealmInstance()
        val isSharedWithMe = appointment.folderID != null && RealmManager.getFolder(appointment.folderID!!, realmInstance)?.isSharedWithMe ?: false
        val imOwner = appointment.imOrganizer() || (isSharedWithMe && appointment.editPermissionGranted(realmInstance))
        RealmManager.closeRealmInstance(realmInstance)
        // A non-null repeatInterval marks a series, which gets the occurrence/series choice.
        if (appointment.repeatInterval != null)
            deleteRepetitionAlert(imOwner, callback)
        else
            deleteAppointmentAlert(imOwner, callback)
    }

    /**
     * Owners see Trash and Cancel. Other users see Notify, Not notify and Cancel, and either of
     * the first two sends the delete.
     */
    private fun deleteRepetitionAlert(imOwner: Boolean, callback: Callback) {
        val yesAction = if (imOwner) R.string.trash else R.string.notify
        val noAction = if (imOwner) android.R.string.cancel else R.string.not_notify
        // Stays INSTANCE until the user picks another list item.
        var deleteAction = Enums.DeleteRecurringAppointment.INSTANCE
        val items = if (imOwner) Enums.DeleteRecurringAppointment.ownerDeleteStringValue else
            Enums.DeleteRecurringAppointment.attendeesDeleteStringValue

        // INSTANCE trashes only the occurrence at startTS. THIS_FUTURE_SERIES ends the series
        // before startTS. Any other choice trashes the whole appointment.
        fun sendDelete(needResponse: Boolean = false) {
            val instanceDate: Long?
            when (deleteAction) {
                Enums.DeleteRecurringAppointment.INSTANCE -> {
                    instanceDate = appointment.startTS
                    sendAppointmentDelete(needResponse, instanceDate, callback = callback)
                }
                Enums.DeleteRecurringAppointment.THIS_FUTURE_SERIES -> sendAppointmentDelete(needResponse, untilDate = appointment.startTS, callback = callback)
                else -> sendAppointmentDelete(needResponse, callback = callback)
            }
        }

        MaterialDialog(currentContext).show {
            title(text = context.getString(R.string.delete_recurring_item_title))
            message(text = context.getString(R.string.delete_recurring_item_msg))
            // waitForPositiveButton = false updates deleteAction on each tap. A value that
            // setEnumFromValue cannot map keeps the previous choice.
            listItemsSingleChoice(items = items, initialSelection = 0, waitForPositiveButton = false) { _, i, _ ->
                deleteAction = Enums.DeleteRecurringAppointment.setEnumFromValue(items[i])
                        ?: return@listItemsSingleChoice
            }
            positiveButton(yesAction) {
                // For non-owners this button means notify, so needResponse is true; owners pass
                // false.
                sendDelete(!imOwner)
                dismiss()
            }
            negativeButton(noAction) {
                // For owners this button only cancels; non-owners delete without notifying.
                if (!imOwner) sendDelete()
                dismiss()
            }
            if (!imOwner) {
                neutralButton(android.R.string.cancel) { dismiss() }
            }
        }
    }

    private fun deleteAppointmentAlert(imOwner: Boolean, callback: Callback) {
        fun sendDelete(someoneNotified: Boolean = false) {
            var instance: Long? = null
            // A parentId marks an occurrence of a series, so its startTS is sent as the instance
            // to trash.
            if (appointment.parentId != null) {
                instance = appointment.startTS
            }
            sendAppointmentDelete(someoneNotified, instanceDate = instance, callback = callback)
        }

        MaterialDialog(currentContext).show {
            title(text = context.getString(R.string.attention))
            message(text = context.getString(R.string.delete_item_msg))
            positiveButton(if (imOwner) R.string.trash else R.string.notify) {
                sendDelete(!imOwner)
                dismiss()
            }
            negativeButton(if (imOwner) android.R.string.cancel else R.string.not_notify) {
                if(!imOwner) sendDelete()
                dismiss()
            }
        }
    }

    /**
     * Only organizers get the cancellation confirmation, and Cancel there drops the whole delete.
     * A shared-folder editor who is not the organizer skips it, even though
     * trashAppointmentsManagement treats them as owner.
     */
    private fun manageSendCancellation(onCompletion: () -> Unit) {
        if (appointment.imOrganizer()) {
            MaterialDialog(currentContext).show {
                title(res = R.string.confirm_delete)
                message(res = R.string.send_cancellation_to_attendees)
                positiveButton(R.string.send) { onCompletion(); dismiss() }
                negativeButton(android.R.string.cancel) { dismiss() }
            }
        } else {
            onCompletion()
        }
    }

    /**
     * Used by onCreateDialog to theme the BottomSheetDialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

}
