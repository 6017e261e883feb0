/*
 * Shows the contacts of one folder or one tag, with state kept in an activity-scoped view model so
 * it survives this fragment navigating to itself. onViewCreated loads the list first, then sets up
 * the create button, the recycler with swipe refresh and a selection tracker, and, for shared
 * folders only, endless scrolling. Selection changes drive setupToolbar, which starts or ends an
 * action mode; the action mode callbacks hide and restore the bottom navigation, the button and
 * the drawer. Network callbacks arrive off the main thread and switch back with runOnUiThread
 * before touching views.
 */
package com.jalretia.iris.fragments.contactlist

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
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.contactlist.selectiontracker.ContactDetailsLookup
import com.jalretia.iris.fragments.contactlist.selectiontracker.ContactKeyProvider
import com.jalretia.iris.fragments.navigation.ModulePagerAdapter
import com.jalretia.iris.interfaces.SearchRecyclerInterface
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import timber.log.Timber

/**
 * Implements SearchRecyclerInterface so the fragment can take search callbacks: placeholder
 * visibility, mail and user clicks, and the end of pagination.
 */
class ContactListFragment : IrisBaseFragment(), SearchRecyclerInterface {

    /**
     * Scoped to the activity, so folderID, tagName, the listen flags, actionMode and the stop
     * dictionary persist when this destination is recreated by self-navigation.
     */
    private val viewModel: ContactListViewModel by activityViewModels()
    /**
     * Assigned only in setupRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ContactListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupRecyclerView, because the adapter is built from viewModel.contacts.
        viewModel.loadContactList(realm)
        setupView()
        setupFAB()
        setupRecyclerView()
        // LiveData delivers its current value as soon as the observer is registered, so the listen
        // flag keeps that first delivery from navigating. The flag is cleared before navigating,
        // so the new instance's observer does not navigate again.
        viewModel.folderID.observe(viewLifecycleOwner) {
            if (viewModel.listenFolderChange) {
                viewModel.listenFolderChange = false
                findNavController().navigate(R.id.action_nav_contact_list_self)
            }
        }

        viewModel.tagName.observe(viewLifecycleOwner) {
            if (viewModel.listenTagChange) {
                viewModel.listenTagChange = false
                findNavController().navigate(R.id.action_nav_contact_list_self)
            }
        }

        // open the contact passed in the arguments, if any
        val contactId = arguments?.getString("contact_id")
        // Removed after reading so that recreating the view, for example on returning from the
        // contact, does not open the same contact again.
        arguments?.remove("contact_id")
        contactId?.let { openItem(it) }
    }

    /**
     * Needs adapter to exist, because the tracker is stored on it. The tracker id is derived from
     * the current folder or tag, so each list keeps its own selection key.
     */
    private fun initSelectionTracker() {
        val listType = viewModel.listType
        val tracker_id = when (listType) {
            // A null or empty folder id falls back to the CONTACTS folder id as a string.
            Enums.ListType.FOLDER -> viewModel.folderID.value.let { if (it.isNullOrEmpty()) Enums.FolderType.CONTACTS.folderId.toString() else it }
            // A tag list with no tag name gets an empty id.
            Enums.ListType.TAG -> viewModel.tagName.value ?: ""
        }
        val tracker =
            SelectionTracker.Builder<String>(
                tracker_id,
                requireView().findViewById(R.id.contact_list_recycler),
                ContactKeyProvider(viewModel),
                ContactDetailsLookup(requireView().findViewById(R.id.contact_list_recycler)),
                StorageStrategy.createStringStorage(),
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()
        adapter.tracker = tracker
        tracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                // Reads the size from the adapter's tracker and treats a missing tracker as 0;
                // setupToolbar then opens, retitles or closes the action mode.
                val itemSize = adapter.tracker?.selection?.size() ?: 0
                setupToolbar(itemSize)
            }
        })
    }

    /**
     * set defaults values of view elements
     */
    private fun setupView() {
        // show FAB if not in Tag view and the folder is not read-only
        if (viewModel.listType != Enums.ListType.TAG) {
            // The role is null when there is no folder id or the folder is not in Realm; null
            // differs from VIEWER, so the button is shown in that case.
            val folderRole = viewModel.folderID.value?.let { RealmManager.getFolder(it, realm) }?.getUserShareRole()
            if (folderRole != Enums.FolderRole.VIEWER) {
                requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).show()
            } else {
                requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).hide()
            }
        } else {
            requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).hide()
        }

        // The title is only changed while the Contacts module is the current one in MainActivity.
        if ((requireActivity() as MainActivity).currentModuleType == ModulePagerAdapter.IrisModuleType.CONTACTS)
            (requireActivity() as IrisBaseActivity).supportActionBar?.title = when (viewModel.listType) {
                Enums.ListType.FOLDER ->
                    if (!viewModel.folderID.value.isNullOrEmpty()) {
                        // Uses the fixed text "CONTACTS" when the folder id is not found in Realm.
                        RealmManager.getFolder(viewModel.folderID.value!!, realm)?.getDisplayName() ?: "CONTACTS"
                    } else {
                        context?.getString(R.string.my_contacts)
                    }

                Enums.ListType.TAG -> viewModel.tagName.value
            }
    }

    /**
     * set up floating action button
     */
    private fun setupFAB() {
        // The colour below is resolved from the application context, not the fragment's.
        val context = IrisApplication.irisContext
        requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).addActionItem(
            SpeedDialActionItem.Builder(
                R.id.fab_create_contact_option,
                R.drawable.ic_eva_person_add_outline,
            )
                .setFabBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
                .setLabel(getString(R.string.contact))
                .create(),
        )

        requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_create_group_option, R.drawable.ic_eva_people_outline)
                .setFabBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
                .setLabel(getString(R.string.group))
                .create(),
        )

        requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).setOnActionSelectedListener { actionItem ->
            when (actionItem?.id) {
                // Both options pass the current folder id, which may be null, and differ only in
                // isGroup.
                R.id.fab_create_contact_option -> Utils.openEditContact(
                    true,
                    isGroup = false,
                    folderId = viewModel.folderID.value,
                    fragment = this,
                )

                R.id.fab_create_group_option -> Utils.openEditContact(
                    true,
                    isGroup = true,
                    folderId = viewModel.folderID.value,
                    fragment = this,
                )
            }
            false
        }
    }

    /**
     * set up recycler view
     */
    private fun setupRecyclerView() {
        // Configures layout, adapter, refresh, selection and optional paging, in that order, on a
        // freshly inflated recycler.
        requireView().findViewById<RecyclerView>(R.id.contact_list_recycler).layoutManager = LinearLayoutManager(activity?.baseContext)

        // OnRefreshListener
        val swipeToRefreshCallback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                activity?.runOnUiThread {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_contact_list)?.isRefreshing = false
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_contact_list)?.isRefreshing = false
                }
            }
        }

        // If neither the activity's base context nor the fragment context exists, the method
        // returns here and skips the refresh, selection and scroll setup below.
        adapter = ContactListAdapter(
            activity?.baseContext ?: context ?: return,
            viewModel.contacts,
            realm,
            onClicked = { openItem(it.uuid) },
            placeHolderSetter = { visible ->
                requireView().findViewById<LinearLayout>(R.id.contact_list_placeholder).visibility = if (visible) View.VISIBLE else View.GONE
            },
        )
        // Listeners are attached after the adapter, so the tracker built in initSelectionTracker
        // sees the adapter the recycler uses.
        requireView().findViewById<RecyclerView>(R.id.contact_list_recycler).adapter = adapter
        // Remove all scroll listeners
        requireView().findViewById<RecyclerView>(R.id.contact_list_recycler).clearOnScrollListeners()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_contact_list).setOnRefreshListener {
            // Shared folders are refetched directly rather than synced. The owner folder's local
            // content is deleted and the stop flags are cleared, so endless scrolling can page
            // from the start again.
            if (viewModel.isSharedFolder) {
                // shared folders: reload the list from scratch
                val folder = RealmManager.getFolder(viewModel.folderID.value ?: return@setOnRefreshListener, realm)
                    ?: return@setOnRefreshListener
                // first wipe the current folder content
                RealmManager.deleteFolderContent(folder.getOwnerFolderID(), realm)
                // then clear the dict so it re-load everything
                viewModel.stopEndlessScrollDict.clear()
                // Passing the refresh callback lets the spinner stop when this load answers.
                viewModel.loadContactList(realm, swipeToRefreshCallback)
            } else {
                // sync request for regular folders
                NetworkManager.syncRequest(swipeToRefreshCallback)
            }
        }

        // selection tracker to manage selected items
        initSelectionTracker()
        // endless scroll to shared folders
        if (viewModel.isSharedFolder) {
            // Only shared folders page on scroll. For other lists a refresh runs the sync instead.
            requireView().findViewById<RecyclerView>(R.id.contact_list_recycler).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // check if the current scroll equals the end of the list
                        val currentSize = viewModel.contacts?.size ?: 0
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // With 20 contacts this fires once position 19 is fully visible. With an
                        // empty list the threshold is -1, which equals the -1 returned when no
                        // item is fully visible, so an empty list also requests data.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() >= currentSize - 1) {
                            // reached the end of the list, try to load more items if it's still possible
                            if (viewModel.stopEndlessScrollDict[viewModel.folderID.value] != true) {
                                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                                // Uses the current size as the offset, so the next page starts
                                // after the loaded items. Both outcomes hide the progress bar
                                // again.
                                viewModel.requestData(
                                    currentSize,
                                    object : Callback {
                                        override fun onResponse(call: Call, response: Response) {
                                            activity?.runOnUiThread {
                                                view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                                            }
                                        }
                                        override fun onFailure(call: Call, e: IOException) {
                                            activity?.runOnUiThread {
                                                view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                                            }
                                        }
                                    },
                                )
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Held as a field so that setupToolbar passes the same callback every time it starts an action
     * mode.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(R.menu.menu_contacts, menu)

            // hide bottom navigation
            if (activity is MainActivity) (activity as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
            // hide floating action button
            requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).hide()
            // Returning true lets the action mode start.
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Recolours the status bar to the app bar colour whenever the mode is prepared, and
            // returns false if there is no context.
            activity?.window?.let { window -> window.statusBarColor = ContextCompat.getColor(context ?: return false, R.color.appBarColor) }
            // False reports that the menu itself was not changed.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // The selection is cleared while actionMode is still set, so the setupToolbar(0) call
            // it triggers takes its closing branch and re-enables swipe refresh and unlocks the
            // drawer. Nulling the mode first would skip that.
            deselectItems()
            viewModel.actionMode = null
            // show bottom navigation
            if (activity is MainActivity) (activity as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE

            // show floating action button
            requireView().findViewById<SpeedDialView>(R.id.fab_create_contact).show()
            // set the status bar transparent after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 500 ms later on the main looper and does nothing if the context is gone by
                // then.
                activity?.window?.let { window -> window.statusBarColor = ContextCompat.getColor(context ?: return@postDelayed, android.R.color.transparent) }
            }, 500L)
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.contact_action_show_bottom_sheet -> {
                    // Logs the selection at error level.
                    Timber.e("multiple selection, selected ${adapter.tracker?.selection ?: 0}")

                    // Keeps the contacts whose uuid is selected. If there is no tracker or
                    // selection, the inline filter returns false from onActionItemClicked itself.
                    val checkedItems = viewModel.contacts?.filter {
                        adapter.tracker?.selection?.contains(it.uuid) ?: return false
                    }
                    // With no folder id, the CONTACTS folder id is used as the current folder.
                    val folderId = viewModel.folderID.value ?: Enums.FolderType.CONTACTS.folderId.toString()
                    val view = activity?.findViewById<View>(R.id.contact_action_show_bottom_sheet) ?: return false
                    Utils.manageContactOptions(
                        checkedItems,
                        currentFolderID = folderId,
                        view = view,
                        contextCall = context,
                        fragmentCall = this@ContactListFragment,
                    ) {
                        // on item action we just close the actionMode
                        IrisApplication.currentActivity?.runOnUiThread {
                            // Calls this callback's own destroy handler on the UI thread, which
                            // clears the selection and restores the hidden views.
                            onDestroyActionMode(mode)
                        }
                    }
                    // True marks the click as handled.
                    true
                }

                else -> false
            }
        }
    }

    /**
     * With a positive count and no mode, disables swipe refresh, starts the action mode and locks
     * the drawer closed. With an existing mode, only the title is updated with the count. With a
     * count of 0 and an open mode, the three changes are undone.
     */
    fun setupToolbar(selectedItemsCount: Int) {
        val drawer = (activity as? MainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
        if (selectedItemsCount > 0) {
            if (viewModel.actionMode == null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_contact_list)?.isEnabled = false
                viewModel.actionMode = activity?.startActionMode(actionModeCallback)
                drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else {
                // The title is only set while a mode already exists, so it changes from the second
                // selection change on, for example when the count goes from 1 to 2.
                viewModel.actionMode?.title = String.format(requireContext().getString(R.string.x_selected_items), selectedItemsCount)
            }
        } else if (viewModel.actionMode != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_contact_list)?.isEnabled = true
            viewModel.actionMode?.finish()
            drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Clears only when something is selected. The clear notifies the selection observer, which
     * calls setupToolbar(0).
     */
    fun deselectItems() {
        val selectedItems = adapter.tracker?.selection?.size() ?: 0

        if (selectedItems > 0)
            adapter.tracker?.clearSelection()
    }

    /**
     *  navigate to the selected contact
     */
    private fun openItem(contactID: String) {
        // Also used for the contact id taken from the arguments and for adapter clicks.
        Utils.openContact(this, contactID)
    }

    /**
     * Runs the interface's default behaviour first, then shows or hides the list placeholder.
     */
    override fun searchPlaceholderSetter(isVisible: Boolean) {
        super<SearchRecyclerInterface>.searchPlaceholderSetter(isVisible)
        if (isVisible) {
            requireView().findViewById<LinearLayout>(R.id.contact_list_placeholder).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.contact_list_placeholder).visibility = View.GONE
        }
    }

    /**
     * This and userClicked only forward to the interface defaults.
     */
    override fun mailClicked(email: String) {
        super<SearchRecyclerInterface>.mailClicked(email)
    }

    override fun userClicked(uuid: String) {
        super<SearchRecyclerInterface>.userClicked(uuid)
    }

    /**
     * Records the end of paging only for the folder on screen, ignoring null ids; the flag stops
     * endless scrolling until a shared-folder refresh clears it.
     */
    override fun onNoMoreItems(folderID: String?) {
        super.onNoMoreItems(folderID)
        if (folderID == viewModel.folderID.value && folderID != null)
            viewModel.stopEndlessScrollDict[folderID] = true
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so no contact is opened on start.
         */
        fun newInstance() = ContactListFragment()
    }
}
