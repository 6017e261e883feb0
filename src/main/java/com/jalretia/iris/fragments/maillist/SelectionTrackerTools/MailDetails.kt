/*
 * Holds the selection key and adapter position that MailDetailsLookup hands to the selection
 * tracker. Both fields are mutable so that one instance per view holder can be refreshed on each
 * touch.
 */
package com.jalretia.iris.fragments.maillist.SelectionTrackerTools

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class MailDetails(var id: String? = null, var adapterPosition: Int = RecyclerView.NO_POSITION) : ItemDetailsLookup.ItemDetails<String>() {
    /**
     * Returning false here and in inDragRegion means no touch point on a row starts selection or
     * drag-selection by itself.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean {
        return false
    }

    override fun getPosition(): Int {
        return adapterPosition
    }

    override fun getSelectionKey(): String? {
        return id
    }

    override fun inDragRegion(e: MotionEvent): Boolean {
        return false
    }
}
