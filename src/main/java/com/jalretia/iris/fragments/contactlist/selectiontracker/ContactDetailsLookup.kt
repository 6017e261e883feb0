/*
 * Maps a touch event to the selection details of the contact row under it, for the selection
 * tracker to act on.
 */
package com.jalretia.iris.fragments.contactlist.selectiontracker

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.fragments.contactlist.ContactListAdapter

class ContactDetailsLookup(
		private val recycler: RecyclerView
) : ItemDetailsLookup<String>() {
	override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
		val view = recycler.findChildViewUnder(event.x, event.y)
		if (view != null) {
			val viewHolder = recycler.getChildViewHolder(view)
			if (viewHolder is ContactListAdapter.ViewHolder) {
				// The position is refreshed on every lookup because a holder can be rebound to
				// another row.
				viewHolder.contactDetails.adapterPosition = viewHolder.adapterPosition
				return viewHolder.contactDetails
			}
		}
		// Touches on empty space or other holder types select nothing.
		return null
	}
}
