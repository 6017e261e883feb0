/*
 * Holds one contact row's selection key (its id) and adapter position, the two values the
 * selection library asks of an item.
 */
package com.jalretia.iris.Fragments.ContactList.SelectionTrackerTools

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup

class ContactDetails(var id: String? = null, var adapterPosition: Int = -1) : ItemDetailsLookup.ItemDetails<String?>() {

    /**
     * Both regions are off, so a plain tap or drag on a row never starts selection on its own.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean = false

    override fun inDragRegion(e: MotionEvent): Boolean = false

    override fun getSelectionKey(): String? = id

    override fun getPosition(): Int = adapterPosition
}
