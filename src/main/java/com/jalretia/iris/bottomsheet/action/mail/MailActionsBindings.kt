/*
 * Lets layouts set a RecyclerView's action list through the app:actions attribute.
 */
package com.jalretia.iris.bottomsheet.action.mail

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.utils.MailConversationActionsUtils

@BindingAdapter("app:actions")
fun setActions(
    listView: RecyclerView,
    items: List<MailConversationActionsUtils.Action>?
) {
    // A null list is ignored; the adapter must already be a MailActionsAdapter.
    items?.let { (listView.adapter as MailActionsAdapter).submitList(items) }
}
