/*
 * Shows one calendar appointment: in onCreateView the fragment hands the activity-scoped shared
 * appointment to its own view model and inflates a data-bound layout, then onViewCreated wires a
 * clipboard listener, the snackbar, the alert dialog and the LiveData observers. Most views fill
 * in as their observers fire; the invite observer fills the larger part of the layout, and only
 * runs its work once both the appointment and the invite are present. Back presses and the alert
 * dialog go through viewModel.onBack, while the view model's dismiss event and the toolbar home
 * item call backAction, which either removes this fragment with a transaction or pops the
 * navigation back stack.
 */
package com.jalretia.iris.fragments.calendar.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.databinding.FragmentAppointmentBinding
import com.jalretia.iris.extensions.copyToClipboard
import com.jalretia.iris.extensions.manageDarkMode
import com.jalretia.iris.extensions.setTagChip
import com.jalretia.iris.extensions.setupAlertDialog
import com.jalretia.iris.extensions.setupContent
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setupZoom
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.fragments.navigation.ModulePagerAdapter
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Fragment that contains the UI that shows the appointment.
 */
@AndroidEntryPoint
class AppointmentFragment : Hilt_AppointmentFragment(), RecyclerViewInterface {

    /** Fragment binding. */
    private lateinit var binding: FragmentAppointmentBinding

    /** Fragment ViewModel. */
    private val viewModel: AppointmentViewModel by viewModels()

    /** Share ViewModel. */
    private val sharedViewModel: ShareCalendarInfo by activityViewModels()

    // ================== Lifecycle methods ==============================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // back press callback
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is registered with this fragment as its lifecycle owner, so it only
            // takes back presses while the fragment is started and is removed when the fragment is
            // destroyed; it asks the view model instead of popping the stack itself.
            override fun handleOnBackPressed() {
                viewModel.onBack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // setup view model
        viewModel.setViewModel(sharedViewModel.appointment.value)

        // Without this, onPrepareOptionsMenu and onOptionsItemSelected below would not be called
        // for this fragment.
        setHasOptionsMenu(true)

        // set binding
        binding = FragmentAppointmentBinding.inflate(inflater, container, false).apply {
            // Gives the layout's binding expressions the fragment-scoped view model, not the
            // shared activity one.
            viewModel = this@AppointmentFragment.viewModel
        }

        // Lets LiveData used in layout expressions update the views, and stop updating them, with
        // the view lifecycle rather than the fragment lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The setup helpers read the fragment's view through view?.let, which is only non-null
        // from here on; called earlier they would silently do nothing.
        super.onViewCreated(view, savedInstanceState)
        // setup action
        setupView()
        // setup dialog
        setupSnackbar()
        setupAlertDialog()
        // setup observables
        setupObservable()
    }

    // ================== Setup methods ==================================

    /**
     * Permits to define the default action for some views.
     */
    private fun setupView() {
        // Returning false leaves the long click unconsumed, so any other long-click handling on
        // this view still runs after the copy.
        binding.locationView.setOnLongClickListener {
            binding.locationView.getDetails().copyToClipboard()
            return@setOnLongClickListener false
        }
    }

