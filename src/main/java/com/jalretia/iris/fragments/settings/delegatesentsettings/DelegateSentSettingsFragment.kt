package com.jalretia.iris.fragments.settings.delegatesentsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jalretia.iris.databinding.FragmentDelegateSentSettingsBinding
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.bindView
import com.jalretia.iris.fragments.settings.setupSettingsScreen

class DelegateSentSettingsFragment : Fragment() {
    private lateinit var binding: FragmentDelegateSentSettingsBinding
    private val viewModel: DelegateSentSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDelegateSentSettingsBinding.inflate(inflater, container, false).apply {
            viewModel = this@DelegateSentSettingsFragment.viewModel
        }
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(SettingsAction.DELEGATE_SENT_MESSAGES.titleId, viewModel.snackbarText)
    }
}
