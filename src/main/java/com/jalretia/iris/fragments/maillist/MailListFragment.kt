/*
 * Shows the messages or conversations of one folder or tag in a RecyclerView, using view models
 * shared with the activity. onViewCreated registers a preference listener and calls setupView,
 * which fills the view model lists, sets the action bar title and builds the list: adapter, scroll
 * and refresh listeners, swipe handling and, last, the selection tracker, which needs the adapter
 * already in place. A folder or tag change, or a list-type preference change, navigates to this
 * same destination so the whole list is rebuilt. setupToolbar turns a selection count into an
 * action mode with the drawer locked, and network callbacks switch to the UI thread before
 * touching views.
 */
package com.jalretia.iris.fragments.maillist

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.fragments.maillist.MailListAdapters.ConversationsListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListViewHolder
import com.jalretia.iris.fragments.maillist.SelectionTrackerTools.ConversationKeyProvider
import com.jalretia.iris.fragments.maillist.SelectionTrackerTools.MailDetailsLookup
import com.jalretia.iris.fragments.maillist.SelectionTrackerTools.MailKeyProvider
import com.jalretia.iris.fragments.maillist.SelectionTrackerTools.MailSelectionPredicate
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.interfaces.SearchRecyclerInterface
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Const
import com.jalretia.iris.utils.Enums.ComposeEmailAction
import com.jalretia.iris.utils.Enums.FolderRole
import com.jalretia.iris.utils.Enums.FolderType
import com.jalretia.iris.utils.Enums.ItemType
import com.jalretia.iris.utils.Enums.ListType
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.Utils
import io.realm.RealmObject
import io.realm.RealmRecyclerViewAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Acts as its own swipe listener, item click and select target, and placeholder toggler for the
 * adapters and touch helper it builds.
 */
