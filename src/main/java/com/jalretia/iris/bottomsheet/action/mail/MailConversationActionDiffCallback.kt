/*
 * Tells a list differ how to compare actions. Identity and content equality both depend only on
 * identifier, so an action that keeps its identifier is never treated as changed.
 */
package com.jalretia.iris.bottomsheet.action.mail

import androidx.recyclerview.widget.DiffUtil
import com.jalretia.iris.utils.MailConversationActionsUtils.Action

class MailConversationActionDiffCallback : DiffUtil.ItemCallback<Action>() {

  override fun areItemsTheSame(oldItem: Action, newItem: Action): Boolean {
    return oldItem.identifier == newItem.identifier
  }

  override fun areContentsTheSame(oldItem: Action, newItem: Action): Boolean {
    return oldItem.identifier == newItem.identifier
  }
}
