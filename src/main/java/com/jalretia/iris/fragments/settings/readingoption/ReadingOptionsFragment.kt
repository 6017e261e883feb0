package com.jalretia.iris.fragments.settings.readingoption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.databinding.FragmentReadingOptionsBinding
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.fragments.settings.addDoneMenu
import com.jalretia.iris.fragments.settings.bindView
import com.jalretia.iris.fragments.settings.setupSettingsScreen
import com.jalretia.iris.utils.EventObserver

class ReadingOptionsFragment : Fragment() {
    private lateinit var binding: FragmentReadingOptionsBinding
    private val viewModel: ReadingOptionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReadingOptionsBinding.inflate(inflater, container, false).apply {
            viewModel = this@ReadingOptionsFragment.viewModel
        }
        return bindView(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSettingsScreen(SettingsAction.READING_OPTIONS.titleId, viewModel.snackbarText)
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        addDoneMenu { viewModel.save() }
    }
}
