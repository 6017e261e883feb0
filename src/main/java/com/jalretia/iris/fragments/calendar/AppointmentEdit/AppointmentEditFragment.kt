/*
 * Drives the screen that creates or edits a calendar appointment, or proposes a new time for one.
 * Each field of the invite held by the shared AppointmentEditViewModel is bound to a view, and
 * choices from pickers and dialogs are written straight back into that invite. Done sends the
 * invite through NetworkManager. The view model is assigned in onActivityCreated, so setupView and
 * every setup method need that step to run first. Each setup method renders its row, installs the
 * listener that edits it, and calls itself again after a change to refresh the row. When
 * isProposedNewTime is set, most rows become inactive and Done sends a counter request instead of
 * a save.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentEditActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.filepicker.FilePickedOptions
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.components.BottomSheetListItem
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer
import com.jalretia.iris.extensions.allowInfiniteLines
import com.jalretia.iris.extensions.safeNavigate
import com.jalretia.iris.fragments.general.UsersEquipmentsEditViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.AttendeesInfoManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.MetaData
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.AppointmentFreeBusyList
import com.jalretia.iris.utils.Enums.AppointmentReminderDefaults
import com.jalretia.iris.utils.Enums.AppointmentReminderTypes
import com.jalretia.iris.utils.Enums.AppointmentRepetitionFrequencies
import com.jalretia.iris.utils.Enums.AppointmentVisibilityTypesList
import com.jalretia.iris.utils.Enums.ContentType
import com.jalretia.iris.utils.Enums.FolderViewTypes
import com.jalretia.iris.utils.Enums.UploadStatus
import com.jalretia.iris.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmDictionary
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import net.gotev.uploadservice.UploadService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Hilt injects attendeesInfoManager when the fragment attaches, before any of the lifecycle
 * methods below use it.
 */
