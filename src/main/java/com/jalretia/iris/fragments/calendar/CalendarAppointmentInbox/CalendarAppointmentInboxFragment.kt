/*
 * Hosts the invitation inbox screen. Once the activity exists, it gets the activity-scoped view
 * model, has it load appointments from the fragment's realm, and wires the toolbar back button to
 * the activity. It then builds the list and starts observing. setupData must run before setupView,
 * because setupView reads viewModel.appointments. A row tap arrives as an openAppointment event,
 * which stores the appointment in the activity-shared ShareCalendarInfo and navigates to the
 * appointment screens.
 */
package com.jalretia.iris.fragments.calendar.CalendarAppointmentInbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.utils.EventObserver

class CalendarAppointmentInboxFragment : IrisBaseFragment(), RecyclerViewInterface {
    private lateinit var viewModel: CalendarAppointmentInboxViewModel
    private val sharedViewModel: ShareCalendarInfo by activityViewModels()

    companion object {
        fun newInstance() = CalendarAppointmentInboxFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_calendar_appointment_inbox, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity attached, the fragment throws instead of running without a view model.
        activity?.let {
            // The view model is scoped to the activity, so its UUID list may already have been
            // filled through setupAppointmentList before this fragment opened.
            viewModel = ViewModelProviders.of(it)
                .get(CalendarAppointmentInboxViewModel::class.java)
            viewModel.setupData(realm)


            requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            setupView()
            setupObservable()

        } ?: throw Exception("Invalid Activity")
    }

    private fun setupView() {
        requireView().findViewById<Toolbar>(R.id.toolbar).title =
            getString(R.string.invitations_to_appointments)
        // Visibility is set once, from the results as they are now: null or empty shows the
        // placeholder, and any row hides it.
        requireView().findViewById<LinearLayout>(R.id.appointment_list_placeholder).visibility =
            if (!viewModel.appointments.isNullOrEmpty()) View.GONE
            else View.VISIBLE

        requireView().findViewById<RecyclerView>(R.id.appointment_inbox_recycle).layoutManager =
            LinearLayoutManager(activity?.baseContext)

        // If the context or the results are missing, the list keeps its layout manager but gets no
        // adapter and stays empty.
        val context = this.context ?: return

        val appointments = viewModel.appointments ?: return

        requireView().findViewById<RecyclerView>(R.id.appointment_inbox_recycle).adapter =
            CalendarAppointmentInboxAdapter(context, appointments, viewModel, realm)
    }

    private fun setupObservable() {
        // The observer is tied to viewLifecycleOwner, so it stops when this fragment's view is
        // destroyed. The appointment is stored before navigating so the destination can read it.
        viewModel.openAppointment.observe(viewLifecycleOwner, EventObserver { appointment ->
            sharedViewModel.setAppointment(appointment)
            findNavController().navigate(
                CalendarAppointmentInboxFragmentDirections.actionCalendarAppointmentInboxToAppointmentNavigation()
            )
        })
    }

}
