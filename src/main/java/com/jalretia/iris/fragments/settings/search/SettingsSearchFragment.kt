/*
 * Shows a switch for including shared folders in search and saves that choice through
 * SettingsSearchViewModel. The switch writes into the view model's includeSharedFolders. Observers
 * then update the switch, show a progress bar while a save runs, and show the done menu item only
 * while the value differs from the stored preference. System back, the toolbar home button and the
 * done button all go through the view model, which decides whether to ask for confirmation, save
 * or close. The fragment pops the back stack only when the view model's popBackEvent fires or the
 * dialog's negative action runs.
 */
package com.jalretia.iris.fragments.settings.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentSettingsSearchBinding
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.utils.EventObserver

class SettingsSearchFragment : IrisBaseFragment() {

  private val viewModel: SettingsSearchViewModel by viewModels()
  private lateinit var binding: FragmentSettingsSearchBinding


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // Registered with the fragment as lifecycle owner, so the callback is dropped along with the
    // fragment; it sends system back to the view model so unsaved changes raise the confirmation
    // dialog instead of closing at once.
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          viewModel.onBack()
        }
      }
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSettingsSearchBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
    setupSnackbar()
    setupConfirmationDialog()
    setupObservers()
  }

  private fun setupView() {
    // Setting isChecked from the observer below to the value the switch already has does not fire
    // this listener, so the two do not loop.
    binding.includeSharedFolderSwitch.setOnCheckedChangeListener { _, isChecked ->
      viewModel.includeSharedFolders.value = isChecked
    }
  }

  private fun setupSnackbar() {
    view?.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
  }

  private fun setupConfirmationDialog() {
    // The event supplies the message, here R.string.save_changes; the positive action saves and
    // closes on success, and the negative action closes without saving.
    view?.setupConfirmationDialog(this,
      R.string.change_view_title,
      viewModel.showConfirmationAlertEvent,
      false,
      { viewModel.savePreference() },
      { findNavController().popBackStack() }
    )
  }

  private fun setupObservers() {
    viewModel.includeSharedFolders.observe(viewLifecycleOwner) {
      binding.includeSharedFolderSwitch.isChecked = it
    }

    viewModel.dataLoading.observe(viewLifecycleOwner) { isVisible ->
      binding.endlessProgress.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    // Hides or shows this fragment's menu items as the switch moves away from or back to the
    // stored value.
    viewModel.somethingIsChanged.observe(viewLifecycleOwner) {
      setMenuVisibility(it)
    }

    viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
      findNavController().popBackStack()
    })
  }

  @Deprecated("Deprecated in Java")
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_done, menu)
    // A null value, as before the mapped LiveData has produced anything, counts as unchanged, so
    // the done item starts hidden.
    menu.findItem(R.id.menu_done_button).isVisible =
      viewModel.somethingIsChanged.value == true
    super.onCreateOptionsMenu(menu, inflater)
  }

  @Deprecated("Deprecated in Java")
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar home button takes the same path as system back.
      android.R.id.home -> {
        viewModel.onBack()
        true
      }
      R.id.menu_done_button -> {
        viewModel.savePreference()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