@AndroidEntryPoint
class AppointmentEditFragment : Hilt_AppointmentEditFragment() {
    /**
     * Answers availability queries for attendee emails and runs the searches that getItemsInfo
     * starts; getAttendeesString and openUsersEquipmentsEditFragment both read from it.
     */
    @Inject
    lateinit var attendeesInfoManager: AttendeesInfoManager
    /**
     * Scoped to the host activity rather than this fragment, so the same appointment state can be
     * shared with other fragments of that activity. It is assigned in onActivityCreated, and
     * reading it before then throws.
     */
    lateinit var viewModel: AppointmentEditViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_appointment_edit, container, false)

    /**
     * The view model and the attachment result listener are set up here, once the activity exists.
     * Because this runs after onCreateView, requireView is valid inside setupView.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the fragment has no activity, nothing is set up.
        val activity = this.activity ?: return
        viewModel = ViewModelProviders.of(activity).get(AppointmentEditViewModel::class.java)

        // setupView reads the view model, so it can only run after the assignment above.
        setupView()

        // Results from the file picker arrive under this key. A bundle whose value is not a
        // FilePickedOptions is treated as a failed pick: an error is shown and no upload starts.
        setFragmentResultListener("ATTACHMENT_RESULT_KEY") { _, bundle ->
            val filePickedOptions = bundle.getSerializable("RESULT_MULTIPARTS") as? FilePickedOptions
            if (filePickedOptions != null) {
                // The callback rebuilds the attachment list so that the newly started uploads
                // appear on screen.
                viewModel.onUploadStarted(filePickedOptions.multiparts) { setupMultipartsView() }
            } else {
                this.activity?.runOnUiThread {
                    Snackbar.make(
                        requireView().findViewById(R.id.fragment_container),
                        getString(R.string.error_take_media),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, so the system back action goes
        // through manageBackPressed while the fragment is alive. This means the pending-upload
        // warning is shown here as well.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    manageBackPressed()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the room picker that carries data is handled. If either extra is
        // missing, the result is dropped and the invite is not changed.
        if (requestCode == PICK_ROOM_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val roomName = data.getStringExtra(EXTRA_PICKED_ROOM_NAME) ?: return
            val roomLink = data.getStringExtra(EXTRA_PICKED_ROOM_LINK) ?: return

            val invite = viewModel.invite
            val attributes = RealmDictionary(
                hashMapOf("ROOM-NAME" to roomName, "ROOM-LINK" to roomLink)
            )

            // The picked virtual room is kept as meeting room metadata on the invite
            if (invite.metaDataList.any { md -> md.name == "X-CRB-MEETING-ROOM" }) {
                // The first matching entry is emptied and then given the new dictionary, so its
                // name and link are overwritten rather than merged.
                invite.metaDataList.first { md -> md.name == "X-CRB-MEETING-ROOM" }.attributes.clear()
                invite.metaDataList.first { md -> md.name == "X-CRB-MEETING-ROOM" }.attributes = attributes
            } else {
                invite.metaDataList.add(
                    MetaData().apply {
                        name = "X-CRB-MEETING-ROOM"
                        this.attributes = attributes
                    }
                )
            }

            // Refreshes the subtitle, which reads the room name back from the invite.
            setupVirtualRoomView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first stops the activity's items, or items from an earlier prepare, from
        // sitting alongside this fragment's menu.
        menu.clear()
        activity?.menuInflater?.inflate(R.menu.menu_appointment_edit, menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow takes the same path as system back, so pending uploads raise
            // the warning here too.
            android.R.id.home -> {
                manageBackPressed()
                return true
            }

            R.id.menu_add_attachment -> {
                // Attachments cannot be added while proposing a new time.
                if (!viewModel.isProposedNewTime) {
                    showFilePickerBottomSheet()
                }
            }

            R.id.menu_done_button -> onDoneButtonPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun manageBackPressed() {
        // While uploads are still running, the user must confirm before the activity finishes;
        // cancel keeps the screen open. With no context, no dialog is shown and nothing happens.
        if (viewModel.thereArePendingMultiparts()) {
            val alertDialog = MaterialDialog(context ?: return)
            alertDialog.title(R.string.warning)
                .message(R.string.pending_uploads_alert_appointment)
                .negativeButton(android.R.string.cancel)
                .positiveButton(android.R.string.ok) {
                    alertDialog.dismiss()
                    activity?.finish()
                }

            alertDialog.show()
        } else {
            activity?.finish()
        }
    }

    /**
     * Decides what Done does. It either sends a counter proposal, shows a validation error, saves
     * directly when there is nobody to invite, or asks whether to send invitations. For example,
     * an appointment with a title, no pending uploads and private visibility, in a calendar shared
     * with the user, stops with a snackbar and nothing is sent.
     */
    private fun onDoneButtonPressed() {
        val invite = viewModel.invite

        // Copies the subject, note and location from the text fields into the invite first, so the
        // checks below and the request use what the user typed.
        updateAppointmentEditTexts()

        if (viewModel.isProposedNewTime) {
            // Counter proposal: the appointment is sent as it stands, skipping the title and
            // upload checks. The screen closes only on a successful HTTP response.
            NetworkManager.counterAppointmentRequest(
                viewModel.appointment,
                object : Callback {
                    // OkHttp delivers callbacks off the main thread, so the snackbar is posted
                    // with runOnUiThread. If the fragment is detached, activity is null and the
                    // error is dropped.
                    override fun onFailure(call: Call, e: IOException) {
                        activity?.runOnUiThread {
                            Snackbar.make(
                                requireView().findViewById(R.id.fragment_container),
                                e.message ?: getString(R.string.generic_error),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-successful response is routed to onFailure with an IOException
                        // that has no message, so the generic error text is shown.
                        if (!response.isSuccessful) return onFailure(call, IOException())
                        activity?.finish()
                    }
                }
            )
        } else {
            // A subject is required for a normal save.
            if (invite.title.isNullOrEmpty()) {
                Snackbar.make(
                    requireView().findViewById(R.id.fragment_container),
                    getString(R.string.appointment_creation_required_subject_message),
                    Snackbar.LENGTH_LONG
                ).show()
            } else if (viewModel.thereArePendingMultiparts()) {
                Snackbar.make(
                    requireView().findViewById(R.id.fragment_container),
                    getString(R.string.wait_for_attachment),
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                // Without a folder ID, Done does nothing.
                val folderID = viewModel.appointment.folderID ?: return
                val folder = RealmManager.getFolder(folderID, realm)
                // A private appointment cannot be saved in a calendar that is shared with the
                // user.
                if (folder?.isSharedWithMe == true &&
                    invite.visibility == Enums.AppointmentVisibilityTypesList.PRIVATE
                ) {
                    Snackbar.make(
                        requireView().findViewById(R.id.fragment_container),
                        getString(R.string.cannot_create_private_appointment_here),
                        Snackbar.LENGTH_LONG
                    ).show()
                } else if (invite.getAttendeesUsers().isEmpty() && invite.getOptionalUsers().isEmpty() &&
                    invite.getResourcesUsers().isEmpty()
                ) {
                    // With no attendees, optional attendees or resources there is no invitation to
                    // send, so the appointment is saved without a dialog and with draft set to
                    // false.
                    createOrModifyAppointment(false)
                } else {
                    var significant = false

                    // Only an appointment that already exists on the server, meaning it has a
                    // non-empty zimbraID, is checked for significant changes. A new appointment
                    // always gets the send or don't-send question.
                    if (viewModel.appointment.zimbraID.isNotEmpty())
                        significant = viewModel.importantAppointmentChanges()

                    // Falls back to the application context when the fragment has no activity, so
                    // the dialog can still be built.
                    val context = activity ?: IrisApplication.irisContext

                    val alertDialog = MaterialDialog(context)
                        .title(R.string.invitation)

                    // For significant changes, the negative button only cancels, so invitations
                    // cannot be skipped. Otherwise "don't send" saves with draft set to true.
                    if (significant) {
                        alertDialog.message(R.string.appointment_save_significant_changes_message)
                            .negativeButton(
                                android.R.string.cancel,
                                click = { it.dismiss() }
                            )
                    } else {
                        alertDialog.message(R.string.appointment_send_invitation_message)
                            .negativeButton(
                                R.string.dont_send,
                                click = { createOrModifyAppointment(true) }
                            )
                    }

                    // In both cases, Send saves with draft set to false.
                    alertDialog.positiveButton(R.string.send, click = { createOrModifyAppointment(false) })
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Chooses the request from the appointment's state. It creates when there is no zimbraID,
     * sends an exception when one occurrence of a repeating series is edited, and modifies
     * otherwise. draft is passed only to create and modify. All three requests share the callback
     * that finishes the activity on success and shows a snackbar on failure.
     */
    private fun createOrModifyAppointment(draft: Boolean) {
        val appointmentCallback: Callback = object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    Snackbar.make(
                        requireView().findViewById(R.id.fragment_container),
                        e.message ?: getString(R.string.generic_error),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return onFailure(call, IOException())
                activity?.finish()
            }
        }

        if (viewModel.appointment.zimbraID.isEmpty()) {
            NetworkManager.createAppointment(viewModel.appointment, draft, appointmentCallback)
        } else {
            // Editing a single occurrence of a repeating series creates an exception rather than
            // changing the whole series.
            if (viewModel.editSingleInstance &&
                viewModel.invite.getRepetitionFrequency() != AppointmentRepetitionFrequencies.NONE
            ) {
                // The clone is changed so the view model's appointment keeps its repetition. The
                // exception is sent without the repeat interval, limit and rule, together with
                // oldAppointment.
                val exceptionAppointment = viewModel.appointment.clone
                exceptionAppointment.getInvite().repeatInterval = null
                exceptionAppointment.getInvite().repeatLimit = null
                exceptionAppointment.getInvite().repeatRule = null

                NetworkManager.createAppointmentException(
                    exceptionAppointment,
                    viewModel.oldAppointment,
                    appointmentCallback
                )
            } else {
                NetworkManager.modifyAppointment(viewModel.appointment, draft, appointmentCallback)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupView() {
        // This is null when the fragment is hosted by another activity, in which case no title is
        // set.
        val parent = ((activity as? AppointmentEditActivity)?.supportActionBar)

        // An untitled or new appointment shows a generic label as the title.
        parent?.title = viewModel.invite.title.let {
            if (it.isNullOrEmpty()) getString(R.string.appointment) else it
        }

        // Each setup call reads the invite. setupStartDate and setupEndDate also write default
        // timestamps into it for a new appointment, so getItemsInfo, which searches using startTS,
        // runs last.
        setupSubjectEditText()
        setupMultipartsView()
        setupNoteView()
        setupStartDate()
        setupEndDate()
        setupAllDayView()
        setupReminderView()
        setupRepetitionView()
        setupCalendarView()
        setupFreeBusyStatusView()
        setupVisibilityView()
        setupLocationView()
        setupMeetingRoomView()
        setupVirtualRoomView()
        setupEquipmentsView()
        setupAttendeesView()
        setupOptionalView()
        getItemsInfo()
    }

    private fun setupSubjectEditText() {
        requireView().findViewById<EditText>(R.id.subject_editText).setText(viewModel.invite.title)
        // Turning off focus keeps the subject read-only while proposing a new time.
        requireView().findViewById<EditText>(R.id.subject_editText).isFocusable = !viewModel.isProposedNewTime
    }

    @SuppressLint("SetTextI18n")
    fun setupStartDate() {
        val today = LocalDate.now()
        val now = LocalTime.now()

        val pattern: String

        if (viewModel.invite.startTS > 0) {
            val date = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(viewModel.invite.startTS),
                ZoneId.systemDefault()
            )

            // The year is added to the date only when it differs from the current year.
            pattern = if (date.year == today.year) "EEE d MMM" else "EEE d MMM yyyy"
            requireView().findViewById<TextView>(R.id.start_date_textView).text =
                date.format(DateTimeFormatter.ofPattern(pattern))
            requireView().findViewById<TextView>(R.id.start_hour_textView).text = date.format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            pattern = if (viewModel.selectedDayDate.year == today.year) "EEE d MMM" else "EEE d MMM yyyy"

            requireView().findViewById<TextView>(R.id.start_date_textView).text = viewModel.selectedDayDate.format(DateTimeFormatter.ofPattern(pattern))
            val timeToSet =
                if (viewModel.selectedDayDate == today && now.hour + 1 < 24) {
                    LocalTime.of(now.hour + 1, 0)
                } else LocalTime.of(8, 0)

            requireView().findViewById<TextView>(R.id.start_hour_textView).text = timeToSet.format(DateTimeFormatter.ofPattern("HH:mm"))

            // The value is stored as epoch seconds in the device time zone; showDateTimePicker
            // multiplies it by 1000 to get milliseconds.
            viewModel.invite.startTS = LocalDateTime.of(viewModel.selectedDayDate, timeToSet).atZone(ZoneId.systemDefault()).toEpochSecond()
        }

        requireView().findViewById<RelativeLayout>(R.id.start_container).setOnClickListener {
            showDateTimePicker(true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupEndDate() {
        val today = LocalDate.now()
        val now = LocalTime.now()

        val pattern: String

        if (viewModel.invite.endTS > 0) {
            val date = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(viewModel.invite.endTS),
                ZoneId.systemDefault()
            )
            pattern = if (date.year == today.year) "EEE d MMM" else "EEE d MMM yyyy"
            requireView().findViewById<TextView>(R.id.end_date_textView).text =
                date.format(DateTimeFormatter.ofPattern(pattern))
            requireView().findViewById<TextView>(R.id.end_hour_textView).text = date.format(DateTimeFormatter.ofPattern("HH:mm"))
        } else {
            pattern = if (viewModel.selectedDayDate.year == today.year) "EEE d MMM" else "EEE d MMM yyyy"

            requireView().findViewById<TextView>(R.id.end_date_textView).text = viewModel.selectedDayDate.format(DateTimeFormatter.ofPattern(pattern))
            val timeToSet =
                if (viewModel.selectedDayDate == today && now.hour + 2 < 24) {
                    LocalTime.of(now.hour + 2, 0)
                } else LocalTime.of(9, 0)

            requireView().findViewById<TextView>(R.id.end_hour_textView).text = timeToSet.format(DateTimeFormatter.ofPattern("HH:mm"))

            viewModel.invite.endTS = LocalDateTime.of(viewModel.selectedDayDate, timeToSet).atZone(ZoneId.systemDefault()).toEpochSecond()
        }

        requireView().findViewById<RelativeLayout>(R.id.repetition_end_container).setOnClickListener {
            showDateTimePicker(false)
        }
    }

    /**
     * Opens a 24-hour date-time picker set to the stored start or end. Stored seconds are turned
     * into milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
     */
    private fun showDateTimePicker(isStart: Boolean) {
        val currentDate = Calendar.getInstance()
        val invite = viewModel.appointment.getInvite()
        currentDate.timeInMillis = (if (isStart) invite.startTS else invite.endTS) * 1000

        var minDate: Calendar? = null

        if (!isStart) {
            minDate = Calendar.getInstance()
            // The end picker gets the current start as its minimum, so a new end cannot be picked
            // earlier than the start. The start picker has no bound: moving the start keeps the
            // duration (AppointmentDateTimeSelected).
            minDate.timeInMillis = invite.startTS * 1000
        }

        // With no context, the picker is not shown.
        val dialog = MaterialDialog(context ?: return).apply {
            // AppointmentDateTimeSelected receives the chosen time, which of the two values it is
            // for, the invite it updates and this fragment.
            dateTimePicker(
                minDateTime = minDate,
                currentDateTime = currentDate,
                show24HoursView = true,
                dateTimeCallback = AppointmentDateTimeSelected(isStart, invite, this@AppointmentEditFragment)
            )
        }
        dialog.show()
    }

    private fun setupAllDayView() {
        // A null isAllDay is shown as unchecked.
        requireView().findViewById<CheckBox>(R.id.oof_all_day_checkBox).isChecked = viewModel.invite.isAllDay ?: false
        requireView().findViewById<CheckBox>(R.id.oof_all_day_checkBox)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.invite.isAllDay = isChecked

                // The hour labels are hidden while the appointment is all-day and shown again when
                // the box is unchecked.
                val visibility = if (isChecked) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.start_hour_textView).visibility = visibility
                requireView().findViewById<TextView>(R.id.end_hour_textView).visibility = visibility

                // Availability is searched again after the all-day flag changes.
                getItemsInfo()
            }
    }

    fun setupReminderView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.reminder_view).setDetails(viewModel.invite.getReminderString())
        // An inactive row cannot be used to change the reminder while proposing a new time.
        requireView().findViewById<MenuDescriptionListItem>(R.id.reminder_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.reminder_view).setOnClickListener {
            val context = context ?: return@setOnClickListener

            val dialog = MaterialDialog(context)

            // Works out which default to preselect. It is NEVER when no minutes are set, and
            // CUSTOM when a reminder type is set that is not a notification. Otherwise it is the
            // default whose minutes match exactly, or CUSTOM if none matches. For example, 15
            // minutes with a notification type selects the default whose getMinutes() is 15, if
            // one exists.
            val currentReminder = viewModel.invite.reminderMinutes?.let {
                if (viewModel.invite.reminderType != null && viewModel.invite.reminderTypeEnum != AppointmentReminderTypes.NOTIFICATION) {
                    AppointmentReminderDefaults.CUSTOM
                } else {
                    var reminder: AppointmentReminderDefaults? = null
                    for (rd in AppointmentReminderDefaults.values()) {
                        if (rd.getMinutes() == viewModel.invite.reminderMinutes) {
                            reminder = rd
                            break
                        }
                    }
                    reminder ?: AppointmentReminderDefaults.CUSTOM
                }
            } ?: AppointmentReminderDefaults.NEVER

            // The items come from values() in declaration order, and initialSelection is a list
            // index, so getIdentifier() must equal that index for the right item to be
            // preselected.
            dialog.listItemsSingleChoice(items = AppointmentReminderDefaults.values().map { it.getStringValue() }, initialSelection = currentReminder.getIdentifier(), selection = ReminderSelectedAction(this, dialog))

            dialog.show()
        }
    }

    fun setupRepetitionView() {
        val invite = viewModel.appointment.getInvite()

        // The summary is cleared when proposing a new time for a single occurrence. Otherwise a
        // custom rule shows its full text, and a standard one shows its frequency name.
        requireView().findViewById<MenuDescriptionListItem>(R.id.repetition_view).setDetails(
            if (viewModel.isProposedNewTime && viewModel.editSingleInstance) {
                null
            } else {
                if (invite.isCustomRepetition())
                    invite.getRepetitionString()
                else invite.getRepetitionFrequency().getRepetitionName()
            }
        )
        // Repetition cannot be changed for a counter proposal or when only one occurrence is being
        // edited.
        requireView().findViewById<MenuDescriptionListItem>(R.id.repetition_view).isActive =
            !(viewModel.isProposedNewTime || viewModel.editSingleInstance)
        requireView().findViewById<MenuDescriptionListItem>(R.id.repetition_view).setOnClickListener {
            val initialSelection = if (invite.isCustomRepetition()) {
                AppointmentRepetitionFrequencies.CUSTOM.getIdentifier()
            } else {
                invite.getRepetitionFrequency().getIdentifier()
            }
            val dialog = activity.let { activity ->
                MaterialDialog(activity ?: context ?: return@setOnClickListener)
            }
            // RepetitionSelectedAction is run with the chosen index, and the row is then rebuilt
            // to show the result.
            dialog.listItemsSingleChoice(items = AppointmentRepetitionFrequencies.values().map { it.getRepetitionName() }, initialSelection = initialSelection, selection = { _, index, _ ->
                RepetitionSelectedAction(this, dialog, invite)(dialog, index, "")
                setupRepetitionView()
            })
            dialog.show()
        }
    }

    fun setupCalendarView() {
        // If getCalendar returns null, the previous details stay in place.
        viewModel.getCalendar()?.let { requireView().findViewById<MenuDescriptionListItem>(R.id.calendar_view).setDetails(it.getDisplayName()) }

        requireView().findViewById<MenuDescriptionListItem>(R.id.calendar_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.calendar_view).setOnClickListener {
            // Picking a folder stores that folder's owner folder ID on the appointment and
            // refreshes this row.
            val selectionBS = FolderSelectionBottomSheetFragment.newInstance(
                FolderSelectionBottomSheetFragment.SelectionType.CREATE_EDIT,
                folderViewType = FolderViewTypes.APPOINTMENT
            ) { folder ->
                viewModel.appointment.folderID = folder.getOwnerFolderID()
                setupCalendarView()
            }
            // Because the sheet is not cancelable, the back action or a touch outside does not
            // dismiss it.
            selectionBS.isCancelable = false
            activity?.supportFragmentManager?.let { selectionBS.show(it, selectionBS.tag) }
        }
    }

    private fun setupFreeBusyStatusView() {
        // The second argument is the busy text, and BUSY is also the preselected item when no
        // status is set.
        requireView().findViewById<MenuDescriptionListItem>(R.id.free_busy_status_view).setDetails(
            viewModel.invite.freeBusyStatus?.getTitleString(),
            getString(R.string.busy)
        )
        requireView().findViewById<MenuDescriptionListItem>(R.id.free_busy_status_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.free_busy_status_view).setOnClickListener {
            val freeBusyInitialSelection = viewModel.invite.freeBusyStatus?.getIdentifier()
                ?: AppointmentFreeBusyList.BUSY.getIdentifier()

            activity.let { activity ->
                val dialog = MaterialDialog(activity ?: context ?: return@setOnClickListener)
                // The chosen index is mapped back through values(), so the list order and the enum
                // order are the same.
                dialog.listItemsSingleChoice(items = AppointmentFreeBusyList.values().map { it.getTitleString() }, initialSelection = freeBusyInitialSelection, selection = { _, index, _ ->
                    viewModel.invite.freeBusyStatus = AppointmentFreeBusyList.values()[index]
                    setupFreeBusyStatusView()
                })

                dialog.show()
            }
        }
    }

    private fun setupVisibilityView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.class_type_view).setDetails(
            viewModel.invite.visibility.let {
                it?.getTitleString()
            },
            getString(R.string.publicAppointment)
        )
        requireView().findViewById<MenuDescriptionListItem>(R.id.class_type_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.class_type_view).setOnClickListener {
            // When no visibility is set, the stored preference decides which item is preselected.
            val visibilityInitialSelection = (viewModel.invite.visibility ?: PreferencesManager.appointmentVisibility).getIdentifier()

            activity.let { activity ->
                val dialog = MaterialDialog(activity ?: context ?: return@setOnClickListener)
                dialog.listItemsSingleChoice(items = AppointmentVisibilityTypesList.values().map { requireContext().getString(it.getTitleId()) }, initialSelection = visibilityInitialSelection, selection = { _, index, _ ->
                    viewModel.invite.visibility = AppointmentVisibilityTypesList.values()[index]
                    setupVisibilityView()
                })

                dialog.show()
            }
        }
    }

    private fun setupLocationView() {
        // The field is read back into the view model by updateAppointmentEditTexts on Done.
        // meetingRoomsFunctionality changes which location text is shown.
        requireView().findViewById<EditText>(R.id.location_carbonio_editText).isEnabled = !viewModel.isProposedNewTime
        requireView().findViewById<EditText>(R.id.location_carbonio_editText).setText(
            viewModel.invite.getLocationText(viewModel.meetingRoomsFunctionality)
        )
    }

    /**
     * Meeting rooms, equipment, attendees and optional attendees all open the same list editor
     * with a different ListType. Each summary lists the current users of that type.
     */
    private fun setupMeetingRoomView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.meeting_room_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.meeting_room_view).setOnClickListener {
            openUsersEquipmentsEditFragment(UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS)
        }

        requireView().findViewById<MenuDescriptionListItem>(R.id.meeting_room_view).setDetails(
            getAttendeesString(viewModel.invite.getMeetingRoomsUsers(viewModel.meetingRoomsFunctionality)),
            getString(R.string.none)
        )
    }

    /**
     * Shows the virtual room stored as meeting room metadata on the invite. The row is hidden
     * unless showVirtualRoomsField is set.
     */
    private fun setupVirtualRoomView() {
        val editable = !viewModel.isProposedNewTime

        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room)
            .apply {
                isVisible = viewModel.showVirtualRoomsField
            }

        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room)
            .setSubtitle(viewModel.invite.getVirtualRoom()?.name ?: getString(R.string.none))

        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room).setImageRightVisibility(editable)
        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room).setEnable(editable)
        // Without a context, the method stops here, before the clear and pick listeners are set.
        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room).setImageLeftTint(
            ContextCompat.getColor(
                context ?: return,
                if (editable) R.color.colorPrimary else R.color.icon_list_color
            )
        )
        // The right icon clears the room by removing every meeting room metadata entry, then
        // redraws the row.
        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room).setImageRightClick {
            viewModel.invite.metaDataList.removeAll { it.name == "X-CRB-MEETING-ROOM" }
            setupVirtualRoomView()
        }
        requireView().findViewById<BottomSheetListItem>(R.id.appointment_virtual_room).setOnClickEvent {
            try {
                // Asks another app to pick a room through an implicit action. Its answer returns
                // in onActivityResult with PICK_ROOM_CODE.
                val intent = Intent("com.jalretia.team.action.ROOM_PICKER")
                startActivityForResult(intent, PICK_ROOM_CODE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                val sb = Snackbar.make(
                    requireView().findViewById(R.id.fragment_container),
                    R.string.app_team_not_found,
                    Snackbar.LENGTH_LONG
                )
                // Lets the long message wrap instead of being cut off.
                sb.allowInfiniteLines()
                sb.setAction(R.string.install_app) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalretia.team"))
                    )
                }
                sb.show()
            }
        }
    }

    private fun setupEquipmentsView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.equipments_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.equipments_view).setOnClickListener {
            openUsersEquipmentsEditFragment(UsersEquipmentsEditViewModel.ListType.EQUIPMENT)
        }

        requireView().findViewById<MenuDescriptionListItem>(R.id.equipments_view).setDetails(
            getAttendeesString(viewModel.invite.getEquipmentUsers()),
            getString(R.string.none)
        )
    }

    private fun setupAttendeesView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.attendees_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.attendees_view).setOnClickListener {
            openUsersEquipmentsEditFragment(UsersEquipmentsEditViewModel.ListType.ATTENDEES)
        }

        requireView().findViewById<MenuDescriptionListItem>(R.id.attendees_view).setDetails(
            getAttendeesString(viewModel.invite.getAttendeesUsers()),
            getString(R.string.none)
        )
    }

    /**
     * Joins the users' display names with ", ", and each name is styled by
     * Utils.getAttendeesSpannableString according to its availability for this invite. Users
     * without an email are skipped. For example, in a list of A and B where only A is available,
     * the two names are styled differently with a comma between them.
     */
    private fun getAttendeesString(list: List<AppointmentUser>): SpannableStringBuilder {
        val displayNames = list.map { it.getDisplayName() }
        val attendeesSpannable = SpannableStringBuilder()
        list.forEachIndexed { index, inviteUser ->
            inviteUser.email?.let {
                val available = attendeesInfoManager.isAvailable(it, viewModel.invite)
                attendeesSpannable.append(
                    Utils.getAttendeesSpannableString(
                        inviteUser.getDisplayName(),
                        available
                    )
                )
                if (index < displayNames.size - 1) attendeesSpannable.append(", ")
            }
        }
        return attendeesSpannable
    }

    /**
     * Starts an availability search for every invite user that has an email, at the invite's start
     * time and with the appointment's iCalID. When it completes, the attendee, optional and
     * equipment rows are redrawn on the UI thread; this is skipped if the fragment has no
     * activity.
     */
    fun getItemsInfo() {
        attendeesInfoManager.search(
            viewModel.invite.users.mapNotNull { it.email },
            viewModel.invite.startTS,
            viewModel.appointment.iCalID
        ) {
            activity?.runOnUiThread {
                setupAttendeesView()
                setupOptionalView()
                setupEquipmentsView()
            }
        }
    }

    private fun setupOptionalView() {
        requireView().findViewById<MenuDescriptionListItem>(R.id.optional_view).isActive = !viewModel.isProposedNewTime
        requireView().findViewById<MenuDescriptionListItem>(R.id.optional_view).setOnClickListener {
            openUsersEquipmentsEditFragment(UsersEquipmentsEditViewModel.ListType.OPTIONAL)
        }

        requireView().findViewById<MenuDescriptionListItem>(R.id.optional_view).setDetails(
            getAttendeesString(viewModel.invite.getOptionalUsers()),
            getString(R.string.none)
        )
    }

    private fun setupNoteView() {
        val editable = !viewModel.isProposedNewTime
        // Uses the content of the plain-text multipart, then appointmentDescription, and otherwise
        // an empty note.
        val note = viewModel.invite
            .multiparts
            .find { it.getMultipartType() == ContentType.TEXT_PLAIN }
            ?.content ?: viewModel.invite.appointmentDescription ?: ""

        requireView().findViewById<EditText>(R.id.note_editText).setText(note)
        requireView().findViewById<EditText>(R.id.note_editText).isEnabled = editable
        // The text and icon colors show the note as disabled while proposing a new time.
        requireView().findViewById<EditText>(R.id.note_editText).setTextColor(
            ContextCompat.getColor(
                requireView().findViewById<EditText>(R.id.note_editText)
                    .context,
                if (editable) R.color.title_list_item_color else R.color.disableAction
            )
        )
        requireView().findViewById<ImageView>(R.id.note_icon).setColorFilter(
            ContextCompat.getColor(
                requireView().findViewById<EditText>(R.id.note_editText)
                    .context,
                if (editable) R.color.colorPrimary else R.color.icon_list_color
            )
        )
    }

    private fun setupMultipartsView() {
        // Attachments are shown from the invite and rebuilt after each removal.
        requireView().findViewById<MultipartsViewer>(R.id.attachments_multipartViewer).setup(
            viewModel.invite.getAttachments(),
            true,
            {
                // Tapping a failed upload retries it with the same upload ID; any other attachment
                // is opened.
                if (it.uploadStatusEnum == UploadStatus.FAILED) {
                    FileManager.uploadMultipartBinary(context ?: return@setup, it, it.uploadId)
                } else {
                    FileManager.openFile(it)
                }
            },
            {
                // Removing an attachment drops it from the invite and stops its upload before the
                // list is redrawn.
                removeAttachment(it)
                setupMultipartsView()
            }
        )
    }

    /**
     * Keeps the note as exactly one plain-text multipart. An existing one is reused with its other
     * fields kept, or a new one tied to the appointment's uuid is built. Then every plain-text
     * part is removed, and the note is added back with the edited text.
     */
    private fun updateAppointmentEditTexts() {
        viewModel.invite.title = requireView().findViewById<EditText>(R.id.subject_editText).text.toString()
        val note = viewModel.invite.multiparts.find { it.getMultipartType() == ContentType.TEXT_PLAIN } ?: Multipart().apply {
            contentType = ContentType.TEXT_PLAIN.value
            objectID = viewModel.appointment.uuid
        }
        viewModel.invite.multiparts.removeAll { it.getMultipartType() == ContentType.TEXT_PLAIN }
        viewModel.invite.multiparts.add(note.apply { content = requireView().findViewById<EditText>(R.id.note_editText).text.toString() })

        // The location is trimmed before it is handed to the view model.
        viewModel.setLocationText(requireView().findViewById<EditText>(R.id.location_carbonio_editText).text.toString().trim())
    }

    private fun showFilePickerBottomSheet() {
        val action = AppointmentEditFragmentDirections.actionAppointmentEditFragmentToFilePickerBottomSheetFragment(
            false
        )
        findNavController().safeNavigate(action)
    }

    private fun removeAttachment(multipart: Multipart) {
        // Removes the part by equality, then cancels its upload if it has an upload ID.
        viewModel.invite.multiparts.removeAll { it == multipart }

        multipart.uploadId?.let { id -> UploadService.stopUpload(id) }
    }

    /**
     * Passes data to the list editor through an activity-scoped UsersEquipmentsEditViewModel
     * rather than through navigation arguments. That model gets the appointment, the list type and
     * the current users as items, and its onCompletion writes the edited list back here. Users
     * with a missing or empty email are left out of the items.
     */
    private fun openUsersEquipmentsEditFragment(listType: UsersEquipmentsEditViewModel.ListType) {
        val model = ViewModelProviders.of(
            activity ?: return
        ).get(UsersEquipmentsEditViewModel::class.java)

        val users = viewModel.getAppointmentUsersByType(listType)

        val autoCompleteItems = ArrayList<AutoCompleteItem>()

        for (appointmentUser in users) {
            appointmentUser.email?.let { email ->
                if (email.isEmpty()) return@let

                autoCompleteItems.add(
                    AutoCompleteItem().apply {
                        this.email = appointmentUser.email ?: ""
                        fullName = appointmentUser.name
                        isGroup = false
                        // Each item carries its current availability so the editor can show it.
                        isAvailable = attendeesInfoManager.isAvailable(this.email, viewModel.invite)
                    }
                )
            }
        }

        // Called before the fields below are set, so whatever it clears cannot overwrite them.
        model.resetValues()
        model.appointment = viewModel.appointment
        model.listType = listType
        model.autoCompleteItems = autoCompleteItems
        // When the editor finishes, the edited items update this fragment's view model and the
        // matching row.
        model.onCompletion = { items, _ ->
            updateAppointmentUsersData(items, listType)
        }
        findNavController().navigate(R.id.action_appointmentEditFragment_to_appointmentEditListValuesFragment)
    }

    /**
     * Saves the edited items into the invite by type and refreshes only the row for that type; any
     * other type changes nothing on screen.
     */
    private fun updateAppointmentUsersData(autoCompleteItems: List<AutoCompleteItem>, listType: UsersEquipmentsEditViewModel.ListType) {
        viewModel.setUsersByType(autoCompleteItems, listType)

        when (listType) {
            UsersEquipmentsEditViewModel.ListType.ATTENDEES -> setupAttendeesView()
            UsersEquipmentsEditViewModel.ListType.OPTIONAL -> setupOptionalView()
            UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS -> setupMeetingRoomView()
            UsersEquipmentsEditViewModel.ListType.EQUIPMENT -> setupEquipmentsView()
            else -> {}
        }
    }

    /**
     * Called when an upload finishes. Only an inline part of this invite triggers a rebuild of the
     * attachment list, after a 300 ms delay on the main looper. Parts that are not inline, and
     * upload IDs not found in the invite, are ignored.
     */
    override fun onUploadComplete(uploadID: String, serverToken: String) {
        viewModel.invite.multiparts.find {
            it.uploadId == uploadID
        }?.let { multipart ->
            if (multipart.isInline) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        activity?.runOnUiThread { setupMultipartsView() }
                    },
                    300
                )
            }
        }
    }

    companion object {
        /**
         * Extras read from the room picker's reply in onActivityResult.
         */
        const val EXTRA_PICKED_ROOM_NAME = "extra_picked_room_name"

        const val EXTRA_PICKED_ROOM_LINK = "extra_picked_room_link"

        /**
         * Request code that onActivityResult matches against for the room picker.
         */
        private const val PICK_ROOM_CODE = 1

        /**
         * Takes no arguments; the screen's state comes from the activity-scoped view model.
         */
        fun newInstance(): AppointmentEditFragment {
            return AppointmentEditFragment()
        }
    }
}
