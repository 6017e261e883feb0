/*
 * Drives the search screen, where the user enters query chips, picks a result type with chips and
 * may add advanced filters. The fragment then asks the activity-scoped SearchViewModel to run a
 * server search, debounced by 500 ms. Results arrive through the on...Received callbacks. Each
 * accepts a response only when its caller UUID and query match the view model's current ones,
 * appends the IDs, reloads the rows from Realm or CalendarManager and swaps in a new adapter. One
 * SelectionTracker is reattached to every new adapter to drive a contextual action mode. A scroll
 * listener requests the next page at the list's end.
 */
package com.jalretia.iris.fragments.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.AdvancedSearchBottomSheetFragment
import com.jalretia.iris.components.ChipsTextView
import com.jalretia.iris.extensions.navigateDetail
import com.jalretia.iris.extensions.safeNavigate
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.calendar.CalendarAppointmentAdapter
import com.jalretia.iris.fragments.calendar.ShareCalendarInfo
import com.jalretia.iris.fragments.contactlist.ContactListAdapter
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.fragments.maillist.MailListAdapters.ConversationsListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListAdapter
import com.jalretia.iris.fragments.search.SelectionTrackerTools.SearchDetailsLookup
import com.jalretia.iris.fragments.search.SelectionTrackerTools.SearchKeyProvider
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AdvancedSearchData
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList

/**
 * SearchFragment
 * The current page is the search tab. It contains the entire search logic.
 */

