/*
 * Shows a bottom sheet of actions for one folder. Each row's title, icon and visibility come from
 * FolderActionViewModel properties, and each click calls a view-model method. The view model
 * answers through observed events. Some events only dismiss the sheet, while others dismiss it and
 * then open the create/edit folder sheet or a sharing activity with the folder id. The snackbar
 * and the two confirmation dialogs are wired up before the rows and observers, and confirming a
 * dialog calls the matching run method on the view model.
 */
package com.jalretia.iris.bottomsheet.folder.actionFolder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.shares.EditSharesActivity
import com.jalretia.iris.activities.shares.ShareFolderActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel
import com.jalretia.iris.databinding.BottomSheetFolderActionBinding
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.utils.EventObserver
import java.io.Serializable

class FolderActionsBottomSheetFragment : BaseBottomSheetFragment() {
    private lateinit var binding: BottomSheetFolderActionBinding
    /**
     * The viewModels() delegate scopes this view model to the fragment, so its state survives
     * configuration changes but not the fragment itself.
     */
    private val viewModel: FolderActionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container:ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself; onViewCreated relies on binding being assigned here.
        binding = BottomSheetFolderActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These helpers call view?.…, so they only take effect because they run after onCreateView
        // has produced the view.
        setupSnackbar()
        setupEmptyFolderDialog()
        setupDeleteFolderDialog()

        setupView()
        setupObservers()

    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        viewModel.showCreateEditMaterialDialog.observe(viewLifecycleOwner, EventObserver{ actions ->
            dismiss()
            // Fall back to the app's current activity when this fragment is detached
            val activity = activity ?: (IrisApplication.currentActivity as? IrisBaseActivity ?: return@EventObserver)
            val createEditDialog = CreateEditFolderBottomSheetFragment()
            val bundle = Bundle()
            bundle.putSerializable("folderViewType", viewModel.folderViewType)
            bundle.putSerializable("createEditActionType", actions)
            // For CREATE this folder's id goes under "parentId", so the new folder is made inside
            // it; for EDIT the same id goes under "folderId"; any other action passes neither key.
            when (actions){
                CreateEditFolderViewModel.CreateEditFolderActions.CREATE -> bundle.putSerializable("parentId", viewModel.folderId)
                CreateEditFolderViewModel.CreateEditFolderActions.EDIT -> bundle.putSerializable("folderId", viewModel.folderId)
                else -> {}
            }
            createEditDialog.arguments = bundle
            // The sheet is shown through the host activity's fragment manager, so it does not
            // depend on this fragment, which has just been dismissed.
            createEditDialog.show(activity.supportFragmentManager, createEditDialog.tag)
        })


