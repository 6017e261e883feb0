package com.jalretia.iris.fragments.maillist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls back to the top when items arrive above a list the user is looking at from its top, so
 * new mails come into view.
 */
class MailListAdapterDataObserver(private val layoutManager: LinearLayoutManager) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0)
        }
    }
}
