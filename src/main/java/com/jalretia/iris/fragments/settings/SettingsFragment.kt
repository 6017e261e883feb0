/*
 * Top-level settings screen that binds SettingsViewModel to the layout, shows the list of
 * categories, and turns one-shot events from the view model into navigation or system actions.
 * onCreateView inflates the binding and sets its lifecycle owner. onViewCreated resolves a
 * context, attaches the categories adapter and then subscribes to openSectionEvent and
 * actionEvent. Category events navigate either to the contacts page or to the shared list page.
 * Action events open notification settings, a mail composer, license pages or the hidden info
 * screen, or start logout. onResume turns the up button back on and redraws the categories.
 */
package com.jalretia.iris.fragments.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.mikepenz.aboutlibraries.LibsBuilder
import com.jalretia.iris.activities.settings.HiddenInformationsActivity
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.databinding.FragmentSettingsBinding
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.Utils

public class SettingsFragment : IrisBaseFragment() {
  /**
   * Set in onViewCreated before the observers are registered, so every handler that reads it runs
   * after it has a value.
   */
  lateinit var currentContext: Context
  private val viewModel by viewModels<SettingsViewModel>()
  private lateinit var binding: FragmentSettingsBinding


  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = FragmentSettingsBinding.inflate(inflater, container, false).apply {
      viewModel = this@SettingsFragment.viewModel
    }
    // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating once the
    // view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Falls back to the application context when the fragment has no context.
    currentContext = context ?: IrisApplication.irisContext
    // The adapter must exist before the bound categories arrive: the binding adapter only submits.
    binding.categoriesRecyclerView.adapter = SettingsCategoriesAdapter(viewModel)
    setupObservers()
  }

  private fun setupObservers() {
    viewModel.openSectionEvent.observe(viewLifecycleOwner, EventObserver { category ->
      // Contacts has its own page; the other categories share the list page, which reads the
      // category from its arguments.
      if (category == SettingsCategory.CONTACTS)
        findNavController().navigate(R.id.action_settingsFragment_to_settingsContactFragment)
      else
        findNavController().navigate(R.id.action_settingsFragment_to_settingsListFragment, bundleOf("settingsCategory" to category))
    })
    viewModel.actionEvent.observe(viewLifecycleOwner, EventObserver { action ->
      when (action) {
        SettingsViewModel.Action.NOTIFICATION_CENTER -> openNotificationSettings()
        SettingsViewModel.Action.CONTACT_US -> {
          // Builds an HTML body with a placeholder line for the user's own text, followed by the
          // account email, the server, the app version, the SDK level and the device model, so the
          // message carries this context without the user typing it.
          val contextError = getString(R.string.add_description_here) + ":<br><br><br><br>User email: " + PreferencesManager.email + "<br>Server: " + PreferencesManager.server + "<br>App Version: " + viewModel.appVersion.value + "<br>OS: Android " + Build.VERSION.SDK_INT + "<br>Device: " + Build.MODEL
          Utils.showMailComposerActivity(requireActivity(), Enums.ComposeEmailAction.COMPOSE, toEmailList = arrayOf("mobileapp@vendor.example"), newDraftBody = contextError)
        }
        // Opens the library's screen listing third-party licenses, titled with the navigation
        // string.
        SettingsViewModel.Action.THIRD_PARTY_LICENSES ->
          LibsBuilder().withActivityTitle(getString(R.string.nav_third_party_text)).start(currentContext)
        SettingsViewModel.Action.LICENSE -> {
          val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/licenses/"))
          startActivity(browserIntent)
        }
        // Logout is handed to the application's zxAuth object together with the current activity.
        SettingsViewModel.Action.LOGOUT -> (requireActivity().application as IrisApplication).zxAuth.performLogout(requireActivity())
        SettingsViewModel.Action.HIDDEN_INFO -> goToHiddenInfoPage()
      }
    })
  }

  private fun openNotificationSettings() {
    // On Android O and later this opens the system notification settings for the app; older
    // versions open the app's system details page.
    val intent = Intent()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

      // Package and uid extras are added alongside the standard EXTRA_APP_PACKAGE key.
      intent.putExtra("app_package", currentContext.packageName)
      intent.putExtra("app_uid", currentContext.applicationInfo.uid)
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, currentContext.packageName)
    } else {
      intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      intent.data = Uri.fromParts("package", currentContext.packageName, null)
    }
    startActivity(intent)
    // Applies the app's enter and exit animations to the transition; this is skipped when the
    // fragment has no activity.
    activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
  }

  private fun goToHiddenInfoPage() {
    val intent = Intent(activity, HiddenInformationsActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  public override fun onResume() {
    super.onResume()
    (activity as? SettingsActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as? SettingsActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
    // Redraws every category row on return, so values changed on other screens show up without a
    // new list being submitted.
    binding.categoriesRecyclerView.adapter?.notifyDataSetChanged()
  }

  companion object {
    private const val TAG = "SettingsFragment"
  }
}