        viewModel.openShareFolderActivityEvent.observe(viewLifecycleOwner, EventObserver{
            dismiss()
            // Unlike the create/edit path, there is no fallback here: requireContext() throws if
            // the fragment is no longer attached after dismiss().
            val intent = Intent(requireContext(), ShareFolderActivity::class.java)
            intent.putExtra("extra_folder_id", viewModel.folderId)
            requireContext().startActivity(intent)
        })
        viewModel.openEditSharesActivityEvent.observe(viewLifecycleOwner, EventObserver{
            dismiss()
            val intent = Intent(requireContext(), EditSharesActivity::class.java)
            intent.putExtra("extra_folder_id", viewModel.folderId)
            requireContext().startActivity(intent)
        })
    }


    private fun setupView() {
        binding.title.text = viewModel.title
        // Each visibility flag maps to VISIBLE or GONE, so hidden rows take no space in the sheet.
        binding.subtitle.visibility = if (viewModel.subtitleVisibility) View.VISIBLE else View.GONE
        binding.subtitle.text = viewModel.subtitle

        // The create_folder_title string is a format pattern filled with folderTypeTitle, so the
        // label names the kind of folder being created.
        binding.crateSubfolder.setTitle(String.format(getString(R.string.create_folder_title), viewModel.folderTypeTitle))
        binding.crateSubfolder.setIcon(R.drawable.ic_eva_folder_add_outline)
        binding.crateSubfolder.visibility = if (viewModel.newSubfolderVisibility) View.VISIBLE else View.GONE
        binding.crateSubfolder.setOnClickListener {
            viewModel.createNewSubfolder()
        }

        binding.markAllAsRead.visibility = if (viewModel.markAsReadVisibility) View.VISIBLE else View.GONE
        binding.markAllAsRead.setOnClickListener {
            viewModel.markAllAsRead()
        }

        // The click only calls emptyFolder(); the actual emptying runs through runEmptyFolder when
        // the dialog set up below is confirmed.
        binding.emptyFolder.visibility = if (viewModel.emptyFolderVisibility) View.VISIBLE else View.GONE
        binding.emptyFolder.setOnClickListener {
            viewModel.emptyFolder()

        }
        // Uses the same folderTypeTitle substitution as the create row, applied to the
        // delete_folder_action_title pattern.
        binding.moveFolderToTrash.setTitle(String.format(getString(R.string.delete_folder_action_title), viewModel.folderTypeTitle))
        binding.moveFolderToTrash.visibility = if (viewModel.moveToTrashVisibility) View.VISIBLE else View.GONE
        binding.moveFolderToTrash.setOnClickListener {
            viewModel.moveToTrash()
        }

        // Unlike the trash row, this title is taken as-is from the view model rather than built
        // from a resource pattern.
        binding.deletePermanently.setTitle(viewModel.deleteText)
        binding.deletePermanently.visibility = if (viewModel.deletePermanentlyVisibility) View.VISIBLE else View.GONE
        binding.deletePermanently.setOnClickListener {
            viewModel.deleteFolder()
        }

        binding.restoreCalendar.visibility = if (viewModel.restoreCalendarVisibility) View.VISIBLE else View.GONE
        binding.restoreCalendar.setOnClickListener {
            viewModel.restoreCalendar()
        }

        binding.editFolder.visibility = if (viewModel.editVisibility) View.VISIBLE else View.GONE
        binding.editFolder.setOnClickListener {
            viewModel.editFolder()
        }

        // Both the icon and the label of the share row vary with the view model's state.
        binding.shareFolder.setIcon(viewModel.shareIcon)
        binding.shareFolder.setTitle(viewModel.shareText)
        binding.shareFolder.visibility = if (viewModel.shareVisibility) View.VISIBLE else View.GONE
        binding.shareFolder.setOnClickListener {
            viewModel.openShare()
        }

        binding.editShares.visibility = if (viewModel.editSharesVisibility) View.VISIBLE else View.GONE
        binding.editShares.setOnClickListener {
            viewModel.openEditShare()
        }
    }

    private fun setupSnackbar() {
        // Every text emitted by defaultSnackbarText is shown as a short snackbar anchored on this
        // sheet's view.
        view?.setupSnackbar(this, viewModel.defaultSnackbarText, Snackbar.LENGTH_SHORT)
    }

    private fun setupEmptyFolderDialog() {
        // Uses the empty_folder_title resource as the title, with the body text and show trigger
        // from the view model; the positive action runs runEmptyFolder and the negative action
        // does nothing.
        view?.setupConfirmationDialog(
            this,
            R.string.empty_folder_title,
            viewModel.emptyFolderDialogText,
            viewModel.showEmptyFolderDialog,
            {
                viewModel.runEmptyFolder()
            },
            { }
        )
    }

    private fun setupDeleteFolderDialog() {
        // Mirrors the empty-folder dialog: the delete_permanently title, with the text and trigger
        // from the view model; only a positive answer calls runDeletePermanently.
        view?.setupConfirmationDialog(
            this,
            R.string.delete_permanently,
            viewModel.deleteFolderDialogText,
            viewModel.showDeleteFolderDialog,
            {
                viewModel.runDeletePermanently()
            },
            { }
        )
    }
}
