/*
 * Shows a list of appointments from a view model in a bottom sheet and sends the user's choices
 * onward. A Realm instance is opened when the view is created, passed to the list adapter, and
 * closed when the view is destroyed. Observers tied to the view lifecycle rebuild the list when
 * the data changes, dismiss the sheet, open an in-app appointment screen, or open a native
 * calendar event by its id.
 */
package com.jalretia.iris.fragments.mail.bottomSheet.invite.appointmentinsametime

import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.activities.calendar.AppointmentDetailsActivity
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.databinding.BottomSheetAppointmentListBinding
import com.jalretia.iris.fragments.calendar.CalendarAppointmentAdapter
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.EventObserver
import io.realm.Realm

class AppointmentsListBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Only valid between onViewCreated and onDestroyView.
     */
    private lateinit var realm: Realm

    private lateinit var binding: BottomSheetAppointmentListBinding

    private val viewModel: AppointmentListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetAppointmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before setupNavigation, so setupList always finds it initialized when an
        // observer fires.
        realm = RealmManager.getRealmInstance()

        setupView()
        setupNavigation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the instance opened in onViewCreated, one close per view creation.
        RealmManager.closeRealmInstance(realm)
    }

    private fun setupView() {
        binding.appointmentInSameTimeSubtitle.setText(viewModel.subtitle)
    }

    private fun setupList() {
        // A null value means there is nothing to show yet, so any existing adapter is left in
        // place.
        val dataSets = viewModel.appointmentInSameTime.value ?: return
        val context = requireContext()
        // Every data change builds a new adapter instead of updating the old one.
        binding.appointmentsList.adapter = CalendarAppointmentAdapter(
            context,
            dataSets,
            null,
            realm,
            { appointment: Appointment -> viewModel.openAppointment(appointment) },
            // no-op
            { _: Appointment -> },
        )
    }

    private fun setupNavigation() {
        // The delivered value is ignored because setupList reads the current value itself.
        viewModel.appointmentInSameTime.observe(viewLifecycleOwner) { setupList() }
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver { dismiss() })
        viewModel.openAppointmentEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                AppointmentDetailsActivity.start(requireContext(), it)
            },
        )
        viewModel.openNativeAppointment.observe(
            viewLifecycleOwner,
            EventObserver {
                // The event id is appended to the calendar events URI, so id 42 gives
                // CONTENT_URI/42. Nothing starts if the fragment is detached from its activity.
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, it),
                    ),
                )
            },
        )
    }
}
