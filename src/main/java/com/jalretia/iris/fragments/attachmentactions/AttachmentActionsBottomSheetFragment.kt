package com.jalretia.iris.fragments.attachmentactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jalretia.iris.R
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment
import com.jalretia.iris.databinding.BottomSheetAttachmentActionsBinding
import com.jalretia.iris.utils.EventObserver
import dagger.hilt.android.AndroidEntryPoint

/** Open, share or save in Files an attachment of the mail shown (mail_navigation). */
@AndroidEntryPoint
class AttachmentActionsBottomSheetFragment : BaseBottomSheetFragment() {
    private val viewModel: AttachmentActionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetAttachmentActionsBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        binding.openFileItem.setTitle(getString(R.string.open_file))
        binding.shareFileItem.setTitle(getString(R.string.share_file))
        binding.saveInFilesItem.setTitle(getString(R.string.save_in_files))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver { dismiss() })
    }
}
