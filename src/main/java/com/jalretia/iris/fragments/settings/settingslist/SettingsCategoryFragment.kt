/*
 * Shows one settings category as a list and turns taps into navigation. onCreateView inflates the
 * data-bound layout and ties it to the view lifecycle. onViewCreated then sets the title, installs
 * the adapter, wires the snackbar and subscribes to the view model's events. Action events map to
 * a dedicated screen per action, with a generic action screen as the fallback, and pop-back events
 * leave the screen.
 */
package com.jalretia.iris.fragments.settings.settingslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.databinding.FragmentSettingsListBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.fragments.settings.SettingsAction
import com.jalretia.iris.utils.EventObserver

class SettingsCategoryFragment : IrisBaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentSettingsListBinding

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel by viewModels<SettingsCategoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsListBinding.inflate(inflater, container, false).apply {
            viewModel = this@SettingsCategoryFragment.viewModel
        }

        // Lets LiveData expressions in the layout update, and stop with the view rather than with
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? SettingsActivity)?.supportActionBar?.setTitle(
            viewModel.category?.titleId ?: R.string.settings
        )

        // setActions casts whatever adapter the list already holds, so the adapter must be
        // installed before the bound list is delivered.
        setupCategoryList()
        setupSnackbar()
        setupObservers()
    }

    private fun setupSnackbar() {
        view?.setupSnackbar(this, viewModel.snackbarText, Snackbar.LENGTH_SHORT)
    }

    private fun setupCategoryList() {
        binding.optionRecycler.adapter = SettingsActionAdapter(viewModel)
    }

    private fun setupObservers() {
        // Observed with the view lifecycle, so navigation stops once the view is destroyed; it is
        // the chosen SettingsAction.
        viewModel.openActionEvent.observe(viewLifecycleOwner, EventObserver {
            // Actions with their own screens use argument-free directions, and any action not
            // listed goes to the generic action screen carrying the action as its argument.
            val navDirections =
                when (it) {
                    SettingsAction.OUT_OFFICE ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToSettingsOutOffice()
                    SettingsAction.TRUST_SENDER ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToTrustSenderListFragment()
                    SettingsAction.SEARCH ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToSettingsSearchFragment()
                    SettingsAction.ACCOUNTS_MANAGEMENT ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToOrderComposeEmailAccountFragment()
                    SettingsAction.SIGNATURE_MANAGEMENT ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToSignaturesFragment()
                    SettingsAction.SETTINGS_FOR_SENT_MESSAGES -> {
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToSettingsForSentMessagesFragment()
                    }
                    SettingsAction.DELEGATE_SENT_MESSAGES -> {
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToDelegateSentSettingsFragment()
                    }
                    SettingsAction.READING_OPTIONS -> {
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToReadingOptionsFragment()
                    }
                    SettingsAction.SYNC_LOCAL_CALENDARS ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToCalendarSyncFragment()
                    else ->
                        SettingsCategoryFragmentDirections.actionSettingsListFragmentToSettingsActionFragment(it)
                }

            // The graph must define each action id for the current destination, or navigate
            // throws.
            findNavController().navigate(navDirections)
        })

        // The event's payload is ignored; this only removes the current screen from the back
        // stack.
        viewModel.popBackEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
    }
}
