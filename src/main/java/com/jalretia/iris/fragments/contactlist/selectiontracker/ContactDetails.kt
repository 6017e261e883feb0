/*
 * Exposes one contact row's selection key and adapter position to the recyclerview selection
 * library; both fields are mutable so a lookup can refresh them per touch.
 */
package com.jalretia.iris.fragments.contactlist.selectiontracker

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup

class ContactDetails(
        var id: String? = null,
        var adapterPosition: Int = -1
) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getSelectionKey(): String? {
        return id
    }

    override fun getPosition(): Int {
        return adapterPosition
    }

    /**
     * No part of a row acts as a drag region or selection hotspot.
     */
    override fun inDragRegion(e: MotionEvent): Boolean {
        return false
    }

    override fun inSelectionHotspot(e: MotionEvent): Boolean {
        return false
    }
}
