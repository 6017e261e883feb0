/*
 * A bottom sheet that lists the actions allowed for one appointment and carries out the one the
 * user picks. When the view is created, an appointment that is not marked complete is first
 * requested from the server. A failed request shows a toast and closes the sheet; otherwise the
 * sheet builds the menu. Tapping an entry closes the sheet and opens one of several things: an
 * edit screen, a tag or folder picker, the meeting room link, a confirmation dialog or a direct
 * network call. Trash requests pass through dialogs that choose the recurrence scope and
 * notification and end in sendAppointmentDelete.
 */
package com.jalretia.iris.bottomsheet.action

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.bottomsheet.tag.TagsBottomSheetFragment
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.MeetingRoom
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * fragment is handed to Utils.openAppointmentEdit as the host. onCompletion is invoked only by the
 * shared network callback in performAction, directly inside OkHttp's onResponse and without
 * switching to the UI thread.
 */
class AppointmentActionBottomSheet(
    val fragment: Fragment,
    var appointment: Appointment,
    val onCompletion: ((Enums.MenuAction) -> Unit)?
) : BaseBottomSheetFragment() {

    /**
     * Assigned in onViewCreated and used for every toast and dialog. setupView, and so
     * performAction, only run after that assignment.
     */
    lateinit var currentContext: Context
    /**
     * Read once from the invite when the view is created. getActions lists JOIN_MEETING only when
     * it is non-null, which is what the later !! in performAction relies on.
     */
    var meetingRoom: MeetingRoom? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_item_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the application-wide context when the fragment has no context, so toasts
        // and dialogs still have one.
        currentContext = context ?: IrisApplication.irisContext
        //Se l'appuntamento non è marcato completo, va ricaricato dal server
        meetingRoom = appointment.getInvite().getVirtualRoom()
        // Only incomplete appointments trigger the request. Complete ones build the menu
        // immediately.
        if (!appointment.isComplete) {
            NetworkManager.getAppointment(
                appointment.zimbraID,
                appointment.iCalID,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // When the fragment has no activity, neither the toast nor dismiss runs.
                        activity?.runOnUiThread {
                            Toast.makeText(currentContext, R.string.error_generic, Toast.LENGTH_LONG)
                                .show()
                            dismiss()
                        }
                    }

                    // The response body and status are not inspected, so any HTTP reply leads to
                    // the menu being built.
                    override fun onResponse(call: Call, response: Response) {
                        activity?.runOnUiThread {
                            setupView()
                        }
                    }
                })
        } else {
            setupView()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme value comes from the getTheme override at the end of the class.
        return BottomSheetDialog(requireContext(), theme)
    }

    private fun setupView() {
        // Hides the spinner that stays visible while the incomplete appointment is being
        // requested.
        requireView().findViewById<ProgressBar>(R.id.loading_progressBar).visibility = View.GONE
        val menuRecycler = requireView().findViewById<RecyclerView>(R.id.option_recycler)
        menuRecycler.layoutManager = LinearLayoutManager(context)
        // Each tap first dismisses this sheet and then runs performAction. Later dialogs use
        // currentContext, captured earlier, rather than this fragment's context.
        requireView().findViewById<RecyclerView>(R.id.option_recycler).adapter =
            MenuActionsAdapter(getActions(), { action ->
                dismiss()
                performAction(action)
            }, currentContext)
    }

    private fun performAction(action: Enums.MenuAction) {
        // Shared by MOVE, TRASH, DELETE and the fallback branch. Success reports the chosen action
        // to onCompletion. Failure shows a generic error toast on the UI thread.
        val modifyAppointmentActionCallback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                onCompletion?.invoke(action)
            }

            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    Toast.makeText(currentContext, R.string.error_generic, Toast.LENGTH_LONG).show()
                }
            }
        }

        when (action) {
            Enums.MenuAction.UPDATE -> {
                // Opens the editor for the current appointment, with the hosting fragment passed
                // through.
                Utils.openAppointmentEdit(
                    appointment,
                    null,
                    null,
                    fragment,
                    false
                )
            }

            Enums.MenuAction.TAG,
            Enums.MenuAction.UNTAG -> {
                // TAG and UNTAG share one flow and differ only in whether the tag sheet adds or
                // removes tags.
                val tagAction =
                    if (action == Enums.MenuAction.TAG) TagsBottomSheetFragment.Action.ADD
                    else TagsBottomSheetFragment.Action.REMOVE
                // The success lambda is empty, so tag changes never reach onCompletion. Only
                // failures surface, as a toast.
                val tagsChooserBottomSheetFragment = TagsBottomSheetFragment.newInstance(
                    tagAction,
                    Enums.ItemType.APPOINTMENT,
                    listOf(appointment.uuid),
                    {},
                    { _ ->
                        activity?.runOnUiThread {
                            Toast.makeText(
                                currentContext,
                                R.string.error_generic,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
                // If the activity is not an IrisBaseActivity, the tag sheet is silently not shown.
                val activity = activity as? IrisBaseActivity ?: return
                tagsChooserBottomSheetFragment.show(activity.supportFragmentManager ?: return, tagsChooserBottomSheetFragment.tag)
            }

            Enums.MenuAction.MOVE -> {
                val selectFolderBottomSheetFragment: FolderSelectionBottomSheetFragment =
                    FolderSelectionBottomSheetFragment.newInstance(
                        FolderSelectionBottomSheetFragment.SelectionType.MOVE,
                        appointment.folderID,
                        arrayListOf(appointment.uuid),
                        Enums.FolderViewTypes.APPOINTMENT,
                        currentContext.getString(R.string.new_folder),
                        networkCallback = modifyAppointmentActionCallback
                    )
                // The folder picker cannot be dismissed by tapping outside. Its network result
                // arrives through the shared callback.
                selectFolderBottomSheetFragment.isCancelable = false
                selectFolderBottomSheetFragment.show(
                    activity?.supportFragmentManager ?: return,
                    selectFolderBottomSheetFragment.tag
                )
            }

            Enums.MenuAction.TRASH -> {
                // Goes through the confirmation dialogs below rather than calling the server
                // directly.
                trashAppointmentsManagement(appointment, modifyAppointmentActionCallback)
            }

            Enums.MenuAction.DELETE -> {
                // DELETE is offered only for appointments already in the trash (see getActions)
                // and asks for confirmation first.
                val deleteMsg = currentContext.getString(R.string.delete_permanently_msg)
                deletePermanentlyAlert(
                    deleteMsg,
                    modifyAppointmentActionCallback
                )
            }

            Enums.MenuAction.PROPOSE_NEW_TIME -> {
                // Reuses the edit screen with isProposedNewTime set, the entry getActions offers
                // to non-organizers.
                Utils.openAppointmentEdit(
                    appointment,
                    null,
                    null,
                    fragment,
                    isProposedNewTime = true
                )
            }

            Enums.MenuAction.JOIN_MEETING -> {
                // Without an activity nothing happens.
                Utils.openMeetingRoom(activity ?: return, meetingRoom!!.link)
            }

            else -> {
                // Any other action is sent as its itemAction on a list holding just this
                // appointment. An action without an itemAction returns without doing anything.
                val action = action.itemAction ?: return
                NetworkManager.appointmentAction(
                    listOf(appointment),
                    action,
                    null,
                    null,
                    null,
                    false,
                    modifyAppointmentActionCallback
                )
            }
        }
    }

    /**
     * Builds the menu from the trash state, organizer privileges, tags and meeting room. For
     * example, an organizer's appointment outside the trash, with no tags and a room, gives
     * UPDATE, MOVE, TRASH, then TAG if any tag exists in the database, then JOIN_MEETING. An
     * attendee's trashed appointment carrying one of two existing tags gives PROPOSE_NEW_TIME,
     * MOVE, DELETE, TAG, UNTAG.
     */
    private fun getActions(): List<Enums.MenuAction> {
        // The Realm instance is needed only for the tag lookup and is closed before returning.
        val realm = RealmManager.getRealmInstance()
        val trash = appointment.isTrash
        val isOrganizator = appointment.getInvite().hasOrganizerPrivileges
        val actions: ArrayList<Enums.MenuAction> = arrayListOf()
        val tags = appointment.getTags()
        if (!isOrganizator) {
            actions.add(Enums.MenuAction.PROPOSE_NEW_TIME)
        }
        if (!trash && isOrganizator) {
            actions.add(Enums.MenuAction.UPDATE)
        }
        actions.add(Enums.MenuAction.MOVE)
        if (trash) {
            actions.add(Enums.MenuAction.DELETE)
        } else {
            actions.add(Enums.MenuAction.TRASH)
        }
        // TAG is hidden once the appointment already carries every stored tag. This includes the
        // case where no tags exist, since containsAll of an empty list is true.
        if (!tags.containsAll(RealmManager.getAllTags(realm))) {
            actions.add(Enums.MenuAction.TAG)
        }
        if (tags.isNotEmpty()) {
            actions.add(Enums.MenuAction.UNTAG)
        }
        if (meetingRoom != null) {
            actions.add(Enums.MenuAction.JOIN_MEETING)
        }
        RealmManager.closeRealmInstance(realm)
        return actions
    }

    //Funzione per gestire il delete di un item
    fun sendAppointmentDelete(
        needNotifyOwner: Boolean = false,
        instanceDate: Long? = null,
        untilDate: Long? = null,
        callback: Callback
    ) {
        // Alert per chiedere se si vuole inviare il messaggio di cancellazione
        manageSendCancellationAlert {
            //Ricavo l'item dal database
            val realmInstance = RealmManager.getRealmInstance()
            // Reloads the stored appointment by uuid. If it is missing, the callback is never
            // invoked.
            val appointmentRealm =
                RealmManager.getAppointment(appointment.uuid, realmInstance) ?: return@manageSendCancellationAlert
            // Works on a detached copy, so changes made to it stay local until sent to the server.
            val appointmentCopy = realmInstance.copyFromRealm(appointmentRealm)
            // Se la data di fine è impostata va modificato l'appointment
            if (untilDate != null) {
                // untilDate is in epoch seconds and is read in the device's time zone.
                val tsDate = LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(untilDate),
                    ZoneId.systemDefault()
                )
                // Preparo la mail di cancellazione da cui prendere il testo
                val mailToSend = EmailSenderManager.createNewMailDeleteAppointment(
                    appointment,
                    instanceDate,
                    untilDate
                )
                // The series is cut to end one day before the chosen occurrence. For example, an
                // until time of 10:00 on the 12th in local time gives a limit of 10:00 on the
                // 11th, in the device's time zone.
                appointmentCopy.getInvite().repeatLimit = tsDate.minusDays(1).atZone(ZoneId.systemDefault()).toEpochSecond()
                val multiparts = appointmentCopy.getInvite().multiparts
                // Appends a text/plain part holding the cancellation mail's text, tagged with the
                // mail's uuid, to the copy's multiparts. If the mail has no text/plain part, or
                // that part has no content, nothing is sent and the callback is not called.
                val part = Multipart()
                part.contentType = Enums.ContentType.TEXT_PLAIN.value
                part.objectID = mailToSend.uuid
                val textPlainPart = mailToSend.multiparts.find {
                    it.contentType == Enums.ContentType.TEXT_PLAIN.value
                } ?: return@manageSendCancellationAlert
                part.content = textPlainPart.content ?: return@manageSendCancellationAlert
                multiparts.add(part)
                // Sends the shortened series as a modification. needNotifyOwner is not used on
                // this path.
                NetworkManager.modifyAppointment(appointmentCopy, false, callback)
            } else {
                // Without an until date, the copy is sent as a TRASH action, forwarding
                // instanceDate and needNotifyOwner.
                NetworkManager.appointmentAction(
                    listOf(appointmentCopy),
                    Enums.ItemActions.TRASH,
                    null,
                    null,
                    instanceDate,
                    needNotifyOwner,
                    callback
                )
            }
            RealmManager.closeRealmInstance(realmInstance)
        }
    }

    //Funzione che stampa l'alert dell'eliminazione definitiva dell'appuntamento
    private fun deletePermanentlyAlert(message: String, callback: Callback) {
        // Only OK sends the DELETE action. Cancel closes the dialog without a network call.
        MaterialDialog(currentContext).apply {
            title(R.string.delete_permanently)
            message(text = message)
            positiveButton(android.R.string.ok) {
                NetworkManager.appointmentAction(
                    listOf(appointment),
                    Enums.ItemActions.DELETE,
                    null,
                    null,
                    null,
                    false,
                    callback
                )
            }
            negativeButton(android.R.string.cancel) { }
        }.show()
    }

    /**
     * Gestisce la mostrata dell'alert per la conferma dell'eliminazione dell'appuntamento
     */
    private fun trashAppointmentsManagement(appointment: Appointment, callback: Callback) {
        // Both dialogs get notifyOwnerVisible set to true exactly when the user lacks organizer
        // privileges.
        if (appointment.isRepeatable) {
            deleteRepetitionAlert(!appointment.getInvite().hasOrganizerPrivileges, callback)
        } else {
            deleteAppointmentAlert(!appointment.getInvite().hasOrganizerPrivileges, callback)
        }
    }

    /**
     * Stampa l'alert per decidere cosa effettuare durante l'eliminazione dell'appuntamento
     */
    private fun deleteRepetitionAlert(notifyOwnerVisible: Boolean, callback: Callback) {
        // Non-organizers get Notify, Don't notify and Cancel. Organizers get Trash and Cancel, and
        // their negative button only closes the dialog.
        val positiveButtonText = if (notifyOwnerVisible) R.string.notify else R.string.trash
        val negativeButtonText =
            if (notifyOwnerVisible) R.string.not_notify else android.R.string.cancel
        // Remains INSTANCE unless the user picks a list item whose value maps to an enum constant.
        var recurrenceDeleteType = Enums.DeleteRecurringAppointment.INSTANCE
        // The two sets of choices differ by role. A picked index is mapped back through its string
        // value, so the index must refer to the same list.
        val itemsValue = if (notifyOwnerVisible) {
            Enums.DeleteRecurringAppointment.attendeesDeleteStringValue
        } else {
            Enums.DeleteRecurringAppointment.ownerDeleteStringValue
        }
        val materialDialog = MaterialDialog(currentContext).apply {
            title(text = context.getString(R.string.delete_recurring_item_title))
            message(text = context.getString(R.string.delete_recurring_item_msg))
            // With waitForPositiveButton false, each tap updates recurrenceDeleteType at once. The
            // buttons read it only when pressed.
            listItemsSingleChoice(
                items = itemsValue,
                initialSelection = 0,
                waitForPositiveButton = false,
                selection = { _, index, _ ->
                    val enum = Enums.DeleteRecurringAppointment.setEnumFromValue(itemsValue[index])
                    if (enum != null) {
                        recurrenceDeleteType = enum
                    }
                })
            // Maps the scope onto sendAppointmentDelete's arguments. INSTANCE passes the start as
            // instanceDate. THIS_FUTURE_SERIES passes it as untilDate, which shortens the series.
            // Any other value passes neither, so the whole item goes as a plain TRASH action.
            val deleteAppointment: (isNotifyVisible: Boolean) -> Unit = { needNotifyOwner: Boolean ->
                var instanceTs: Long? = null
                var untilTs: Long? = null
                when (recurrenceDeleteType) {
                    Enums.DeleteRecurringAppointment.INSTANCE -> {
                        instanceTs = appointment.getInvite().startTS
                    }

                    Enums.DeleteRecurringAppointment.THIS_FUTURE_SERIES -> {
                        untilTs = appointment.getInvite().startTS
                    }

                    else -> {}
                }
                sendAppointmentDelete(
                    needNotifyOwner,
                    instanceTs,
                    untilTs,
                    callback
                )
            }
            // The positive button notifies the owner only in the non-organizer layout, where
            // notifyOwnerVisible is true.
            positiveButton(positiveButtonText, click = {
                deleteAppointment(notifyOwnerVisible)
                dismiss()
            })
            // For non-organizers this is Don't notify and still deletes. For organizers it is
            // Cancel and only closes the dialog.
            negativeButton(negativeButtonText, click = {
                if (notifyOwnerVisible) {
                    deleteAppointment(false)
                }
                dismiss()
            })
            // Se può notificare l'organizer deve avere anche la possibilità di annullare
            if (notifyOwnerVisible) {
                neutralButton(android.R.string.cancel, click = {
                    dismiss()
                })
            }
        }
        materialDialog.show()
    }

    /**
     * Stampa l'alert per decidere come gestire la cancellazione di un appuntamento
     */
    private fun deleteAppointmentAlert(notifyOwnerVisible: Boolean, callback: Callback) {
        val materialDialog = MaterialDialog(currentContext).apply {
            title(text = context.getString(R.string.attention))
            message(text = context.getString(R.string.delete_item_msg))
            // startTS is passed as instanceDate only when parentID is set. untilDate is always
            // null, so this path never shortens a series.
            val deleteAppointment: (isNotifyVisible: Boolean) -> Unit = { needNotifyOwner: Boolean ->
                sendAppointmentDelete(
                    needNotifyOwner,
                    if (appointment.parentID != null) appointment.getInvite().startTS else null,
                    null,
                    callback
                )
            }
            // The labels and notification flag follow the same role rules as the recurring dialog.
            positiveButton(
                if (notifyOwnerVisible) R.string.notify else R.string.trash,
                click = {
                    deleteAppointment(notifyOwnerVisible)
                    dismiss()
                })
            negativeButton(
                if (notifyOwnerVisible) R.string.not_notify else android.R.string.cancel,
                click = {
                    if (notifyOwnerVisible) {
                        deleteAppointment(false)
                    }
                    dismiss()
                })
            // Se può notificare l'organizer deve avere anche la possibilità di annullare
            if (notifyOwnerVisible) {
                neutralButton(android.R.string.cancel, click = {
                    dismiss()
                })
            }
        }
        materialDialog.show()
    }


    /**
     * Organizers must confirm sending the cancellation, and Cancel abandons the deletion entirely.
     * Others proceed at once, so an organizer who trashes an item sees two dialogs in a row.
     */
    private fun manageSendCancellationAlert(onCompletion: () -> Unit) {
        if (appointment.getInvite().hasOrganizerPrivileges) {
            val materialDialog = MaterialDialog(currentContext).apply {
                title(R.string.confirm_delete)
                message(R.string.send_cancellation_to_attendees)
                positiveButton(R.string.send, click = {
                    onCompletion.invoke()
                    dismiss()
                })
                negativeButton(android.R.string.cancel, click = {
                    dismiss()
                })
            }
            materialDialog.show()
        } else {
            onCompletion.invoke()
        }
    }

    /**
     * Returned to the BottomSheetDialog created in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
