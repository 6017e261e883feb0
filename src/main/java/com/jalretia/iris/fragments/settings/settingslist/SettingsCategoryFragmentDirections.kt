/*
 * Builds the NavDirections that the settings list uses to leave for other screens. Most
 * destinations take no arguments and are plain ActionOnlyNavDirections wrapping a graph action id.
 * The generic action screen instead gets a private data class that carries a SettingsAction and
 * packs it into a Bundle under the key settingsAction. The private constructor means callers use
 * only the companion's factory functions.
 */
package com.jalretia.iris.fragments.settings.settingslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R
import com.jalretia.iris.fragments.settings.SettingsAction
import java.io.Serializable

class SettingsCategoryFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two directions built with the same action compare
   * equal.
   */
  private data class ActionSettingsListFragmentToSettingsActionFragment(
    val settingsAction: SettingsAction
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settingsListFragment_to_settingsActionFragment

    /**
     * Picks the storage by the class of SettingsAction: Parcelable first, then Serializable. If
     * SettingsAction is an enum, it is Serializable through java.lang.Enum and takes the second
     * branch.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SettingsAction::class.java)) {
          result.putParcelable("settingsAction", this.settingsAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingsAction::class.java)) {
          result.putSerializable("settingsAction", this.settingsAction as Serializable)
        } else {
          // Reached only when the type is neither, so the failure surfaces when the arguments are
          // requested, not when the directions are built.
          throw UnsupportedOperationException(SettingsAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionSettingsListFragmentToOrderComposeEmailAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_orderComposeEmailAccountFragment)

    fun actionSettingsListFragmentToSignaturesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_signaturesFragment)

    fun actionSettingsListFragmentToSettingsOutOffice(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_settingsOutOffice)

    fun actionSettingsListFragmentToTrustSenderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_trustSenderListFragment)

    fun actionSettingsListFragmentToSettingsForSentMessagesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_settingsForSentMessagesFragment)

    fun actionSettingsListFragmentToDelegateSentSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_delegateSentSettingsFragment)

    /**
     * The only factory that takes an argument; the fragment uses it for every action without its
     * own screen.
     */
    fun actionSettingsListFragmentToSettingsActionFragment(settingsAction: SettingsAction):
        NavDirections = ActionSettingsListFragmentToSettingsActionFragment(settingsAction)

    fun actionSettingsListFragmentToReadingOptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_readingOptionsFragment)

    fun actionSettingsListFragmentToSettingsSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_settingsSearchFragment)

    fun actionSettingsListFragmentToCalendarSyncFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsListFragment_to_calendarSyncFragment)
  }
}