class SearchFragment : IrisBaseFragment(),
    RecyclerViewInterface {


    /**
     * Scoped to the activity, so the query, filters, fetched IDs and lists outlive this fragment's
     * view and are reused when it is recreated.
     */
    internal val viewModel: SearchViewModel by activityViewModels()
    private val mailViewModel: MailViewModel by activityViewModels()
    /**
     * Receives the tapped appointment before navigating, so the appointment screen can read it
     * from the same activity-scoped model.
     */
    private val sharedViewModel: ShareCalendarInfo by activityViewModels()
    /**
     * Holds at most one pending debounced search, because performSearch removes every queued
     * callback before posting a new one.
     */
    private val requestHandler = Handler()
    /**
     * Guards paging. It is set from the view model's performSearch result and cleared when a
     * matching result or a failure arrives, so scrolling does not start a second page request
     * meanwhile.
     */
    var isSearching: Boolean = false
    /**
     * Built once and kept across adapter swaps, so a selection survives when the list is rebuilt
     * with a new adapter.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * Non-null only while the contextual bar is shown. setupToolbar uses it to decide whether to
     * start the mode or just retitle it.
     */
    var actionMode : ActionMode? = null

    companion object {

        fun newInstance() = SearchFragment()

    }

    /**
     * onCreateView
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout must provide every id looked up below, such as search_recyclerView,
        // search_input_chip and the placeholder views.
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * onViewCreated
     * Setting up the UI, observers and listeners
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            // Inside MainActivity the shared app toolbar is hidden, because this screen has its
            // own search_toolbar. The action mode shows the shared toolbar again while items are
            // selected.
            activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        }
        // Observers are registered first, then views are wired, and only then is the first search
        // run. By that point performSearch can rely on the recycler view and its adapter existing.
        setupObserver()
        setupView()
        performSearch()
    }

    /**
     * setupObserver
     * Observes the current mailbox in viewModel
     */
    private fun setupObserver() {
        // A mailbox change makes earlier results and query chips meaningless. The chips are
        // cleared and the list is rebuilt from the view model's current lists.
        viewModel.currentMailboxChangeEvent.observe(viewLifecycleOwner) {
            setupFilterIcon()
            requireView().findViewById<ChipsTextView>(R.id.search_input_chip).removeAllChips()
            setupRecyclerView()
        }
    }

    /**
     * setupView
     * Setups up general view
     */
    private fun setupView() {
        // The order matters: setupRecyclerView must run after the view model's type is known, and
        // it builds the tracker, which needs an adapter already set.
        setupSearchView()
        setupSearchType()
        setupRecyclerView()
    }

    /**
     * Builds the tracker only on the first call. Every call, though, hands the tracker to whatever
     * adapter is currently set, because setupRecyclerView and swapRecyclerViewAdapter create new
     * adapter instances.
     */
    private fun initSelectionTracker(){
        if (tracker == null) {
            // Keys are item UUID strings, stored with string storage under the id "search". Any
            // item may be selected.
            tracker = SelectionTracker.Builder(
                "search",
                requireView().findViewById<RecyclerView>(R.id.search_recyclerView),
                SearchKeyProvider(viewModel),
                SearchDetailsLookup(requireView().findViewById<RecyclerView>(R.id.search_recyclerView)),
                StorageStrategy.createStringStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()
            tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // Every change in the selection size goes to setupToolbar. A size of 0 ends
                    // the action mode.
                    setupToolbar(tracker?.selection?.size() ?: 0)
                }

                // Redraws only the toggled row. Its position is found by matching the key against
                // the UUIDs of the list the current adapter shows.
                override fun onItemStateChanged(key: String, selected: Boolean) {
                    super.onItemStateChanged(key, selected)
                    val adapter = requireView().findViewById<RecyclerView>(R.id.search_recyclerView).adapter
                    when (adapter) {
                        is MailListAdapter -> {
                            viewModel.mailList?.indexOfFirst {
                                it.uuid == key
                            }?.let { adapter.notifyItemChanged(it) }
                        }
                        is ConversationsListAdapter -> {
                            viewModel.conversationList?.indexOfFirst {
                                it.uuid == key
                            }?.let { adapter.notifyItemChanged(it) }
                        }
                        is ContactListAdapter -> {
                            viewModel.contactList?.indexOfFirst {
                                it.uuid == key
                            }?.let { adapter.notifyItemChanged(it) }
                        }
                    }
                }
            })
        }
        // The appointment adapter is not matched here, so appointment rows never get a tracker.
        when(val adapter = requireView().findViewById<RecyclerView>(R.id.search_recyclerView).adapter) {
            is MailListAdapter -> {
                adapter.tracker = tracker
            }
            is ConversationsListAdapter -> {
                adapter.tracker = tracker
            }
            is ContactListAdapter -> {
                adapter.tracker = tracker
            }
        }
    }

    fun setupToolbar(selectedItemsCount: Int) {
        val drawerLayout =
            (activity as? MainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)

        // The first selected item starts the action mode and locks the drawer closed. Later
        // changes only update the title with the count; for example, 3 selected items fill the
        // x_selected_items format with 3.
        if (selectedItemsCount > 0) {
            if (actionMode == null) {
                actionMode = activity?.startActionMode(actionModeCallback)
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                actionMode?.title = String.format(
                    requireContext().getString(R.string.x_selected_items),
                    selectedItemsCount
                )
            }
        } else {
            // When the selection empties, finishing the mode runs onDestroyActionMode. The drawer
            // is unlocked here because the mode no longer blocks it.
            if (actionMode != null) {
                actionMode?.finish()
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /**
     * Swaps the search chrome for the shared toolbar while a selection is active and restores it
     * when the mode ends. It also runs the selection's menu actions.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            // The menu follows the current search type. Appointments get no menu, so their mode
            // shows only the bar.
            when (viewModel.currentType){
                AdvancedSearchData.Type.CONTACT -> inflater.inflate(R.menu.menu_contacts, menu)
                AdvancedSearchData.Type.EMAIL -> inflater.inflate(R.menu.menu_mail_toolbar, menu)
                AdvancedSearchData.Type.APPOINTMENT -> {}
            }
            if (activity is MainActivity) {
                activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.search_toolbar).visibility = View.GONE
                (activity as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Tints the status bar to match the app bar while the mode is open. Returning false
            // tells the framework the menu was not changed.
            activity?.window?.statusBarColor = ContextCompat.getColor(context ?: return false, R.color.appBarColor)
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clears the tracker before restoring the views, so no row stays highlighted once the
            // bar is gone. This method is also called directly after a bottom-sheet action
            // completes.
            tracker?.clearSelection()
            actionMode = null
            if (activity is MainActivity){
                activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.search_toolbar).visibility = View.VISIBLE
                (activity as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
            }
            // The transparent status bar returns after 500 ms. The lambda exits without action if
            // the fragment has lost its context by then.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.window?.statusBarColor = ContextCompat.getColor(context ?: return@postDelayed, android.R.color.transparent)
            }, 500)

        }

        // Mail and conversation lists handle only action_options. Contact lists handle only
        // contact_action_show_bottom_sheet. Any other item returns false.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val adapter = requireView().findViewById<RecyclerView>(R.id.search_recyclerView).adapter
            val isConversation = adapter is ConversationsListAdapter
            return when {
                (isConversation || adapter is MailListAdapter) -> {
                    when (item.itemId) {
                        R.id.action_options -> {
                            val selection = if (isConversation) {
                                (adapter as ConversationsListAdapter).tracker?.selection
                            } else {
                                (adapter as MailListAdapter).tracker?.selection
                            }
                            if (selection != null) {
                                // Selected UUIDs are sorted before being passed, together with a
                                // flag telling the sheet whether they are conversations.
                                val action = SearchFragmentDirections.actionNavSearchToMailActionsBottomSheetFragment(selection.sorted().toTypedArray(), isConversation, null)
                                findNavController().safeNavigate(action)
                                // The sheet reports through the fragment-result key
                                // "MailActionsBottomSheetFragment_ACTION". Only a non-empty result
                                // bundle ends the action mode.
                                setFragmentResultListener("MailActionsBottomSheetFragment_ACTION") { _, bundle ->
                                    if (!bundle.isEmpty) {
                                        IrisApplication.currentActivity?.runOnUiThread {
                                            onDestroyActionMode(mode)
                                        }
                                    }
                                }
                                true
                            } else {
                                false
                            }
                        }
                        else -> false
                    }
                }
                (adapter is ContactListAdapter) && item.itemId == R.id.contact_action_show_bottom_sheet -> {
                    // Picks the loaded contacts whose UUID is selected. If the tracker has no
                    // selection, the return inside the lambda leaves onActionItemClicked with
                    // false.
                    val selectedContacts = viewModel.contactList?.filter { contact ->
                        (adapter.tracker?.selection ?: return false).contains(contact.uuid)
                    }
                    // The menu item's view serves as the anchor for the contact options. Without
                    // that view, the click is not handled.
                    val menuItem = activity?.findViewById<View>(R.id.contact_action_show_bottom_sheet) ?: return false
                    Utils.manageContactOptions(selectedContacts, null, null, "", menuItem, context, this@SearchFragment) {
                        IrisApplication.currentActivity?.runOnUiThread {
                            onDestroyActionMode(mode)
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * setupSearchView.
     * Setup the searchView text
     */
    private fun setupSearchView() {
        // The callback receives the full chip list after each edit. It always resets the view
        // model and hides the progress bars, then starts from fresh results.
        requireView().findViewById<ChipsTextView>(R.id.search_input_chip).setup(viewModel.query){
            viewModel.resetValues(false)
            manageProgressBar(false)
            if (it.isNotEmpty()){
                viewModel.run {
                    query.clear()
                    query.addAll(it)
                    // Marks the current type as fetched for this query, so switching back to it
                    // later does not search again.
                    objRetrieved.add(currentType)
                }
                performSearch()
            } else{
                // With no chips left, any queued debounced search is dropped. Filters alone still
                // justify a search. With neither, the empty placeholder is shown.
                requestHandler.removeCallbacksAndMessages(null)
                viewModel.query.clear()
                if (viewModel.getCurrentFilters().zimbraQueryList.isNotEmpty()){
                    performSearch()
                } else{
                    placeholderSetter(true)
                }
            }
            // Runs in both branches, so the list shows the reset view-model state right away,
            // before new results arrive.
            swapRecyclerViewAdapter()
        }
        setupFilterIcon()

        requireView().findViewById<ImageView>(R.id.search_filters_button).setOnClickListener {
            // The sheet starts from the current filters and type. Its callback stores the new
            // filters, then searches when either filters or query chips remain.
            val advancedSearchBottomSheetFragment =
                AdvancedSearchBottomSheetFragment.newInstance(viewModel.getCurrentFilters(), viewModel.currentType){
                    viewModel.setupFilter(it)
                    setupFilterIcon()
                    if (it.zimbraQueryList.isNotEmpty() || viewModel.query.isNotEmpty()){
                        performSearch()
                    } else if (viewModel.query.isEmpty()) placeholderSetter(true)
                    swapRecyclerViewAdapter()
                }
            // Not cancelable, so the sheet closes only through its own controls.
            advancedSearchBottomSheetFragment.isCancelable = false
            activity?.supportFragmentManager?.let { advancedSearchBottomSheetFragment.show(it, advancedSearchBottomSheetFragment.tag)  }
        }

        // When returning with cached results for the current type, the placeholder stays hidden.
        placeholderSetter(viewModel.isResultsEmpty(viewModel.currentType))
    }

    /**
     * setupFilterIcon
     * Based on the current filter value (in viewModel), sets the filllness
     */
    internal fun setupFilterIcon(){
        // Returns early when the fragment is detached, because the drawable cannot be resolved
        // without a context.
        val context = this.context ?: return
        // A filled funnel marks applied filters, and the outline marks none.
        val newDrawable = ContextCompat.getDrawable(context, if (viewModel.userHasAppliedFilters()) R.drawable.ic_funnel else R.drawable.ic_funnel_outline)
        requireView().findViewById<ImageView>(R.id.search_filters_button).setImageDrawable(newDrawable)
    }

    /**
     * setupSearchType
     * Setups the appearance of the search type chips
     */
    private fun setupSearchType() {
        // With one search type or fewer, the chip row is hidden and the container gets bottom
        // padding instead.
        if (AdvancedSearchData.Type.searchTypes.size <= 1 ) {
            requireView().findViewById<ChipGroup>(R.id.search_type_chips_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.search_container)
                .updatePadding(bottom = resources.getDimensionPixelOffset(R.dimen.padding_half))
        } else {
            requireView().findViewById<ChipGroup>(R.id.search_type_chips_container).visibility = View.VISIBLE
            when(viewModel.currentType) {
                AdvancedSearchData.Type.EMAIL -> requireView().findViewById<Chip>(R.id.email_search_type).isChecked = true
                AdvancedSearchData.Type.CONTACT -> requireView().findViewById<Chip>(R.id.contact_search_type).isChecked = true
                AdvancedSearchData.Type.APPOINTMENT -> requireView().findViewById<Chip>(R.id.appointment_search_type).isChecked = true
            }
            // The contact and appointment chips also depend on feature flags. Only email is shown
            // unconditionally in this branch.
            requireView().findViewById<Chip>(R.id.contact_search_type).visibility =
                if (PreferencesManager.contactFeatureEnabled) View.VISIBLE else View.GONE

            requireView().findViewById<Chip>(R.id.appointment_search_type).visibility =
                if (PreferencesManager.calendarFeatureEnabled) View.VISIBLE else View.GONE

            // Each chip switches the view model's type first. handleSearchTypeSelection then reads
            // viewModel.currentType.
            requireView().findViewById<Chip>(R.id.email_search_type).setOnClickListener {
                viewModel.setupVM(AdvancedSearchData.Type.EMAIL)
                handleSearchTypeSelection()
            }
            requireView().findViewById<Chip>(R.id.contact_search_type).setOnClickListener {
                viewModel.setupVM(AdvancedSearchData.Type.CONTACT)
                handleSearchTypeSelection()
            }
            requireView().findViewById<Chip>(R.id.appointment_search_type).setOnClickListener {
                viewModel.setupVM(AdvancedSearchData.Type.APPOINTMENT)
                handleSearchTypeSelection()
            }
        }
    }

    /**
     * handleSearchTypeSelection
     * Based on the currentType attribute is viewModel, activate the proper display mode.
     */
    private fun handleSearchTypeSelection() {
        setupFilterIcon()
        setupRecyclerView()
        // objRetrieved records the types already fetched for the current query. A type seen before
        // reuses its cached list, and a new type is marked and searched once.
        if (viewModel.objRetrieved.contains(viewModel.currentType)) {
            if (viewModel.isResultsEmpty(viewModel.currentType)) placeholderSetter(true)
        } else {
            viewModel.objRetrieved.add(viewModel.currentType)
            performSearch()
        }
    }

    /**
     * Builds a fresh adapter around the view model's current list for the selected type. Email
     * shows conversations or single mails, depending on Utils.haveToShowConversation.
     */
    private fun getAdapter() = when (viewModel.currentType){
        AdvancedSearchData.Type.EMAIL -> {
            if (Utils.haveToShowConversation()){
                ConversationsListAdapter(
                    requireContext(),
                    viewModel.conversationList,
                    null,
                    mailViewModel,
                    this,
                    realm
                )
            } else {
                MailListAdapter(
                    requireContext(),
                    viewModel.mailList,
                    null,
                    mailViewModel,
                    this,
                    realm
                )
            }
        }
        AdvancedSearchData.Type.CONTACT -> {
            ContactListAdapter(
                requireContext(),
                viewModel.contactList,
                realm,
                false,
                {
                    Utils.openContact(this, it.uuid)
                }
            )
        }
        AdvancedSearchData.Type.APPOINTMENT -> {
            CalendarAppointmentAdapter(
                requireContext(),
                viewModel.appointmentList ?: emptyList(),
                null,
                realm,
                {
                    sharedViewModel.setAppointment(it)
                    val action = SearchFragmentDirections.actionNavSearchToNavAppointment()
                    // Tablets in master-detail layout open the appointment in the detail pane with
                    // the same arguments. Other devices navigate normally.
                    if (IrisApplication.context.resources.getBoolean(R.bool.isTablet) && IrisApplication.context.resources.getBoolean(R.bool.isMasterDetail)) {
                        navigateDetail(R.id.appointment_navigation, action.arguments)
                    } else {
                        findNavController().navigate(action)
                    }
                },
                {item ->
                    Utils.openItemActionBottomSheet(this, item)
                }
            )
        }
    }

    /**
     * setupRecyclerView
     * Instantiate the adapter (with the proper content) and the Manager for RecyclerView.
     */
    private fun setupRecyclerView() {
        // A new adapter and layout manager are created on each call, then the tracker is rebound
        // to that adapter.
        requireView().findViewById<RecyclerView>(R.id.search_recyclerView).adapter = getAdapter()
        requireView().findViewById<RecyclerView>(R.id.search_recyclerView).layoutManager = LinearLayoutManager(activity?.baseContext)
        initSelectionTracker()
        // Setup Scroll Listener
        requireView().findViewById<RecyclerView>(R.id.search_recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Paging trigger: with 20 rows, seeing row 19 fully satisfies 19 >= 19 and requests
            // offset 20. With no rows, NO_POSITION (-1) >= -1 also holds, so an offset-0 search is
            // attempted.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val totalItemCount = recyclerView.adapter?.itemCount ?: 0
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                if (visibleItemCount >= totalItemCount -1 ){ // -1 bc the size starts from 1
                    if (!isSearching) performSearch(totalItemCount)}
            }

        })
    }

    /**
     * swapRecyclerViewAdapter
     * Swap the current adapter with a new one (ensuring proper updates of the dataSet)
     */
    internal fun swapRecyclerViewAdapter() {
        // swapAdapter with false drops the old view holders, so rows are rebuilt from the new
        // list, not recycled. Results that arrive after the view is gone stay in the view model.
        if (view == null) return
        // The new adapter needs the tracker again, because initSelectionTracker attaches it per
        // adapter instance.
        requireView().findViewById<RecyclerView>(R.id.search_recyclerView).swapAdapter(getAdapter(),false)
        initSelectionTracker()
    }

    /**
     * performSearch
     * This method interacts with the server to retrieve the requested dataset
     * @param offset This variable is used to load additional information when the user scroll through the RecyclerView
     */
    private fun performSearch(offset: Int = 0) {
        // Nothing is sent when the view model reports no searchable input, or when the server has
        // said the current type has no more pages.
        if (!viewModel.canPerformSearch()) return
        if (viewModel.stopEndlessScrollList.contains(viewModel.currentType)) return
        // Debounces input: a call at 0 ms and another at 300 ms leave only the second, which runs
        // at 800 ms. The offset is the number of rows already loaded, 0 for a fresh search.
        requestHandler.removeCallbacksAndMessages(null)
        requestHandler.postDelayed({
            // The delayed block may run after the view was destroyed, so it does nothing then.
            if (view == null) return@postDelayed
            manageProgressBar(true)
            // The view model's return value marks whether a request was actually started. The
            // Callback only updates progress and placeholder; the rows come later through the
            // on...Received methods.
            isSearching = viewModel.performSearch(viewModel.currentType, offset, object: Callback{
                override fun onResponse(call: Call, response: Response) {
                    activity?.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        manageProgressBar(false)
                        placeholderSetter(viewModel.isResultsEmpty(viewModel.currentType))
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    activity?.runOnUiThread {
                        // A failure clears the paging guard before the view check, so a later
                        // scroll can retry even if this view is gone.
                        isSearching = false
                        if (view == null) return@runOnUiThread
                        manageProgressBar(false)
                        placeholderSetter(viewModel.isResultsEmpty(viewModel.currentType))
                        Toast.makeText(context, R.string.error_performing_search, Toast.LENGTH_LONG).show()
                    }
                }
            })

            // If no request was started, the progress bar shown just above is hidden again.
            if (!isSearching) manageProgressBar(false)
        }, 500L)

    }

    /**
     * manageProgressBar
     * Show or hide the progressBar at the end of the RecyclerView
     * @param isVisible true for show progressBar, false for dismiss it
     */
    internal fun manageProgressBar(isVisible: Boolean){
        if (isVisible) {
            // A fresh search with nothing shown uses the linear bar. Loading a further page under
            // existing rows uses the circular bar.
            if (viewModel.isResultsEmpty(viewModel.currentType)) requireView().findViewById<ProgressBar>(R.id.linearProgressBar)?.visibility = View.VISIBLE
            else requireView().findViewById<ProgressBar>(R.id.circularProgressBar)?.visibility = View.VISIBLE
        } else {
            // Hiding clears both bars, whichever one was shown.
            requireView().findViewById<ProgressBar>(R.id.linearProgressBar)?.visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.circularProgressBar)?.visibility = View.GONE
        }
    }

    /**
     * placeholderSetter
     * Handles the placeholder of the search screen.
     */
    override fun placeholderSetter(isVisible : Boolean) {
        super.placeholderSetter(isVisible)
        requireView().findViewById<LinearLayout>(R.id.search_placeholder).apply {
            visibility = if(isVisible) View.VISIBLE else View.GONE
        }
        // Without a searchable query, the placeholder is a plain search icon with no text.
        // Otherwise it shows the type-specific "nothing found" text and icon.
        if (!viewModel.canPerformSearch()) {
            requireView().findViewById<TextView>(R.id.search_text_placeholder).apply {
                visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.search_image_placeholder).apply {
                setImageResource(R.drawable.ic_search_mod_outline)
            }
        } else {
            requireView().findViewById<TextView>(R.id.search_text_placeholder).apply {
                visibility = View.VISIBLE
            }
            when (viewModel.currentType) {
                AdvancedSearchData.Type.EMAIL -> {
                    requireView().findViewById<TextView>(R.id.search_text_placeholder).apply {
                        text = this@SearchFragment.context?.getString(R.string.no_mail_found)
                    }
                    requireView().findViewById<ImageView>(R.id.search_image_placeholder).apply {
                        setImageResource(R.drawable.ic_mail_mod_outline)
                    }
                }
                AdvancedSearchData.Type.CONTACT -> {
                    requireView().findViewById<TextView>(R.id.search_text_placeholder).apply {
                        text = this@SearchFragment.context?.getString(R.string.no_contact_found)
                    }
                    requireView().findViewById<ImageView>(R.id.search_image_placeholder).apply {
                        setImageResource(R.drawable.ic_contacts_mod_outline)
                    }
                }
                AdvancedSearchData.Type.APPOINTMENT -> {
                    requireView().findViewById<TextView>(R.id.search_text_placeholder).apply {
                        text = this@SearchFragment.context?.getString(R.string.no_appointment_found)
                    }
                    requireView().findViewById<ImageView>(R.id.search_image_placeholder).apply {
                        setImageResource(R.drawable.ic_calendar_mod_outline)
                    }
                }
            }
        }
    }

    /**
     * itemClicked
     * Handle the callback for a clicked item
     * @param uuid It is the identifier of the clicked item (could be either mail/conversation uuid)
     * @param type It is the type of clicked item (could be either mail/conversation)
     */
    override fun itemClicked(uuid: String, type: Enums.ItemType) {
        // Messages open by mail UUID. Conversations open by conversation UUID plus the folder of
        // their first loaded mail, which is null if the conversation or its mails are not in the
        // list.
        super.itemClicked(uuid, type)
        when (type){
            Enums.ItemType.MESSAGE -> Utils.openMailOrConversation(
                uuid,
                null,
                null,
                realm,
                this
            )
            Enums.ItemType.CONVERSATION -> {
                Utils.openMailOrConversation(
                    null,
                    uuid,
                    viewModel.conversationList?.firstOrNull { it.uuid == uuid }?.mails?.firstOrNull()?.folderID,
                    realm,
                    this
                )
            }
            else -> {}
        }
    }

    /**
     * Called when a mail search answers. Work moves to the UI thread because it touches Realm and
     * views.
     */
    override fun onMailsReceived(
        mailsIDs: List<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?
    ) {
        super.onMailsReceived(mailsIDs, moreAvailable, searchedQuery, callerUUID)
        activity?.runOnUiThread {
            // The server echoes the query with an "is:anywhere " prefix. Stripping it lets the
            // query be compared with viewModel.getSearchQuery(), so answers to older queries or
            // other callers are ignored.
            val localQuery = searchedQuery.replace("is:anywhere ", "")
            if (callerUUID == viewModel.callerUUID && localQuery == viewModel.getSearchQuery()){
                isSearching = false
                // IDs are appended rather than replaced, so each page extends the list. The rows
                // are then reread from Realm for the whole ID set.
                viewModel.mailsIDs.addAll(mailsIDs)
                viewModel.mailList = RealmManager.getMails(viewModel.mailsIDs.toTypedArray(), realm)
                // The last page stops further paging for this type until the view model's state is
                // reset.
                if (!moreAvailable) viewModel.stopEndlessScrollList.add(viewModel.currentType)
                swapRecyclerViewAdapter()
            }
        }
    }

    override fun onConversationsReceived(
        conversationsIDs: List<String>,
        moreAvailable: Boolean?,
        searchedQuery: String?,
        callerUUID: String?
    ) {
        super.onConversationsReceived(
            conversationsIDs,
            moreAvailable,
            searchedQuery,
            callerUUID
        )

        activity?.runOnUiThread {
            // The same caller and query check as for mails. Here moreAvailable is nullable, and
            // only an explicit false stops paging.
            if (callerUUID == viewModel.callerUUID && searchedQuery?.replace(
                    "is:anywhere ",
                    ""
                ) == viewModel.getSearchQuery()
            ) {
                isSearching = false
                viewModel.conversationsIDs.addAll(conversationsIDs)
                viewModel.conversationList =
                    RealmManager.getConversations(viewModel.conversationsIDs.toTypedArray(), realm)
                if (moreAvailable == false) viewModel.stopEndlessScrollList.add(viewModel.currentType)
                swapRecyclerViewAdapter()
            }
        }
    }

    override fun onContactsReceived(
        contactsIDs: List<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?
    ) {
        super.onContactsReceived(contactsIDs, moreAvailable, searchedQuery, callerUUID)
        activity?.runOnUiThread {
            val localQuery = searchedQuery.replace("is:anywhere ", "")
            // Contacts follow the same accept, append, reload and swap sequence as mails.
            if (callerUUID == viewModel.callerUUID && localQuery == viewModel.getSearchQuery()) {
                isSearching = false
                viewModel.contactsIDs.addAll(contactsIDs)
                viewModel.contactList = RealmManager.getContacts(viewModel.contactsIDs.toTypedArray(), realm)
                if (!moreAvailable) viewModel.stopEndlessScrollList.add(viewModel.currentType)
                swapRecyclerViewAdapter()
            }
        }
    }

    override fun onAppointmentsIDsReceived(
        appointmentsIDs: ArrayList<String>,
        moreAvailable: Boolean,
        searchedQuery: String,
        callerUUID: String?
    ) {
        super.onAppointmentsIDsReceived(appointmentsIDs, moreAvailable, searchedQuery, callerUUID)
        activity?.runOnUiThread {
            val localQuery = searchedQuery.replace("is:anywhere ", "")
            if (callerUUID == viewModel.callerUUID && localQuery == viewModel.getSearchQuery()) {
                isSearching = false
                viewModel.appointmentIDs.addAll(appointmentsIDs)
                // Appointments are read from CalendarManager, limited to the filter's start and
                // end timestamps and to the accumulated IDs.
                viewModel.appointmentList = CalendarManager.getSearchedAppointments(viewModel.appointmentFilters.appStartTS, viewModel.appointmentFilters.appEndTS, viewModel.appointmentIDs.toTypedArray())
                if (!moreAvailable) viewModel.stopEndlessScrollList.add(viewModel.currentType)
                swapRecyclerViewAdapter()
            }
        }
    }

    /**
     * Appointment details can arrive after their IDs. Realm is refreshed so the new data is
     * visible, and the list is rebuilt only if one of the arrivals belongs to the current results.
     */
    override fun onAppointmentsReceived(appointments: ArrayList<Appointment>) {
        super.onAppointmentsReceived(appointments)
        activity?.runOnUiThread {
            realm.refresh()
            if (appointments.any { viewModel.appointmentIDs.contains(it.zimbraID) }){
                viewModel.appointmentList = CalendarManager.getSearchedAppointments(viewModel.appointmentFilters.appStartTS, viewModel.appointmentFilters.appEndTS, viewModel.appointmentIDs.toTypedArray())
                swapRecyclerViewAdapter()
            }
        }
    }
}
