/*
 * Builds the NavDirections that the mail screen uses to navigate, pairing each action's resource
 * id with a Bundle of its arguments. Callers go through the companion's factory functions. The
 * action that takes no arguments returns an ActionOnlyNavDirections. The other three return
 * private data classes, which fill a new Bundle each time getArguments is called. Bundle keys are
 * string literals, so renaming one here changes the key the destination receives.
 */
package com.jalretia.iris.fragments.mail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

/**
 * The private constructor means the class is never instantiated, and only the companion's
 * functions are reachable.
 */
class MailFragmentDirections private constructor() {
  companion object {
    fun actionNavMailToNavigationContactDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_mail_to_navigation_contact_details)

    fun actionNavMailToMailActionsBottomSheetFragment(
      uuids: Array<String>,
      isConversation: Boolean,
      folderId: String?
    ): NavDirections =
        ActionNavMailToMailActionsBottomSheetFragment(uuids, isConversation, folderId)

    fun actionFragmentMailToAttachmentActionsBottomSheetFragment(objectId: String, part: String):
        NavDirections = ActionFragmentMailToAttachmentActionsBottomSheetFragment(objectId, part)

    fun actionFragmentMailToAppointmentsListBottomSheetFragment(
      appointmentId: String,
      startTS: Long,
      endTS: Long,
      isAllDay: Boolean
    ): NavDirections =
        ActionFragmentMailToAppointmentsListBottomSheetFragment(appointmentId, startTS, endTS, isAllDay)
  }

  /**
   * As a data class, its equals and hashCode treat the uuids array by reference, so two instances
   * with equal contents in different arrays are not equal.
   */
  private data class ActionNavMailToMailActionsBottomSheetFragment(
    public val uuids: Array<String>,
    public val isConversation: Boolean,
    public val folderId: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_mail_to_mailActionsBottomSheetFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("uuids", this.uuids)
      result.putBoolean("isConversation", this.isConversation)
      // A null folderId is still stored under its key, as a null string.
      result.putString("folderId", this.folderId)
      return result
    }
  }

  private data class ActionFragmentMailToAttachmentActionsBottomSheetFragment(
    public val objectId: String,
    public val part: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragment_mail_to_attachmentActionsBottomSheetFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("objectId", this.objectId)
      result.putString("part", this.part)
      return result
    }
  }

  private data class ActionFragmentMailToAppointmentsListBottomSheetFragment(
    public val appointmentId: String,
    public val startTS: Long,
    public val endTS: Long,
    public val isAllDay: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragment_mail_to_appointmentsListBottomSheetFragment

    /**
     * Both timestamps are stored as longs exactly as passed, under separate keys.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("appointmentId", this.appointmentId)
      result.putLong("startTS", this.startTS)
      result.putLong("endTS", this.endTS)
      result.putBoolean("isAllDay", this.isAllDay)
      return result
    }
  }
}
