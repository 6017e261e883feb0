package com.jalretia.iris.fragments.settings.settingsaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.databinding.FragmentSettingsActionBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.showConfirmationDialog
import com.jalretia.iris.fragments.base.IrisBaseFragment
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
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsActionBinding.inflate(inflater, container, false).apply {
            viewModel = this@SettingsActionFragment.viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingsActivity)?.supportActionBar?.setTitle(viewModel.action?.titleId ?: R.string.settings)
        view.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
        setupMenu()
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

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_done, menu)
                menu.findItem(R.id.menu_done_button).isVisible = viewModel.somethingIsChanged.value == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> viewModel.onBack()
                    R.id.menu_done_button -> viewModel.checkPerformAction()
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
