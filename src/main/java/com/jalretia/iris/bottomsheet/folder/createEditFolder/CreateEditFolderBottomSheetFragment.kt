/*
 * Shows a bottom sheet for creating or editing a folder, with state and logic kept in
 * CreateEditFolderViewModel. The fragment binds the layout to that view model and turns its
 * LiveData values and events into UI actions. Validation flags become error text on the name and
 * parent fields, and parent or colour picks open a picker whose result goes back through
 * setupNewParent or setupNewColor. Success posts the new folder id as a fragment result, then
 * dismisses. onCreateView must assign binding before onViewCreated wires observers that read it.
 */
package com.jalretia.iris.bottomsheet.folder.createEditFolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.databinding.BottomSheetCreateEditFolderBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.MaterialDialogUtils

class CreateEditFolderBottomSheetFragment : BaseBottomSheetFragment() {
    private lateinit var binding: BottomSheetCreateEditFolderBinding
    private val viewModel: CreateEditFolderViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCreateEditFolderBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Binding to the view lifecycle stops data-bound LiveData updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, since the snackbar helpers are reached through the nullable
        // view and skipped when it is null.
        setupSnackbar()
        setupObservers()
    }

    private fun setupSnackbar() {
        view?.setupSnackbar(this, viewModel.defaultSnackbarText, Snackbar.LENGTH_SHORT)
        view?.setupTextSnackbar(this, viewModel.customSnackbarText, Snackbar.LENGTH_SHORT)
    }

    private fun setupObservers() {
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        viewModel.errorChildrenAlreadyExist.observe(viewLifecycleOwner) {
            // The value is compared with true, so a null flag clears the error the same way false
            // does.
            if (it == true) {
                binding.parentFolderLayout.isErrorEnabled = true
                // The message takes the current folder name, or an empty string when the name is
                // null.
                binding.parentFolderLayout.error = String.format(
                    getString(R.string.folder_already_exists),
                    viewModel.folderName.value ?: ""
                )
            } else {
                // Only the text is cleared; isErrorEnabled stays true.
                binding.parentFolderLayout.error = null
            }
        }

        viewModel.errorNameIsEmpty.observe(viewLifecycleOwner) {
            if (it) {
                binding.folderNameLayout.isErrorEnabled = true
                binding.folderNameLayout.error = getString(R.string.error_folder_name_is_empty)
            } else {
                binding.folderNameLayout.error = null
            }
        }

        viewModel.selectParentEvent.observe(viewLifecycleOwner,
            EventObserver { nodeSelection ->
                val folderParentSelectionBottomSheetFragment =
                    FolderSelectionBottomSheetFragment.newInstance(
                        selectionType = nodeSelection,
                        currentSelectedFolderID = viewModel.folder.value?.id,
                        folderViewType = viewModel.folderViewType
                    ) { selectedFolder ->
                        viewModel.setupNewParent(selectedFolder)
                    }
                // The sheet can't be dismissed by tapping outside, so it closes through its own
                // flow; a chosen folder is passed to setupNewParent.
                folderParentSelectionBottomSheetFragment.isCancelable = false
                // Uses the activity's fragment manager, and nothing is shown if the fragment is
                // detached.
                activity?.supportFragmentManager?.let {
                    folderParentSelectionBottomSheetFragment.show(
                        it,
                        folderParentSelectionBottomSheetFragment.tag
                    )
                }
            })

        viewModel.selectColorEvent.observe(viewLifecycleOwner, EventObserver {
            // If the dialog returns a null colour, the callback returns early and the current
            // colour is kept.
            MaterialDialogUtils.showDialogColor(
                context = requireContext(),
                folderViewType = viewModel.folderViewType,
                currentFolderRGBColor = viewModel.folderColorRGB.value,
                currentFolderColorCode = viewModel.folderColorCode.value
            ) { _, newFolderColor ->
                viewModel.setupNewColor(newFolderColor ?: return@showDialogColor)
            }
        })

        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            // The event's value is stored under NEW_FOLDER_ID; listeners on RESULT_KEY in the
            // parent fragment manager receive it before the sheet closes.
            setFragmentResult(RESULT_KEY, bundleOf(NEW_FOLDER_ID to it))
            dismiss()
        })
    }

    /**
     * Callers use these keys to listen for and read the result.
     */
    companion object {
        const val RESULT_KEY = "CREATE_FOLDER_RESULT_KEY"
        const val NEW_FOLDER_ID = "NEW_FOLDER_ID"
    }
}
