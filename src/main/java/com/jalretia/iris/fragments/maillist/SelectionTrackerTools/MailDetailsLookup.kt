/*
 * Turns a touch event into the selection details of the mail row under it, so the tracker learns
 * which key was touched. Touches on empty space or on any other view holder type yield null, and
 * the tracker ignores them.
 */
package com.jalretia.iris.fragments.maillist.SelectionTrackerTools

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListViewHolder

class MailDetailsLookup(private val recycler: RecyclerView) : ItemDetailsLookup<String>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        val view = recycler.findChildViewUnder(event.x, event.y)
        if (view != null) {
            return when (val viewHolder = recycler.getChildViewHolder(view)) {
                is MailListViewHolder -> {
                    // Holders are recycled, so the stored position is refreshed from the holder
                    // before the details are returned.
                    viewHolder.mailDetails.adapterPosition = viewHolder.adapterPosition
                    viewHolder.mailDetails
                }
                else -> null
            }
        }
        return null
    }
}
