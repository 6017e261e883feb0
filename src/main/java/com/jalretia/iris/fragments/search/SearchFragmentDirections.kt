/*
 * Builds the navigation actions that leave the search screen, for the Navigation component. Three
 * destinations take no arguments and are wrapped in ActionOnlyNavDirections. The mail actions
 * bottom sheet takes item ids, a conversation flag and an optional folder id. A private data class
 * packs these into a Bundle when the navigator asks for arguments. The private constructor leaves
 * the companion factories as the only entry points.
 */
package com.jalretia.iris.fragments.search

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalretia.iris.R

class SearchFragmentDirections private constructor() {
  companion object {
    fun actionNavSearchToNavContact(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_search_to_nav_contact)

    fun actionNavSearchToNavAppointment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_search_to_nav_appointment)

    fun actionNavSearchToMailNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_search_to_mail_navigation)

    fun actionNavSearchToMailActionsBottomSheetFragment(
      uuids: Array<String>,
      isConversation: Boolean,
      folderId: String?
    ): NavDirections = ActionNavSearchToMailActionsBottomSheetFragment(uuids, isConversation,
        folderId)
  }

  private data class ActionNavSearchToMailActionsBottomSheetFragment(
    val uuids: Array<String>,
    val isConversation: Boolean,
    val folderId: String?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_nav_search_to_mailActionsBottomSheetFragment

    /**
     * A new Bundle is built on each call. The keys "uuids", "isConversation" and "folderId" must
     * match the argument names the destination reads. A null folderId is still stored under its
     * key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("uuids", this.uuids)
        result.putBoolean("isConversation", this.isConversation)
        result.putString("folderId", this.folderId)
        return result
      }
  }
}
