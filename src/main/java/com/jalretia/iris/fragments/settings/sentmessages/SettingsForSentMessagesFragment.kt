package com.jalretia.iris.fragments.settings.sentmessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentSettingsForSentMessagesBinding
import com.jalretia.iris.extensions.showConfirmationDialog
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.addDoneMenu
import com.jalretia.iris.fragments.settings.bindView
import com.jalretia.iris.fragments.settings.routeBack
import com.jalretia.iris.fragments.settings.setupSettingsScreen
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
        routeBack(::onBack)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsForSentMessagesBinding.inflate(inflater, container, false).apply {
            viewModel = this@SettingsForSentMessagesFragment.viewModel
        }
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(SettingsAction.SETTINGS_FOR_SENT_MESSAGES.titleId, viewModel.errorSnackbarText)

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
        addDoneMenu(onUp = ::onBack) { viewModel.saveChanges(true) }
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
}
