/*
 * Tells the selection library which item sits under a touch by finding the view holder at the
 * event's coordinates. Mail and contact holders supply their own details objects, which are
 * updated with the holder's current adapter position before they are returned. Any other holder,
 * or a touch that hits no row, yields null.
 */
package com.jalretia.iris.fragments.search.SelectionTrackerTools

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.fragments.contactlist.ContactListAdapter
import com.jalretia.iris.fragments.maillist.MailListAdapters.MailListViewHolder

class SearchDetailsLookup(
    private val recycler: RecyclerView,
) : ItemDetailsLookup<String>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        val view = recycler.findChildViewUnder(event.x, event.y)
        // This is never assigned, so it is the null result for touches that select nothing.
        val itemDetails: ItemDetails<String>? = null
        if (view != null) {
            val holder =
                recycler.getChildViewHolder(
                    view
                )
            when (holder) {
                is MailListViewHolder -> {
                    holder.mailDetails.adapterPosition = holder.adapterPosition
                    return holder.mailDetails
                }
                is ContactListAdapter.ViewHolder -> {
                    holder.contactDetails.adapterPosition = holder.adapterPosition
                    return holder.contactDetails
                }
                else -> {
                    return itemDetails
                }
            }
        }
        return itemDetails
    }
}
