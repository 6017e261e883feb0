package com.jalretia.iris.fragments.settings.readingoption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.databinding.FragmentReadingOptionsBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.utils.EventObserver

class ReadingOptionsFragment : Fragment() {
    private lateinit var binding: FragmentReadingOptionsBinding
    private val viewModel: ReadingOptionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReadingOptionsBinding.inflate(inflater, container, false).apply {
            viewModel = this@ReadingOptionsFragment.viewModel
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? SettingsActivity)?.supportActionBar?.setTitle(SettingsAction.READING_OPTIONS.titleId)
        view.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_done, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.menu_done_button) return false
                viewModel.save()
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
