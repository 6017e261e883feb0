/*
 * Turns a touch into the selection details of the contact row under it, giving the library the
 * details object that the row's holder keeps.
 */
package com.jalretia.iris.Fragments.ContactList.SelectionTrackerTools

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.Fragments.ContactList.ContactListAdapter

class ContactDetailsLookup(private val recycler: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        val view = recycler.findChildViewUnder(event.x, event.y)
        if (view != null) {
            val holder = recycler.getChildViewHolder(view)
            if (holder is ContactListAdapter.ViewHolder) {
                // Writes the holder's current position into the details before returning it, so
                // the library reads where the row sits at this touch.
                holder.contactDetails.adapterPosition = holder.adapterPosition
                @Suppress("UNCHECKED_CAST")
                return holder.contactDetails as ItemDetails<String>
            }
        }
        // Touches on empty space, or on rows whose holder is not a contact holder, yield no item.
        return null
    }


}
