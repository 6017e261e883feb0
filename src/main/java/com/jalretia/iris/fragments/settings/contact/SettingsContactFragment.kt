package com.jalretia.iris.fragments.settings.contact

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
import com.jalretia.iris.databinding.FragmentSettingsContactBinding
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.extensions.setupSnackbar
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
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsContactBinding.inflate(inflater, container, false).apply {
            viewmodel = this@SettingsContactFragment.viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingsActivity)?.supportActionBar?.setTitle(R.string.contacts)
        view.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
        view.setupConfirmationDialog(this, R.string.contacts, viewModel.showConfirmationAlertEvent,
            positiveAction = { viewModel.performAction() },
            negativeAction = { findNavController().popBackStack() })
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        viewModel.somethingIsChanged.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        setupMenu()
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
                    R.id.menu_done_button -> viewModel.performAction()
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
