/*
 * Maps conversation uuids to list positions and back for a RecyclerView selection tracker, reading
 * conversationList from the optional view model on every call. SCOPE_MAPPED lets the tracker
 * resolve any key, not only those of visible rows.
 */
package com.jalretia.iris.fragments.maillist.SelectionTrackerTools

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

import com.jalretia.iris.fragments.maillist.MailListViewModel

class ConversationKeyProvider(private val conversationViewModel: MailListViewModel? = null) : ItemKeyProvider<String>(SCOPE_MAPPED) {
    override fun getKey(position: Int): String? {
        return conversationViewModel?.conversationList?.get(position)?.uuid
    }

    /**
     * Finds the first conversation with a matching uuid, then its index: uuids a, b, c with key b
     * give 1. A null view model or list, or no match, gives NO_POSITION.
     */
    override fun getPosition(key: String): Int {
        return conversationViewModel
                ?.conversationList
                ?.let { conversationList ->
                    conversationList
                            .firstOrNull() { key == it.uuid }
                            ?.let { conversation -> conversationList.indexOf(conversation) }
                }
                ?: NO_POSITION
    }
}
