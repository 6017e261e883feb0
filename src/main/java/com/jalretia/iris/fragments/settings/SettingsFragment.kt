package com.jalretia.iris.Fragments.Settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.github.lzyzsd.circleprogress.ArcProgress
import com.mikepenz.aboutlibraries.LibsBuilder
import com.jalretia.iris.Activities.Settings.HiddenInformationsActivity
import com.jalretia.iris.Activities.Settings.Notifications.NotificationsSettingsActivity
import com.jalretia.iris.Activities.Settings.SettingsActivity
import com.jalretia.iris.Activities.Settings.SettingsActivity.SettingsCategories
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.Fragments.Base.IrisBaseFragment
import com.jalretia.iris.Managers.Persistence.PreferencesManager
import com.jalretia.iris.R
import com.jalretia.iris.Utils.AuthUtils
import com.jalretia.iris.Utils.Enums
import com.jalretia.iris.Utils.Utils

import kotlin.math.roundToInt

public class SettingsFragment : IrisBaseFragment() {
  lateinit var currentContext: Context
  private lateinit var viewModel: SettingsListViewModel

  private var appVersion: String = ""


  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.fragment_settings, container, false)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Falls back to the application context when the fragment has no context.
    currentContext = context ?: IrisApplication.irisContext
    try {
      val pInfo = currentContext.packageManager.getPackageInfo(currentContext.packageName, 0)
      // If the package lookup fails, appVersion stays empty. The version row and the contact mail
      // then show no version.
      appVersion = pInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }
    // The view model is scoped to the activity, so the category set in openSettingsList is seen by
    // the list fragment opened next.
    viewModel = activity?.let { ViewModelProviders.of(it).get(SettingsListViewModel::class.java)
    } ?: throw Exception("Invalid Activity")
    setupView()
  }

  private fun setupView() {
    setupCategories()
    setupDriveMemoryCounter()

    requireView().findViewById<TextView>(R.id.version_value).text = appVersion
    requireView().findViewById<MenuDescriptionListItem>(R.id.notifications_container).setOnClickListener {
      // On Android O and later this opens the system notification settings for the app. Older
      // versions use the in-app NotificationsSettingsActivity.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        // The "app_package" and "app_uid" extras are set as well as EXTRA_APP_PACKAGE.
        intent.putExtra("app_package", currentContext.packageName)
        intent.putExtra("app_uid", currentContext.applicationInfo.uid)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, currentContext.packageName)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
      } else {
        startActivity(Intent(activity, NotificationsSettingsActivity::class.java))
        activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
      }
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.contact_us_container).setOnClickListener {
      // The body is HTML with line breaks, so the user can write above the diagnostic lines of
      // email, server, app version, SDK level and device model.
      val contextError = getString(R.string.add_description_here) + ":<br><br><br><br>User email: " + PreferencesManager.email + "<br>Server: " + PreferencesManager.server + "<br>App Version: " + appVersion + "<br>OS: Android " + Build.VERSION.SDK_INT + "<br>Device: " + Build.MODEL
      Utils.showMailComposerActivity(requireActivity(), Enums.ComposeEmailAction.COMPOSE, recipients = hashMapOf(Pair(Enums.RelationshipType.TO, arrayOf("mobileapp@vendor.example"))), body = contextError)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.third_party_container).setOnClickListener {
      LibsBuilder().withActivityTitle(getString(R.string.nav_third_party_text)).start(currentContext)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.license_container).setOnClickListener {
      val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/licenses/"))
      startActivity(browserIntent)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_general_container).setOnClickListener {
     openSettingsList(SettingsCategories.GENERAL)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_account_container).setOnClickListener {
      openSettingsList(SettingsCategories.ACCOUNTS)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_mail_container).setOnClickListener {
      openSettingsList(SettingsCategories.MAIL)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_contact_container).setOnClickListener {
      findNavController().navigate(R.id.action_settingsFragment_to_settingsContactFragment)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_calendar_container).setOnClickListener {
      openSettingsList(SettingsCategories.CALENDAR)
    }

    requireView().findViewById<MenuDescriptionListItem>(R.id.logout_container).setOnClickListener {
      AuthUtils.logout(activity)
    }

    // Five quick taps on the version row open the hidden information page
    requireView().findViewById<LinearLayout>(R.id.version_container)
      .setOnTouchListener(object : View.OnTouchListener {
        var handler: Handler = Handler()
        var lastTapTimeMs: Long = 0
        var touchDownMs: Long = 0
        var numberOfTaps: Int = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
          // The touch is reported as a click for accessibility. Returning true afterwards uses up
          // every event, so no other click handling runs on this row.
          v.performClick()
          when (event.action) {
            MotionEvent.ACTION_DOWN -> touchDownMs = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
              // No callbacks are ever posted to this handler, so this clear has no effect.
              handler.removeCallbacksAndMessages(null)
              // A tap adds to the count only if it comes within the system double-tap timeout of
              // the previous tap. A slower tap starts the count again at 1. touchDownMs is
              // recorded but never read.
              if ((numberOfTaps > 0) && (System.currentTimeMillis() - lastTapTimeMs < ViewConfiguration.getDoubleTapTimeout()))
                numberOfTaps += 1
              else
                numberOfTaps = 1
              lastTapTimeMs = System.currentTimeMillis()
              // The page opens only on exactly the fifth tap. Further quick taps go on counting
              // past 5 and do not open it again.
              if (numberOfTaps == 5) {
                goToHiddenInfoPage()
              }

            }
          }
          return true
        }
      })
  }

  private fun setupCategories() {
    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_general_container).setDetails(SettingsCategories.GENERAL.detail)
    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_account_container).setDetails(SettingsCategories.ACCOUNTS.detail)
    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_mail_container).setDetails(SettingsCategories.MAIL.detail)
    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_contact_container).setDetails(SettingsCategories.CONTACTS.detail)
    requireView().findViewById<MenuDescriptionListItem>(R.id.settings_calendar_container).setDetails(SettingsCategories.CALENDAR.detail)
  }

  private fun openSettingsList(category: SettingsCategories) {
    viewModel.category = category
    findNavController().navigate(R.id.action_settingsFragment_to_settingsListFragment)
  }

  private fun goToHiddenInfoPage() {
    val intent = Intent(activity, HiddenInformationsActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  public fun setupDriveMemoryCounter() {
    // A total quota of 0 is treated as unlimited. This check also keeps the division below from
    // dividing by zero.
    if(PreferencesManager.mailboxTotalQuota != 0L){
      requireView().findViewById<ArcProgress>(R.id.arc_progress_drive_space).visibility = View.VISIBLE
      // The percentage is computed in Float and rounded. For example, 250 used of 1000 total gives
      // 25.0, so the progress is 25.
      val percentage: Float = (PreferencesManager.mailboxUsedQuota.toFloat() / PreferencesManager.mailboxTotalQuota) * 100
      requireView().findViewById<ArcProgress>(R.id.arc_progress_drive_space).progress =
        percentage.roundToInt()
      requireView().findViewById<TextView>(R.id.drive_space_info_textView).text =
        String.format(getString(R.string.used_quota),
          Utils.fromBytesToSizeString(PreferencesManager.mailboxUsedQuota),
          Utils.fromBytesToSizeString(PreferencesManager.mailboxTotalQuota))
    } else {
      requireView().findViewById<ArcProgress>(R.id.arc_progress_drive_space).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.drive_space_info_textView).text =
        String.format(getString(R.string.unlimited_quota),
          Utils.fromBytesToSizeString(PreferencesManager.mailboxUsedQuota))
    }
  }

  /**
   * Category details are set again on resume, so changes made in a sub-screen show when the user
   * returns.
   */
  public override fun onResume() {
    super.onResume()
    (activity as? SettingsActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as? SettingsActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
    setupCategories()

  }

  companion object {
    private const val TAG = "SettingsFragment"
  }
}
