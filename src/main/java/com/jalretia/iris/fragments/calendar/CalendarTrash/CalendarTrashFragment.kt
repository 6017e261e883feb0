/*
 * Shows the appointments that are in the trash as a list, read from the local Realm database,
 * while a network request for them runs in the background. onActivityCreated binds an
 * activity-scoped view model, which runs the trash query and attaches the change listener. It then
 * starts the network fetch with a progress bar and draws the list once. Each later change to the
 * Realm results reruns setupView on the UI thread, which rebuilds the adapter and toggles the
 * empty placeholder. The listener is detached in onStop and reattached in onStart, and onStop
 * expects the view model to be assigned already.
 */
package com.jalretia.iris.fragments.calendar.CalendarTrash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.CalendarTrashActivity
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.calendar.CalendarAppointmentAdapter
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Utils

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CalendarTrashFragment : IrisBaseFragment(), RecyclerViewInterface {
    /**
     * Assigned in onActivityCreated, which returns early when there is no host activity; onStart
     * checks isInitialized for that case.
     */
    private lateinit var viewModel: CalendarTrashViewModel

    /**
     * Scoped to the host activity, so the fragment behind the navigation action below can read the
     * appointment set here.
     */
    private val sharedViewModel: ShareCalendarInfo by activityViewModels()

    // Rebuilds the list whenever the trashed appointments change
    private val checkedTrashedAppointmentListener =
        OrderedRealmCollectionChangeListener<RealmResults<Appointment>> { _, _ ->
            activity?.runOnUiThread {
                setupView()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calendar_trash, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?){
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        // The view model is scoped to the activity, but setupData still reruns on every call and
        // replaces its query results.
        viewModel = ViewModelProviders.of(activity).get(CalendarTrashViewModel::class.java)
        // The view model must hold the results before setupView reads them, so this order is
        // required.
        viewModel.setupData(realm,checkedTrashedAppointmentListener)
        setupData()
        setupView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? CalendarTrashActivity)?.supportActionBar?.title =
            getString(R.string.trash)
        (activity as? CalendarTrashActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? CalendarTrashActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
    }


    /** Puts back the listener onStop removes, so the list follows changes again once shown. */
    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) {
            viewModel.deletedAppointment?.addChangeListener(checkedTrashedAppointmentListener)
        }
    }

    override fun onStop() {
        super.onStop()
        // This removes every listener on these results, not only this fragment's.
        viewModel.deletedAppointment?.removeAllChangeListeners()
    }

    private fun setupData() {
        // The progress bar stays visible until either callback branch hides it.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // OkHttp delivers callbacks off the main thread, and the view may already be gone,
                // hence view?.
                activity?.runOnUiThread {
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
            }
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
            }
        }
        // Neither branch reads the response, and the list is redrawn only by the Realm listener.
        viewModel.requestData(callback)
    }

    private fun setupView() {
        // Each call builds a fresh layout manager and adapter, and the adapter gets a toList
        // snapshot, so it shows later changes only when this method runs again.
        requireView().findViewById<RecyclerView>(R.id.trash_appointments_recyclerview).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.trash_appointments_recyclerview).adapter =
            CalendarAppointmentAdapter(
                requireContext(),
                viewModel.deletedAppointment?.toList() ?: listOf(),
                null,
                realm, { appointment ->
                    sharedViewModel.setAppointment(appointment)
                    val directions = CalendarTrashFragmentDirections.actionCalendarTrashFragmentToAppointmentNavigation()
                    findNavController().navigate(directions)
                },
                   { appointment ->
                    val copyApp = realm.copyFromRealm(appointment)
                    Utils.openItemActionBottomSheet(this, copyApp)
                }
            )
        // The placeholder shows only when the results exist and are empty; null results hide it.
        requireView().findViewById<LinearLayout>(R.id.trash_appointments_placeholder).visibility =
            if (viewModel.deletedAppointment?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): CalendarTrashFragment {
            return CalendarTrashFragment()
        }
    }
}
