package com.jalretia.iris.fragments.settings.delegatesentsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.databinding.FragmentDelegateSentSettingsBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.fragments.settings.SettingsAction

class DelegateSentSettingsFragment : Fragment() {
    private lateinit var binding: FragmentDelegateSentSettingsBinding
    private val viewModel: DelegateSentSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDelegateSentSettingsBinding.inflate(inflater, container, false).apply {
            viewModel = this@DelegateSentSettingsFragment.viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingsActivity)?.supportActionBar?.setTitle(SettingsAction.DELEGATE_SENT_MESSAGES.titleId)
        view.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
    }
}
