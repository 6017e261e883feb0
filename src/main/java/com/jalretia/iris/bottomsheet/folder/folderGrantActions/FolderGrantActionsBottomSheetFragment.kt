/*
 * Bottom sheet offering actions on one folder grant, opened through newInstance with a folder id
 * and a grant id that it passes to FolderGrantActionsViewModel. The layout is bound to that view
 * model, and the fragment reacts to its events. Depending on the event, it closes the sheet, shows
 * an error toast, opens ShareFolderActivity to edit the share, opens ShareAcceptanceActivity to
 * revoke it, or asks for confirmation before sending a revoke request through NetworkManager.
 * Every handler except the confirmation alert ends by dismissing the sheet.
 */
package com.jalretia.iris.bottomsheet.folder.folderGrantActions

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.activities.shares.ShareAcceptanceActivity
import com.jalretia.iris.activities.shares.ShareFolderActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.databinding.BottomSheetEditFolderGrantBinding
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.EventObserver

class FolderGrantActionsBottomSheetFragment : BaseBottomSheetFragment() {
    private lateinit var binding: BottomSheetEditFolderGrantBinding
    /**
     * Set only from the fragment arguments in onCreateView, so reading it throws if the fragment
     * was built without newInstance.
     */
    private lateinit var folderId: String
    private lateinit var folderGrantId: String
    private val viewModel: FolderGrantActionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetEditFolderGrantBinding.inflate(inflater, container, false)
        // Binding the view model lets the layout's items trigger view model actions directly, with
        // no click listeners in this class.
        binding.setViewmodel(viewModel)
        arguments?.getString(EXTRA_FOLDER_ID)?.let {
            folderId = it
        }
        arguments?.getString(EXTRA_FOLDER_GRANT_ID)?.let {
            folderGrantId = it
        }
        // The view model receives both ids before the view is returned, so the layout and the
        // observers can rely on its folder and grant.
        viewModel.setViewModel(folderId, folderGrantId)

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the sheet's view
        // is destroyed.
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                dismiss()
            }
        )

        viewModel.showError.observe(
            viewLifecycleOwner,
            EventObserver {
                // The view model supplies the toast text, and the sheet closes after showing it.
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                dismiss()
            }
        )

        viewModel.editShareAction.observe(
            viewLifecycleOwner,
            EventObserver {
                // The folder and grant come from the view model, not from the fragment's own ids,
                // so they must already be loaded there when this event fires.
                val intent = Intent(context, ShareFolderActivity::class.java).apply {
                    putExtra("extra_folder_id", viewModel.folder.id)
                    putExtra("extra_folder_grant_id", viewModel.folderGrant.zimbraId)
                    putExtra("extra_action_type", Enums.ShareAction.EDIT)
                }
                startActivity(intent)
                dismiss()
            }
        )

        viewModel.openShareAcceptanceActivity.observe(
            viewLifecycleOwner,
            EventObserver {
                val intent = Intent(context, ShareAcceptanceActivity::class.java).apply {
                    putExtra("extra_action_type", ShareAcceptanceActivity.Action.REVOKE)
                    putExtra("extra_folder_id", viewModel.folder.id)
                    putExtra("extra_folder_grant_id", viewModel.folderGrant.zimbraId)
                }
                startActivity(intent)
                dismiss()
            }
        )

        viewModel.showRevokeShareAlert.observe(
            viewLifecycleOwner,
            EventObserver {
                // Context is null once the fragment is detached, so the application context is
                // used as a fallback.
                MaterialDialog(context ?: IrisApplication.irisContext).show {
                    title(R.string.revoke_share)
                    message(R.string.revoke_public_share_msg)
                    positiveButton(R.string.yes) {
                        // The view model's callback receives the outcome of the revoke request.
                        NetworkManager.actionFolder(
                            Enums.FolderActions.REVOKE, viewModel.folder.id,
                            shareUserID = viewModel.folderGrant.zimbraId, callback = viewModel.callback
                        )
                        // This closes only the alert. The bottom sheet stays open until the view
                        // model sends one of its events.
                        this@show.dismiss()
                    }
                    negativeButton(R.string.no) {
                        this@show.dismiss()
                    }
                }
            }
        )
    }

    companion object {
        private const val EXTRA_FOLDER_ID = "EXTRA_FOLDER_ID"
        private const val EXTRA_FOLDER_GRANT_ID = "EXTRA_FOLDER_GRANT_ID"
        /**
         * Both ids are stored in the arguments so that onCreateView can read them, including after
         * the fragment is recreated.
         */
        fun newInstance(folderId: String, folderGrantId: String) =
            FolderGrantActionsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_FOLDER_ID, folderId)
                    putString(EXTRA_FOLDER_GRANT_ID, folderGrantId)
                }
            }
    }
}