class MailListFragment : IrisBaseFragment(),
	RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, RecyclerViewInterface, SearchRecyclerInterface {
	/**
	 * Scoped to the activity, so the flags and lists survive the self-navigation that recreates
	 * this fragment.
	 */
	internal val mailListViewModel: MailListViewModel by activityViewModels()
	private val mailViewModel: MailViewModel by activityViewModels()
	/**
	 * Holds either a ConversationsListAdapter or a MailListAdapter, so callers cast; assigned in
	 * setupAdapter, and reloadData checks isInitialized because setupView may return before
	 * building it.
	 */
	lateinit var adapter: RealmRecyclerViewAdapter<out RealmObject, MailListViewHolder>
	/**
	 * Starts at a constant and is replaced after the first layout by the last visible position, so
	 * the go-to-top button appears only once the user scrolls past the first screen.
	 */
	private var goToTopThreshold: Int = Const.MIN_VAL_SHOW_SCROLL

	/**
	 * OkHttp runs these callbacks off the main thread, so both outcomes hop to the UI thread to
	 * stop the refresh spinner; a detached fragment has no activity or view and nothing happens.
	 */
	private val swipeToRefreshCallback: Callback = object : Callback {
		override fun onResponse(call: Call, response: Response) {
			this@MailListFragment.activity?.runOnUiThread {
				this@MailListFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_mail_list)
					?.isRefreshing = false
			}
		}

		override fun onFailure(call: Call, e: IOException) {
			this@MailListFragment.activity?.runOnUiThread {
				this@MailListFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_mail_list)
					?.isRefreshing = false
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_mail_list, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Paired with the unregister in onDestroyView; the listener is kept in a field because
		// SharedPreferences holds listeners only weakly.
		PreferencesManager.sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesListener)

		setupView()

		// LiveData replays the current value on observe, so navigation happens only when
		// listenFolderChange was set, and the flag is cleared first so the rebuilt fragment does
		// not navigate again.
		mailListViewModel.folderID.observe(viewLifecycleOwner, {
			if (mailListViewModel.listenFolderChange) {
				mailListViewModel.listenFolderChange = false
				findNavController().navigate(R.id.action_nav_mail_list_self)
			}
		})

		mailListViewModel.tagName.observe(viewLifecycleOwner, {
			if (mailListViewModel.listenTagChange) {
				mailListViewModel.listenTagChange = false
				findNavController().navigate(R.id.action_nav_mail_list_self)
			}
		})

		// Read once and removed from the arguments right after, so recreating the view does not
		// reopen the same item.
		val primaryIDToOpen: String? = arguments?.getString(EXTRA_FOLDER_ID)
		val secondaryIDToOpen: String? = arguments?.getString(EXTRA_MAIL_ID)
		val tertiaryIDToOpen: String? = arguments?.getString(EXTRA_CONVERSATION_ID)
		val shouldOpenComposer: Boolean = arguments?.getBoolean(EXTRA_SHOW_COMPOSER) ?: false

		arguments?.remove(EXTRA_FOLDER_ID)
		arguments?.remove(EXTRA_MAIL_ID)
		arguments?.remove(EXTRA_CONVERSATION_ID)
		arguments?.remove(EXTRA_SHOW_COMPOSER)

		// Needs a folder plus a mail or conversation ID; items in the drafts folder are never
		// opened from arguments.
		if (primaryIDToOpen != null && (secondaryIDToOpen != null || tertiaryIDToOpen != null)) {
			if (primaryIDToOpen != FolderType.DRAFTS.folderId) openItem(
				primaryIDToOpen,
				tertiaryIDToOpen,
				secondaryIDToOpen,
				showComposer = shouldOpenComposer
			)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		PreferencesManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesListener)
	}

	private fun initSelectionTracker() {
		// Used as the tracker's selection ID, taken from the folder ID or tag name; a missing tag
		// gives an empty string.
		val idList = when (mailListViewModel.listType) {
			ListType.FOLDER -> mailListViewModel.folderID.value ?: FolderType.INBOX.folderId.toString()

			ListType.TAG -> mailListViewModel.tagName.value ?: ""
		}
		// The key provider must match the adapter type, since itemSelectClicked selects by
		// conversation or mail uuid.
		val mailKeyProvider: ItemKeyProvider<String> =
			if (adapter is ConversationsListAdapter) ConversationKeyProvider(mailListViewModel) else MailKeyProvider(mailListViewModel)
		val mailDetailsLookup =
			MailDetailsLookup(requireView().findViewById(R.id.mail_list_recycler))

		val tracker: SelectionTracker<String> =
			SelectionTracker.Builder<String>(
				idList,
				requireView().findViewById(R.id.mail_list_recycler),
				mailKeyProvider,
				mailDetailsLookup,
				StorageStrategy.createStringStorage()
			).withSelectionPredicate(MailSelectionPredicate(mailListViewModel)).build()

		// The tracker is handed to whichever adapter is in use, and itemSelectClicked reads it
		// back from there.
		if (adapter is ConversationsListAdapter)
			(adapter as ConversationsListAdapter).tracker = tracker
		else
			(adapter as MailListAdapter).tracker = tracker

		// The observer gets this fragment so selection changes can reach fragment methods such as
		// setupToolbar.
		tracker.addObserver(SelectionTrackerObserver(tracker, this))
	}


	private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
			SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
				if (key == "list_type_pref") {
					/* PREF_LIST_TYPE changed: the list is rebuilt as on a folder change, so the new
					 * adapter gets its data observer and the only selection tracker of the view */
					mailListViewModel.listenFolderChange = true
					// Reassigning the same value makes LiveData notify again, and with the flag
					// set the observer above renavigates.
					mailListViewModel.folderID.value = mailListViewModel.folderID.value
				} else if (key == "oldest_folder_update_${mailListViewModel.folderID.value}") {
					/* PREF_OLDEST_VALUE changed for current Folder */
					if (PreferencesManager.getFolderOldestUpdateDate(
								mailListViewModel.folderID.value ?: ""
						) != Long.MAX_VALUE
					) {
						// Reloads only when the stored oldest-update date for the current folder
						// is not Long.MAX_VALUE.
						reloadData()
					}
				} else if (key == "oldest_folder_update_${mailListViewModel.tagName.value}") {
					/* PREF_OLDEST_VALUE changed for current Tag */
					if (PreferencesManager.getTagOldestUpdateDate(
								mailListViewModel.tagName.value ?: ""
						) != Long.MAX_VALUE
					) {
						// Same check as above, for the current tag.
						reloadData()
					}
				}
			}

	private fun setupView() {
		// Must run before anything reads conversationList or mailList, which setupRecyclerView and
		// the adapters do.
		mailListViewModel.initializeLists(realm, swipeToRefreshCallback)
		requireView().findViewById<FloatingActionButton>(R.id.fab_compose_email).setOnClickListener {
			Utils.showMailComposerActivity(requireActivity(), ComposeEmailAction.COMPOSE)
		}

		val folderID: String = mailListViewModel.folderID.value ?: FolderType.INBOX.folderId.toString()
		// An unknown folder ends setup here with no adapter; onFirstSyncDone calls setupView again
		// later. In tag mode the title still needs this folder lookup to succeed.
		val currentFolder = RealmManager.getFolder(folderID, realm) ?: return
		(activity as IrisBaseActivity).supportActionBar?.title = when (mailListViewModel.listType) {
			ListType.FOLDER -> currentFolder.getDisplayName()
			ListType.TAG -> mailListViewModel.tagName.value
		}
		requireView().findViewById<FloatingActionButton>(R.id.fab_go_on_top).setOnClickListener {
			scrollTop(requireView().findViewById<RecyclerView>(R.id.mail_list_recycler))
		}
		setupRecyclerView()
	}

	/**
	 * Re-queries the lists and hands the new results to the existing adapter; with no adapter yet,
	 * only the query runs.
	 */
	private fun reloadData() {
		mailListViewModel.initializeLists(realm, swipeToRefreshCallback)

		if (!::adapter.isInitialized)
			return

		if (adapter is ConversationsListAdapter) {
			(adapter as ConversationsListAdapter).updateData(mailListViewModel.conversationList)
		} else if (adapter is MailListAdapter) {
			(adapter as MailListAdapter).updateData(mailListViewModel.mailList)
		}
	}

	private fun setupAdapter() {
		// The same haveToShowConversation check is used when scrolling and swiping, so positions
		// index into the list the adapter shows.
		val conversationsWereSelected = Utils.haveToShowConversation(mailListViewModel.folderID.value)

		// Throws if the fragment has no activity.
		val context = activity?.baseContext!!
		adapter = if (conversationsWereSelected)
			ConversationsListAdapter(
				context, mailListViewModel.conversationList, mailListViewModel, mailViewModel, this, realm
			)
		else
			MailListAdapter(
				context, mailListViewModel.mailList, mailListViewModel, mailViewModel, this, realm
			)
	}

	private fun setupRecyclerView() {
		val layoutManager: LinearLayoutManager = LinearLayoutManager(activity?.baseContext)

		setupAdapter()
		// The data observer gets the same layout manager that the RecyclerView uses.
		adapter.registerAdapterDataObserver(MailListAdapterDataObserver(layoutManager))

		requireView().findViewById<RecyclerView>(R.id.mail_list_recycler).layoutManager = layoutManager
		requireView().findViewById<RecyclerView>(R.id.mail_list_recycler).adapter = adapter

		(requireView().findViewById(R.id.mail_list_recycler) as? RecyclerView)
			?.runWhenReady { goToTopThreshold = layoutManager.findLastVisibleItemPosition() }

		requireView().findViewById<RecyclerView>(R.id.mail_list_recycler).addOnScrollListener(object :
			RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)

				// Picks the list size matching the adapter type; a null list counts as size 0.
				val currentDataSetSize: Int? = if (Utils.haveToShowConversation(mailListViewModel.folderID.value)) {
					mailListViewModel.conversationList?.size
				} else {
					mailListViewModel.mailList?.size
				}

				// Fires when the last fully visible row is the final item, e.g. position 49 of 50.
				// With an empty list both sides are -1, so it fires as well.
				if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() >= (currentDataSetSize
						?: 0) - 1
				) {
					requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
					mailListViewModel.getOlderMailsOrConversations(OlderMailsCallback(this@MailListFragment))
				}

				// E.g. with a threshold of 7 the button shows once row 8 is visible, and stays
				// hidden while an action mode is open.
				if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > goToTopThreshold && mailListViewModel.actionMode == null) {
					requireView().findViewById<FloatingActionButton>(R.id.fab_go_on_top).show()
				} else {
					requireView().findViewById<FloatingActionButton>(R.id.fab_go_on_top).hide()
				}
			}
		})

		requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_mail_list)
			.setOnRefreshListener {
				// Shared folders are not synced: their local content is deleted and the lists are
				// re-initialized with the same spinner callback.
				if (mailListViewModel.folder?.isSharedWithMe == true) {
					val folderId = mailListViewModel.folderID.value ?: return@setOnRefreshListener
					RealmManager.deleteFolderContent(folderId, realm)
					mailListViewModel.initializeLists(realm, swipeToRefreshCallback)
				} else {
					NetworkManager.syncRequest(swipeToRefreshCallback)
				}
			}

		// Swipe actions are skipped only for the viewer role; a null folder compares unequal, so
		// swiping is attached.
		if (mailListViewModel.folder?.getUserShareRole() != FolderRole.VIEWER)
			ItemTouchHelper(RecyclerItemTouchHelper(requireContext(), mailListViewModel, this)).attachToRecyclerView(
				requireView().findViewById<RecyclerView>(
					R.id.mail_list_recycler
				)
			)

		// Runs last, since the tracker needs the adapter already attached to the RecyclerView.
		initSelectionTracker()
	}

	/**
	 * One-shot: the listener removes itself after its first global layout, so action runs once.
	 */
	private fun RecyclerView.runWhenReady(action: () -> Unit) {
		val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				action()
				viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		}
		viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
	}

	/**
	 * The first positive count starts the action mode, disables pull-to-refresh and locks the
	 * drawer closed; later counts only update the title. A count of zero finishes an open mode and
	 * undoes both.
	 */
	fun setupToolbar(selectedItemsCount: Int) {
		val drawerLocker = (activity as? MainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
		if (selectedItemsCount > 0) {
			if (mailListViewModel.actionMode == null) {
				requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_mail_list).isEnabled = false
				mailListViewModel.actionMode = activity?.startActionMode(actionModeCallback)
				drawerLocker?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
			} else {
				mailListViewModel.actionMode?.title = String.format(
					requireContext().getString(R.string.x_selected_items), selectedItemsCount
				)
			}
		} else if (mailListViewModel.actionMode != null) {
			requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_mail_list)?.isEnabled = true
			mailListViewModel.actionMode?.finish()
			drawerLocker?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
		}
	}

	/**
	 * Clears the selection only when something is selected.
	 */
	fun deselectItems() {
		if (adapter is ConversationsListAdapter) {
			val selectedItems = (adapter as ConversationsListAdapter).tracker?.selection?.size() ?: 0
			if (selectedItems > 0)
				(adapter as ConversationsListAdapter).tracker?.clearSelection()
		} else {
			val selectedItems = (adapter as MailListAdapter).tracker?.selection?.size() ?: 0
			if (selectedItems > 0)
				(adapter as MailListAdapter).tracker?.clearSelection()
		}
	}

	private val actionModeCallback: ActionMode.Callback = MailListActionModeCallback(this)

	/**
	 * In drafts, unless forceViewer is set, the mail opens in the composer and an empty mail ID
	 * does nothing. Elsewhere only the ID matching the folder's display mode is passed and the
	 * other is null.
	 */
	private fun openItem(
		folderID: String?, conversationID: String?, mailID: String?, forceViewer: Boolean = false, showComposer: Boolean = false
	) {
		if (!forceViewer && (folderID == FolderType.DRAFTS.folderId)) {
			if (mailID.isNullOrEmpty()) {
				return
			}
			Utils.showMailComposerActivity(requireActivity(), ComposeEmailAction.COMPOSE, mailID)
		} else {
			if (Utils.haveToShowConversation(folderID)) {
				Utils.openMailOrConversation(
					mailID = null, conversationID = conversationID, folderID = folderID, realm = realm,
					fragment = this, showComposer = showComposer
				)
			} else {
				Utils.openMailOrConversation(
					mailID = mailID, conversationID = null, folderID = folderID, realm = realm,
					fragment = this, showComposer = showComposer
				)
			}
		}
	}

	/**
	 * isSwiping is reset on the main thread 500 ms after the swipe.
	 */
	override fun onSwiped(direction: Int, position: Int) {
		Handler(Looper.getMainLooper()).postDelayed(
			{ mailListViewModel.isSwiping = false },
			500
		)

		val conversationsWereSelected = Utils.haveToShowConversation(mailListViewModel.folderID.value)
		// A null list returns early, before any action runs.
		val currentItemUUID: String = if (conversationsWereSelected) {
			mailListViewModel.conversationList?.get(position)?.uuid ?: return
		} else {
			mailListViewModel.mailList?.get(position)?.uuid ?: return
		}

		MailConversationActionsUtils.SwipeAction.perform(
			fragment = this,
			direction = direction,
			mailConvID = currentItemUUID,
			conversationsWereSelected = conversationsWereSelected,
			folderID = mailListViewModel.folderID.value,
			onOperationFinished = { success: Boolean, message: String? ->
				activity?.runOnUiThread {
					// A failure shows the given message, or a generic error, in a short Snackbar.
					if (!success) view?.let {
						Snackbar.make(
							it.findViewById(R.id.mail_list_container),
							message ?: getString(R.string.error_generic),
							Snackbar.LENGTH_SHORT
						).show()
					}

					// Rebinds the swiped row only if that position still exists, since the action
					// may have shrunk the list.
					if (adapter.itemCount > position)
						adapter.notifyItemChanged(position)
				}
			}
		)

		ItemTouchHelper(RecyclerItemTouchHelper(requireContext(), mailListViewModel, this)).attachToRecyclerView(
			requireView().findViewById<RecyclerView>(
				R.id.mail_list_recycler
			)
		)
	}

	/**
	 * Conversations open directly. A message with a scheduled send time first shows a dialog, and
	 * its confirm action opens the mail in the viewer even in drafts.
	 */
	override fun itemClicked(uuid: String, type: ItemType) {
		super.itemClicked(uuid, type)

		val currentFolderID: String? = mailListViewModel.folderID.value
		
		when (type) {
			ItemType.CONVERSATION -> openItem(currentFolderID, uuid, null)
			ItemType.MESSAGE -> {
				// Only mailList is searched, so a uuid not in it opens normally.
				val message = mailListViewModel.mailList?.firstOrNull { it.uuid == uuid }
				if (message?.hasScheduledSendTime() == true) {
					// No activity means no dialog and nothing is opened.
					activity?.let { activity: FragmentActivity ->
						Utils.openScheduledMessageDialog(activity, message) {
							openItem(
								currentFolderID, null, uuid, forceViewer = true, showComposer = false
							)
						}
					} ?: return
				} else {
					openItem(currentFolderID, null, uuid)
				}
			}
			else -> {}
		}
	}

	override fun itemSelectClicked(position: Int, uuid: String, type: ItemType) {
		super.itemSelectClicked(position, uuid, type)

		// Picks the tracker by item type; if the type doesn't match the current adapter, the
		// result is null and the click is ignored.
		val tracker: SelectionTracker<String>? = if (type == ItemType.CONVERSATION) {
			(adapter as? ConversationsListAdapter)?.tracker
		} else {
			(adapter as? MailListAdapter)?.tracker
		}

		if (tracker == null) return

		// Toggles the uuid, then rebinds the row so it redraws its selected state.
		if (tracker.isSelected(uuid))
			tracker.deselect(uuid)
		else
			tracker.select(uuid)

		adapter.notifyItemChanged(position)
	}

	/**
	 * Shows or hides the empty-list placeholder; a missing view is ignored.
	 */
	override fun placeholderSetter(isVisible: Boolean) {
		super.placeholderSetter(isVisible)

		if (isVisible)
			view?.findViewById<LinearLayout>(R.id.mail_list_placeholder)?.setVisibility(View.VISIBLE)
		else
			view?.findViewById<LinearLayout>(R.id.mail_list_placeholder)?.setVisibility(View.GONE)
	}

	/**
	 * Uses the same placeholder view as placeholderSetter but calls requireView, which throws when
	 * no view exists.
	 */
	override fun searchPlaceholderSetter(isVisible: Boolean) {
		super.searchPlaceholderSetter(isVisible)

		if (isVisible)
			requireView().findViewById<LinearLayout>(R.id.mail_list_placeholder)?.setVisibility(View.VISIBLE)
		else
			requireView().findViewById<LinearLayout>(R.id.mail_list_placeholder)?.setVisibility(View.GONE)
	}


	/**
	 * With an empty list nothing scrolls.
	 */
	private fun scrollTop(recyclerView: RecyclerView) {
		if (adapter.itemCount > 0) {
			betterSmoothScrollToPosition(recyclerView, 0)
		}
	}

	// Jumps close to the target first so the smooth scroll covers at most a few items
	private fun betterSmoothScrollToPosition(mRecyclerView: RecyclerView, targetItem: Int) {
		val layoutManager = mRecyclerView.layoutManager ?: return
		val maxScroll = 10
		if (layoutManager is LinearLayoutManager) {
			val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
			val itemsBefore = firstVisibleItem - targetItem
			// E.g. first visible 120, target 0: itemsBefore is 120, so it jumps to row 10 and
			// smooth-scrolls the rest. Within 10 rows it stays put.
			val betterPositionForScroll: Int = if (itemsBefore > maxScroll)
				targetItem + maxScroll
			else if (itemsBefore < -maxScroll)
				targetItem - maxScroll
			else
				firstVisibleItem
			if (betterPositionForScroll != firstVisibleItem) {
				layoutManager.scrollToPosition(betterPositionForScroll)
			}
			// Posted so the smooth scroll starts after the jump has been laid out.
			mRecyclerView.post { mRecyclerView.smoothScrollToPosition(targetItem) }
		} else {
			// Other layout managers get a plain smooth scroll.
			mRecyclerView.smoothScrollToPosition(targetItem)
		}
	}

	/**
	 * Handles a folder that was not in Realm at setup time: once synced, the folder is attached,
	 * then data is reloaded or the view is built for the first time.
	 */
	override fun onFirstSyncDone() {
		super.onFirstSyncDone()
		activity?.runOnUiThread {
			if (mailListViewModel.folderID.value != null && mailListViewModel.folder == null) {
				mailListViewModel.setupWithFolder(mailListViewModel.folderID.value!!, realm)
				if (::adapter.isInitialized) reloadData() else if (view != null) setupView()
			}
		}
	}

	/**
	 * Argument keys read once in onViewCreated and then removed.
	 */
	companion object {
		const val EXTRA_FOLDER_ID = "folder_id"
		const val EXTRA_MAIL_ID = "mail_id"
		const val EXTRA_CONVERSATION_ID = "conversation_id"
		const val EXTRA_SHOW_COMPOSER = "show_composer"
	}
}
