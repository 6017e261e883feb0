/*
 * Shows a full-height bottom sheet that lists folders of one kind (messages, contacts or
 * appointments) with a search box, and reports the folder the user picks. Callers build it through
 * newInstance, which writes the mode, item IDs, callbacks and optional second action straight into
 * fields; setupView then reads those fields to configure the adapter, title and buttons. In MOVE
 * mode a tap sends a move request through NetworkManager, forwards its result to the caller's
 * networkCallback, then calls onFolderSelected and dismisses. Other modes only report the folder.
 * One Realm, opened in onViewCreated and closed in onDestroy, serves the adapter and every lookup.
 */
package com.jalretia.iris.bottomsheet.folder

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.FolderViewTypes
import com.jalretia.iris.utils.MaterialDialogUtils
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class FolderSelectionBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Opened in onViewCreated and closed in onDestroy; the adapter, the folder lookup in
     * onActivityResult and the appointment lookup in selectedAction all use this same instance.
     */
    private lateinit var realm: Realm
    private lateinit var selectionType: SelectionType
    private lateinit var folderViewType: FolderViewTypes
    /**
     * IDs of the items to move, read only in MOVE mode; when null or empty, a folder tap in that
     * mode neither sends a request nor dismisses the sheet.
     */
    private var itemToMove: ArrayList<String>? = null
    private var currentSelectedFolderID: String? = null
    /**
     * An empty title is one of the conditions that keeps the second action button hidden.
     */
    private var secondActionTitle = ""
    /**
     * Receives the forwarded response or failure of the move request; null means nothing outside
     * this fragment is told.
     */
    private var networkCallback: Callback? = null
    /**
     * When null, the second action button falls back to createNewFolder.
     */
    private var secondAction: (() -> Unit)? = null
    private var onFolderSelected: (Folder) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_folder_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        realm = RealmManager.getRealmInstance()


        setupView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            // Matching the parent height and using the full screen height as the peek height makes
            // the sheet open fully expanded instead of at a partial peek.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = resources.displayMetrics.heightPixels
            view?.requestLayout()
        }
    }

    private fun setupView() {
        val context = context ?: return
        // The trailing lambda gets a flag from the adapter: true shows the placeholder text, false
        // hides it.
        val adapter = SelectedFoldersAdapter(
            context,
            folderViewType,
            false,
            showRootFolder = selectionType == SelectionType.CREATE_EDIT,
            currentFolderId = currentSelectedFolderID,
            realm = realm,
            onFolderClicked = { folder ->
                selectedAction(folder, context)
            }
        ) {
            val placeholderRemoteView: TextView = requireView().findViewById(R.id.placeholder_textView)
            placeholderRemoteView.visibility = if (it) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.title).text = context.getString(
            if (selectionType == SelectionType.MOVE) R.string.move_to else R.string.folders
        )
        requireView().findViewById<ImageView>(R.id.close_imageView).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<SearchView>(R.id.folder_search_view).apply {
            maxWidth = Int.MAX_VALUE
            // Expanding keeps the search field open without an icon tap, and clearFocus drops the
            // focus this gives it, so the field is not focused on open.
            onActionViewExpanded()
            clearFocus()

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Trimming means text padded with spaces, for example " inbox ", filters the
                    // same as "inbox".
                    adapter.filter.filter(newText.trim())
                    return false
                }

                override fun onQueryTextSubmit(newText: String): Boolean {
                    return false
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.folder_recyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        // All four must hold: for example, a title and action given for FolderViewTypes.MESSAGE
        // still hide the button.
        val showSecondActionButton =
            secondActionTitle.isNotEmpty() && secondAction != null && folderViewType == FolderViewTypes.CONTACT && PreferencesManager.newAddressBookFeatureEnabled

        requireView().findViewById<FlexboxLayout>(R.id.actions_container).visibility =
            if (showSecondActionButton) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.second_action_btn).apply {
            text = secondActionTitle
            setOnClickListener {
                // Without a custom second action, the button creates a new folder
                secondAction?.invoke() ?: run {
                    createNewFolder()
                }
                // The sheet closes after either branch, even before the new-folder sheet finishes.
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RealmManager.closeRealmInstance(realm)
    }

    private fun createNewFolder() {
        // Falls back to the application's current activity when this fragment is detached, and
        // silently does nothing if neither is available.
        val fragmentActivity = activity ?: IrisApplication.currentActivity as? IrisBaseActivity ?: return
        val createFolderBottomSheet = CreateEditFolderBottomSheetFragment()
        val bundle = Bundle()
        bundle.putSerializable("folderViewType", folderViewType)
        // The new-folder sheet is told to create and then move, for the same folder view type as
        // this list.
        bundle.putSerializable("createEditActionType", CreateEditFolderViewModel.CreateEditFolderActions.CREATE_AND_MOVE)
        createFolderBottomSheet.arguments = bundle
        createFolderBottomSheet.show(
            fragmentActivity.supportFragmentManager, createFolderBottomSheet.tag
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A returned NEW_FOLDER_ID is handled as if that folder had been tapped; an ID that Realm
        // cannot find is ignored.
        data?.getStringExtra("NEW_FOLDER_ID")?.let {
            val folder = RealmManager.getFolder(it, realm) ?: return
            val context = requireContext()
            selectedAction(folder, context)
        }
    }

    private fun selectedAction(folder: Folder, context: Context) {
        // The request targets the ID that getOwnerFolderID returns, not a field read directly
        // here.
        val destinationFolderID = folder.getOwnerFolderID()
        // Wraps the caller's callback so that a failure is also shown in a generic error dialog
        // built with the captured context.
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                networkCallback?.onResponse(call, response)
            }

            override fun onFailure(call: Call, e: IOException) {
                networkCallback?.onFailure(call, e)
                MaterialDialogUtils.genericErrorDialog(context, e.localizedMessage, null)
            }
        }

        if (selectionType == SelectionType.MOVE) {
            // Only reached in MOVE mode; with no items the method returns without reporting or
            // dismissing.
            if (!itemToMove.isNullOrEmpty()) {
                when (folderViewType) {
                    FolderViewTypes.MESSAGE -> {
                        NetworkManager.mailsAction(
                            itemToMove!!, Enums.ItemActions.MOVE, destinationFolderID, callback
                        )
                    }

                    FolderViewTypes.CONTACT -> {
                        NetworkManager.contactsAction(
                            itemToMove!!, Enums.ItemActions.MOVE, destinationFolderID, null,
                            null, callback
                        )
                    }

                    FolderViewTypes.APPOINTMENT -> {
                        // Appointment moves need the Realm objects, so the IDs are resolved first.
                        // If none resolve, no request is sent, but the folder is still reported
                        // and the sheet dismissed.
                        val appointmentsToMove = RealmManager.getAppointments(
                            itemToMove!!.toTypedArray(), realm
                        )
                        if (appointmentsToMove.isNotEmpty()) {
                            NetworkManager.appointmentAction(
                                appointmentsToMove, Enums.ItemActions.MOVE, destinationFolderID,
                                null, null, false, callback
                            )
                        } else Timber.e("appointmentsToMove is null")
                    }

                    else -> {
                        // Other view types only log, yet still fall through to report the folder
                        // and dismiss.
                        Timber.e("Invalid folder view type")
                    }
                }
                // Runs as soon as the request is started, before any response arrives.
                onFolderSelected(folder)
                dismiss()
            }
        } else {
            // CREATE_EDIT and SEARCH modes report the choice directly with no network call.
            onFolderSelected(folder)
            dismiss()
        }
    }

    enum class SelectionType { MOVE, CREATE_EDIT, SEARCH }

    companion object {
        /**
         * Fields are assigned directly rather than through arguments. A null secondActionTitle
         * becomes an empty string, which hides the second button.
         */
        fun newInstance(
            selectionType: SelectionType,
            currentSelectedFolderID: String? = null,
            itemToMove: ArrayList<String>? = null,
            folderViewType: FolderViewTypes,
            secondActionTitle: String? = null,
            secondAction: (() -> Unit)? = null,
            networkCallback: Callback? = null,
            onFolderSelected: (Folder) -> Unit = {}
        ): FolderSelectionBottomSheetFragment {
            val fragment = FolderSelectionBottomSheetFragment()
            fragment.selectionType = selectionType
            fragment.currentSelectedFolderID = currentSelectedFolderID
            fragment.itemToMove = itemToMove
            fragment.folderViewType = folderViewType
            fragment.secondActionTitle = secondActionTitle ?: ""
            fragment.secondAction = secondAction
            fragment.networkCallback = networkCallback
            fragment.onFolderSelected = onFolderSelected
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the theme from getTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
