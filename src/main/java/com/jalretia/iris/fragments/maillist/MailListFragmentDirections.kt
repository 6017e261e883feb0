/*
 * Builds the navigation directions the mail list screen hands to the Navigation component. Two
 * targets need only an action id. The actions bottom sheet also receives the selected ids, a
 * conversation flag and an optional folder id, packed into a Bundle.
 */
package com.jalretia.iris.fragments.maillist

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

class MailListFragmentDirections private constructor() {
    private data class ActionNavMailListToMailActionsBottomSheetFragment(
        val uuids: Array<String>,
        val isConversation: Boolean,
        val folderId: String?
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_nav_mail_list_to_mailActionsBottomSheetFragment

        /**
         * Builds a new Bundle on each call. A null folderId is still written under its key, so the
         * key is present with a null value.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putStringArray("uuids", this.uuids)
                result.putBoolean("isConversation", this.isConversation)
                result.putString("folderId", this.folderId)
                return result
            }
    }

    companion object {
        fun actionNavMailListSelf(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_mail_list_self)

        fun actionNavMailListToMailNavigation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_mail_list_to_mail_navigation)

        /**
         * This is the only way to create the private data class, so callers get a plain
         * NavDirections and never see how the arguments are laid out.
         */
        fun actionNavMailListToMailActionsBottomSheetFragment(
            uuids: Array<String>,
            isConversation: Boolean,
            folderId: String?
        ): NavDirections =
            ActionNavMailListToMailActionsBottomSheetFragment(
                uuids,
                isConversation,
                folderId
            )
    }
}
