/*
 * Lets the user pick people, meeting rooms or equipment as chips in a search input, with a list of
 * suggested calendar resources. onViewCreated fetches a view model scoped to the host activity,
 * then setupData starts a loading shimmer and a resource search for room and equipment lists, and
 * setupView configures the containers, the title and the chip input from the view model's
 * listType. Resources arriving through onCalendarResourcesReceived are stored in the view model
 * and then shown as tappable suggestions. When the view is torn down, the typed text and the
 * selected chips are handed back through viewModel.onCompletion.
 */
package com.jalretia.iris.fragments.general

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentEditActivity
import com.jalretia.iris.activities.contact.ContactEditActivity
import com.jalretia.iris.components.AutoCompleteInputChips
import com.jalretia.iris.components.LineSeparator
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentSuggestedResourcesAdapter
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.AttendeesInfoManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@AndroidEntryPoint
class UsersEquipmentsEditFragment : Hilt_UsersEquipmentsEditFragment() {

	@Inject
	lateinit var attendeesInfoManager: AttendeesInfoManager

	/**
	 * Stays null until onCalendarResourcesReceived builds it from the received resources.
	 */
	private var suggestedResourcesAdapter: AppointmentSuggestedResourcesAdapter? = null

	/**
	 * Comes from the activity scope, so any other caller that fetches it from the same activity
	 * gets this instance and its listType, appointment and items.
	 */
	lateinit var viewModel: UsersEquipmentsEditViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_users_equipments_edit, container, false)

	/**
	 * Reads the chip input before the view goes away, so the selection and search text outlive
	 * this fragment's view.
	 */
	override fun onDestroyView() {
		super.onDestroyView()

		val searchText =
			requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips).getText()
		val selectedItems =
			requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips).getSelectedItems()
		viewModel.onCompletion(selectedItems, searchText)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// When the fragment has no activity, nothing is set up and viewModel stays unassigned.
		val activity = activity ?: return

		// Must be assigned before setupData and setupView, because both read viewModel.listType.
		viewModel = ViewModelProviders.of(activity).get(UsersEquipmentsEditViewModel::class.java)

		setupData()
		setupView()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		setHasOptionsMenu(true)
	}

	private fun setupData() {
		// Only the two resource list types load anything here. For them, a null resourceType
		// returns from setupData after the shimmer has already started.
		when (viewModel.listType) {
			UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS,
			UsersEquipmentsEditViewModel.ListType.EQUIPMENT -> {
				requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
					.startShimmer()

				NetworkManager.searchCalendarResourcesRequest(
					viewModel.listType.resourceType ?: return,
					object : Callback {

						// The response body is not read here. Success and failure both just end
						// the loading shimmer, on the UI thread because OkHttp calls back on a
						// background thread.
						override fun onResponse(call: Call, response: Response) {
							activity?.runOnUiThread {
								stopShimmerAnimation()
							}
						}

						override fun onFailure(call: Call, e: IOException) {
							activity?.runOnUiThread {
								stopShimmerAnimation()
							}
						}
					})
			}
			else -> {
			}
		}
	}

	private fun setupView() {
		setupVisibilities()
		setupChips()
		setupSuggestedTitle()
	}

	/**
	 * Setup the visibility of the attendees availability component.
	 */
	internal fun setupAttendeesAvailability() {
		val searchAttendeesChips: List<AutoCompleteItem> =
			requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
				.getSelectedItems()

		// Shows the note when at least one selected chip has isAvailable false. With two chips and
		// one unavailable it becomes VISIBLE, and with no chips any() is false, so it is GONE.
		requireView().findViewById<LineSeparator>(R.id.info_attendees_availability).visibility =
			View.VISIBLE.takeIf { searchAttendeesChips.any { !it.isAvailable } } ?: View.GONE
	}

	private fun setupVisibilities() {
		val resourcesTypes = arrayListOf(
			UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS,
			UsersEquipmentsEditViewModel.ListType.EQUIPMENT
		)

		// The suggested-resources area is shown only for MEETING_ROOMS or EQUIPMENT and is hidden
		// for every other list type.
		requireView().findViewById<LinearLayout>(R.id.resources_container).visibility =
			View.VISIBLE.takeIf { resourcesTypes.contains(viewModel.listType) } ?: View.GONE
	}

	/**
	 * The title is set on whichever of the two known host activities is present. Results start
	 * hidden and are shown only through onResultsChanged.
	 */
	private fun setupChips() {
		(activity as? AppointmentEditActivity)?.supportActionBar?.title =
			viewModel.listType.fragmentTitle

		(activity as? ContactEditActivity)?.supportActionBar?.title =
			viewModel.listType.fragmentTitle

		requireView().findViewById<LinearLayout>(R.id.results_container).visibility =
			View.GONE

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.setup(
				requireView().findViewById<RecyclerView>(R.id.results_recyclerView),
				onResultsChanged = { _, isVisible ->
					requireView().findViewById<LinearLayout>(R.id.results_container).visibility =
						View.VISIBLE.takeIf { isVisible } ?: View.GONE

					setupAttendeesAvailability()
				}, onChipAdded = {
					if (viewModel.listType.canCheckAvailability &&
						viewModel.appointment != null
					) {
						// Searches a single email against the invite's start timestamp and the
						// appointment's iCalID.
						attendeesInfoManager.search(
							arrayListOf(it.email),
							viewModel.appointment!!.getInvite().startTS,
							viewModel.appointment!!.iCalID,
						) {
							// Runs on the UI thread because the availability search completes
							// asynchronously; the appointment is read again here, after the
							// search, while the screen's view is still there.
							activity?.runOnUiThread {
								view ?: return@runOnUiThread
								// Removing the chip by email and inserting it again shows it with
								// the isAvailable value set in between.
								requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
									.removeChip(it.email)
								it.isAvailable = attendeesInfoManager.isAvailable(
									it.email,
									viewModel.appointment!!.getInvite()
								)
								requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
									.insertChip(it)
								setupAttendeesAvailability()
							}
						}
					}
				}
			)

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.setItemType(viewModel.listType.autoCompleteType)

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.setOnlyGalResults(viewModel.listType.onlyGalResults)

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.setResourceType(viewModel.listType.resourceType)

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.setEditTextHint(viewModel.listType.editTextHint)

		// Restores the chips kept in viewModel.autoCompleteItems into the input that was just
		// configured above.
		setChips()

		requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
			.requestFocus()

		// Sets the availability note from the restored chips, before any result or chip event has
		// fired.
		setupAttendeesAvailability()
	}

	private fun setChips() {
		viewModel.autoCompleteItems.forEach {
			requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
				.insertChip(
					it
				)
		}
	}

	private fun setupSuggestedTitle() {
		requireView().findViewById<TextView>(R.id.suggested_resources_list_title_textView).text =
			when (viewModel.listType) {
				// Any type other than MEETING_ROOMS gets the equipment title. For non-resource
				// types the container holding it is hidden by setupVisibilities.
				UsersEquipmentsEditViewModel.ListType.MEETING_ROOMS -> getString(R.string.appointment_suggested_meeting_rooms)
				else -> getString(R.string.appointment_suggested_equipments)
			}
	}

	private fun setupSuggestedResources() {
		val context = context ?: return

		suggestedResourcesAdapter = AppointmentSuggestedResourcesAdapter(
			context,
			viewModel.suggestedResources
		) {
			// Tapping a suggestion adds it only when no selected chip has the same email, so
			// tapping an already chosen room does nothing.
			if (requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips).getSelectedItems()
					.none { item ->
						item.email == it.email
					}
			) {
				requireView().findViewById<AutoCompleteInputChips>(R.id.search_autoCompleteInputChips)
					.insertChip(
						AutoCompleteItem(
							it.id,
							it.email,
							it.fullName,
							isAvailable = false
						)
					)
			}
		}

		requireView().findViewById<RecyclerView>(R.id.suggested_resources_recyclerView)
			.layoutManager =
			LinearLayoutManager(context)

		requireView().findViewById<RecyclerView>(R.id.suggested_resources_recyclerView).adapter =
			suggestedResourcesAdapter
	}

	private fun stopShimmerAnimation() {
		// A network callback can arrive after the view is destroyed, and this guard keeps
		// requireView from throwing then.
		view ?: return
		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
			.stopShimmer()

		requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
			View.GONE
	}

	override fun onCalendarResourcesReceived(resources: ArrayList<CalendarResource>) {
		super.onCalendarResourcesReceived(resources)

		// Stored first, because setupSuggestedResources builds its adapter from
		// viewModel.suggestedResources. Building it happens on the UI thread since it touches
		// views.
		viewModel.suggestedResources = resources

		activity?.runOnUiThread {
			setupSuggestedResources()
		}
	}
}
