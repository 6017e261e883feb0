package com.jalretia.iris.fragments.settings.sentmessages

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.databinding.FragmentSettingsForSentMessagesBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.showConfirmationDialog
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.utils.EventObserver

/**
 * Sender name, address and reply-to of each compose account. Changes are saved with the done
 * button; leaving or switching account with unsaved changes asks whether to save them first.
 */
class SettingsForSentMessagesFragment : Fragment() {
    private lateinit var binding: FragmentSettingsForSentMessagesBinding
    private val viewModel: SettingsForSentMessagesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsForSentMessagesBinding.inflate(inflater, container, false).apply {
            viewModel = this@SettingsForSentMessagesFragment.viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingsActivity)?.supportActionBar?.setTitle(SettingsAction.SETTINGS_FOR_SENT_MESSAGES.titleId)
        view.setupSnackbar(this, viewModel.errorSnackbarText, Snackbar.LENGTH_SHORT)

        binding.selectedAccount.setOnItemClickListener { _, _, position, _ ->
            if (viewModel.isAlreadySelected(position)) return@setOnItemClickListener
            if (viewModel.somethingIsChanged()) {
                confirmSave({ viewModel.saveChanges(false); viewModel.selectAccount(position) }) {
                    viewModel.selectAccount(position)
                }
            } else viewModel.selectAccount(position)
        }

        viewModel.showInvalidEmailError.observe(viewLifecycleOwner, EventObserver {
            binding.replyToEmailContainer.error = if (it) getString(R.string.invalidEmailMsg) else null
        })
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        setupMenu()
    }

    private fun onBack() {
        if (viewModel.somethingIsChanged()) {
            confirmSave({ viewModel.saveChanges(true) }) { findNavController().navigateUp() }
        } else findNavController().navigateUp()
    }

    private fun confirmSave(onSave: () -> Unit, onDiscard: () -> Unit) {
        binding.root.showConfirmationDialog(SettingsAction.SETTINGS_FOR_SENT_MESSAGES.titleId,
            getString(R.string.save_changes), positiveAction = onSave, negativeAction = onDiscard)
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_done, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> onBack()
                    R.id.menu_done_button -> viewModel.saveChanges(true)
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
