package com.jalretia.iris.fragments.settings.settingsaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentSettingsActionBinding
import com.jalretia.iris.extensions.showConfirmationDialog
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.settings.addDoneMenu
import com.jalretia.iris.fragments.settings.bindView
import com.jalretia.iris.fragments.settings.routeBack
import com.jalretia.iris.fragments.settings.setupSettingsScreen
import com.jalretia.iris.utils.EventObserver
import dagger.hilt.android.AndroidEntryPoint

/**
 * Options of one settings action (the "settingsAction" argument); the choice is saved with the
 * done button, and leaving with an unsaved choice asks first.
 */
@AndroidEntryPoint
class SettingsActionFragment : IrisBaseFragment() {
    private lateinit var binding: FragmentSettingsActionBinding
    private val viewModel: SettingsActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeBack { viewModel.onBack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsActionBinding.inflate(inflater, container, false).apply {
            viewModel = this@SettingsActionFragment.viewModel
        }
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(viewModel.action?.titleId ?: R.string.settings, viewModel.snackbarText)
        addDoneMenu({ viewModel.somethingIsChanged.value == true }, viewModel::onBack, viewModel::checkPerformAction)
        setupObservers()
    }

    private fun setupObservers() {
        // The same dialog confirms a pending save on leaving and a change that needs consent
        // (view type); only the first leaves without saving when declined.
        viewModel.showConfirmationAlertEvent.observe(viewLifecycleOwner, EventObserver { messageId ->
            val leaving = messageId == R.string.save_changes
            binding.root.showConfirmationDialog(viewModel.action?.titleId, getString(messageId),
                positiveAction = { if (leaving) viewModel.checkPerformAction() else viewModel.performAction() },
                negativeAction = { if (leaving) findNavController().popBackStack() })
        })

        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })

        viewModel.somethingIsChanged.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
    }
}
