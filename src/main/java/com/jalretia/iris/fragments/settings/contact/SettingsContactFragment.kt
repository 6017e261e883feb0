package com.jalretia.iris.fragments.settings.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentSettingsContactBinding
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.fragments.settings.addDoneMenu
import com.jalretia.iris.fragments.settings.bindView
import com.jalretia.iris.fragments.settings.routeBack
import com.jalretia.iris.fragments.settings.setupSettingsScreen
import com.jalretia.iris.utils.EventObserver
import dagger.hilt.android.AndroidEntryPoint

/**
 * Contact settings: the switches are saved with the done button, shown once something changed;
 * the address book sync switch applies at once.
 */
@AndroidEntryPoint
class SettingsContactFragment : Hilt_SettingsContactFragment() {
    private lateinit var binding: FragmentSettingsContactBinding
    private val viewModel: SettingsContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routeBack { viewModel.onBack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsContactBinding.inflate(inflater, container, false).apply {
            viewmodel = this@SettingsContactFragment.viewModel
        }
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(R.string.contacts, viewModel.snackbarText)
        view.setupConfirmationDialog(this, R.string.contacts, viewModel.showConfirmationAlertEvent,
            positiveAction = { viewModel.performAction() },
            negativeAction = { findNavController().popBackStack() })
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        viewModel.somethingIsChanged.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        addDoneMenu({ viewModel.somethingIsChanged.value == true }, viewModel::onBack, viewModel::performAction)
    }
}
