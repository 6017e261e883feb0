/*
 * Runs the signature settings screen, binding its layout to a fragment-scoped SignaturesViewModel
 * that drives the list adapter, snackbars, confirmation dialog and menu. System back and the
 * toolbar up button both go through viewModel.onBack, and the view model answers with a
 * confirmation event or a popBackEvent. The done button appears only while somethingIsChanged is
 * true and saves through onModifySignature. The signature style selection is copied into
 * PreferencesManager whenever it differs from the stored value.
 */
package com.jalretia.iris.fragments.settings.signatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentSignaturesBinding
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.EventObserver

class SignaturesFragment : IrisBaseFragment() {
  private lateinit var binding: FragmentSignaturesBinding
  /**
   * viewModels() scopes the instance to this fragment, so it survives view recreation and is
   * shared by the binding, the list adapter and every callback below.
   */
  private val viewModel:SignaturesViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // The callback is tied to the fragment's lifecycle and always consumes the back press, leaving
    // the view model to decide whether to confirm or leave.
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
    binding = FragmentSignaturesBinding.inflate(inflater, container, false)
      .apply {
        viewModel = this@SignaturesFragment.viewModel
      }
    // Uses the view lifecycle so LiveData in the layout stops updating once the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupSignatureList()
    setupMenu()
    setupSnackbar()
    setupConfirmationDialog()
    setupObservers()

  }

  private fun setupSignatureList() {
    binding.signaturesSettingsList.adapter = SignaturesSettingsAdapter(viewModel)
  }

  private fun setupSnackbar() {
    view?.setupSnackbar(this, viewModel.stringIdText, -1)
    view?.setupTextSnackbar(this, viewModel.stringText, -1)
  }

  private fun setupConfirmationDialog() {
    // The negative action discards pending edits by popping the back stack without saving.
    view?.setupConfirmationDialog(this, R.string.change_view_title,
      viewModel.showConfirmationAlertEvent,
      positiveAction = { viewModel.onModifySignature() },
      negativeAction = { findNavController().popBackStack() })
  }

  @OptIn(ExperimentalStdlibApi::class)
  private fun setupObservers() {
    viewModel.zimbraSignatureStyle.observe(viewLifecycleOwner) {
      // Writes only when the observed style differs from the stored preference, so an emission
      // that matches it causes no write.
      if (it.zimbraValue != PreferencesManager.zimbraSignatureStyle) {
        viewModel.setZimbraSignatureStyle(it.zimbraValue)
      }
    }

    viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver() {
      findNavController().navigateUp()
    })

    viewModel.somethingIsChanged.observe(viewLifecycleOwner) {
      // Toggles this fragment's menu items together with the per-item check made in onCreateMenu.
      setMenuVisibility(it)
    }
  }

  private fun setupMenu() {
    // Tied to the view lifecycle at RESUMED, so the menu is added on resume and removed on pause
    // or when the view is destroyed.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_done, menu)
        // Visibility is read only when the menu is created, and a null value counts as unchanged.
        menu.findItem(R.id.menu_done_button).isVisible =
          viewModel.somethingIsChanged.value == true
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
          android.R.id.home -> viewModel.onBack()
          R.id.menu_done_button -> viewModel.onModifySignature()
        }
        // Returns true for every item, including unmatched ones, so all selections are treated as
        // handled here.
        return true
      }

    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }
}