    /**
     * Sets up the [Snackbar] that shows some errors or results.
     */
    private fun setupSnackbar() {
        view?.let { it.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT) }
    }

    /**
     * Sets up the [AlertDialog].
     */
    private fun setupAlertDialog() {
        view?.let {
            // The dialog uses the generic error title and is shown on showConfirmationAlertEvent;
            // its confirm callback takes the same route as a back press.
            it.setupAlertDialog(this, R.string.error, viewModel.showConfirmationAlertEvent) { viewModel.onBack() }
        }
    }

    /**
     * Sets up the invite webView and some view.
     */
    private fun setupComponent() {
        // nullability check
        (viewModel.appointment.value ?: return).let { appointment ->

            // show status view
            binding.inviteResponse.setSelectedResponseByAppointment(appointment, true)

            // show maximum information
            (viewModel.invite.value ?: return).let { invite ->

                // set setup view
                binding.schedule.setDetails(invite.getScheduleString())
                // Reached only when both appointment and invite are non-null; if either is
                // missing, the early returns above leave every view unchanged.
                binding.repetition.setDetails(invite.getRepetitionString())
                binding.reminder.setDetails(invite.getReminderString())
                // The blue detail colour is applied even when the virtual room, or its name, is
                // null.
                binding.virtualRoomItem.setDetails(invite.getVirtualRoom()?.name).also {
                    binding.virtualRoomItem.setDetailsColor(R.color.action_blue)
                }

                // organizer
                invite.getOrganizer()?.let { binding.organizerAvatar.setup(it) }

                // participant
                binding.inviteParticipants.setup(invite, onUserClicked = viewModel.showUserDetails)

                // tags
                val tags = appointment.getAllTags()
                // With no tags, the container is hidden but setTagChip still runs with the empty
                // list.
                binding.tagsContainer.visibility = if (tags.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.chipGroupTags.setTagChip(tags)

                // set web view content
                setupWebView()
            }
        }
    }

    /**
     * Sets up the attachments section.
     *
     * @param attachments the attachment multiparts
     */
    private fun setupAttachments(attachments: List<Multipart>) {
        // set dropdown
        binding.dropdownCountAttachments.setup(
            icon = R.drawable.ic_eva_attach,
            title = R.string.attachments,
            count = attachments.size
        )
        // set viewer
        binding.attachmentsMultipartViewer.setup(attachments, false, viewModel.openAttachment)
    }

    /**
     * Sets up the web view content.
     */
    private fun setupWebView() {
        (viewModel.invite.value ?: return).let { invite ->
            (invite.getNotes() ?: return).let {
                // prevent to have white web view when dark mode is activated
                binding.appointmentNoteWebview.manageDarkMode()
                // set web view content
                binding.appointmentNoteWebview.setupContent(it)
                // pinch to zoom
                binding.appointmentNoteWebview.setupZoom(binding.scrollViewContainer).let { listener ->
                    binding.scrollViewContainer.setOnTouchListener(listener)
                }
            }
        }
    }

    /**
     * Sets up the observable exposed by the view model.
     */
    private fun setupObservable() {
        // view model
        viewModel.invite.observe(viewLifecycleOwner) {
            // The emitted invite is ignored; setupComponent reads invite and appointment again
            // from the view model, so a later change to the appointment alone does not refresh
            // these views.
            setupComponent()
        }
        viewModel.location.observe(viewLifecycleOwner) {
            binding.locationView.setDetails(it)
        }
        viewModel.meetingRooms.observe(viewLifecycleOwner) {
            binding.meetingRoom.setDetails(it)
        }
        viewModel.attachments.observe(viewLifecycleOwner) {
            // A null attachment list leaves the attachment section as it was.
            setupAttachments(it ?: return@observe)
        }
        // The host activity must be an IrisBaseActivity, since the cast throws otherwise; the
        // title is read from the LiveData value, not the lambda argument.
        viewModel.appointmentTitle.observe(viewLifecycleOwner) {
            // set action bar title
            (activity as IrisBaseActivity).supportActionBar?.title = viewModel.appointmentTitle.value
        }
        viewModel.organizerTitle.observe(viewLifecycleOwner) {
            binding.organizerTextView.text = it
        }

        // event
        viewModel.openVirtualRoomEvent.observe(
            viewLifecycleOwner,
            EventObserver { room ->
                activity?.let { Utils.openMeetingRoom(it, room.link) }
            }
        )
        // EventObserver means each open-contact event is handled once, even if the observer is
        // attached again after a configuration change.
        viewModel.openAppointmentUserEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                Utils.openContact(this, appointmentUser = it)
            }
        )
        viewModel.openAppointmentActionEvent.observe(
            viewLifecycleOwner,
            EventObserver {

                // check for data
                if (viewModel.appointment.value == null) {
                    // Ends the handler after showing the generic error, so the force-unwrap below
                    // only runs with a non-null appointment.
                    return@EventObserver viewModel.showGenericError()
                }

                // show action
                Utils.openItemActionBottomSheet(this, viewModel.appointment.value!!) {
                    // set action
                    activity?.runOnUiThread {
                        // Trash and delete remove the appointment being shown, so the fragment
                        // leaves; any other action keeps it open.
                        when (it) {
                            Enums.MenuAction.TRASH,
                            Enums.MenuAction.DELETE -> {
                                viewModel.onBack()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        )

        // This is the path by which view-model decisions end up closing the fragment.
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                backAction()
            }
        )
    }

    // ================== Additional setup methods =======================

    /**
     * Manages the back action depending of the calling component.
     */
    private fun backAction() {
        activity?.runOnUiThread {
            // For example, on a master-detail layout while the current module is not CALENDAR, the
            // fragment is removed with a transaction; on a single-pane layout, or in the calendar
            // module, the navigation back stack is popped.
            if (activity is MainActivity) {
                if (activity?.resources?.getBoolean(R.bool.isMasterDetail) == true) {
                    if ((activity as MainActivity).currentModuleType != ModulePagerAdapter.IrisModuleType.CALENDAR) {
                        // A commit can throw, for example with IllegalStateException after the
                        // activity has saved its state; the catch then pops the navigation back
                        // stack instead.
                        try {
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.remove(this)?.commit()
                        } catch (e: Exception) {
                            // fall back to popping the back stack
                            findNavController().popBackStack()
                        }
                        // Skips the pop below, so the fragment is not removed and popped at the
                        // same time.
                        return@runOnUiThread
                    }
                }
            }

            // pop the back stack
            findNavController().popBackStack()
        }
    }

    // ================== Override methods ===============================

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first stops the appointment items from being added again each time the menu is
        // prepared.
        menu.clear()
        // Inflate the menu items
        activity?.menuInflater?.inflate(R.menu.menu_appointment, menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // back action
            R.id.home -> backAction()
            // show menu item
            R.id.appointment_action_show -> {
                viewModel.openActions()
            }

            else -> Timber.e("MailFragment", "item selected as... $item")
        }

        // The returned value comes from super even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onAppointmentsReceived(appointments: ArrayList<Appointment>) {
        super.onAppointmentsReceived(appointments)
        // Runs the view-model update on the UI thread whatever thread the callback came from; if
        // the fragment is no longer attached, activity is null and the appointments are dropped.
        activity?.runOnUiThread { viewModel.onAppointmentsReceived(appointments) }
    }
}
