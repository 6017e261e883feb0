package com.jalretia.iris.interfaces

import com.jalretia.iris.utils.Enums

/**
 * Public Interface:
 * Used by Recycler View Adapters to setup basic communication.
 */
interface RecyclerViewInterface {
    /**
     * Invoked when a Card is clicked.
     *
     * @param uuid Item UUID.
     * @param type Item type.
     */
    fun itemClicked(uuid: String, type: Enums.ItemType = Enums.ItemType.MESSAGE) { }

    /**
     * Invoked when a Card is selected.
     *
     * @param uuid Item UUID.
     * @param type Item type.
     */
    fun itemSelectClicked(position: Int, uuid: String, type: Enums.ItemType = Enums.ItemType.MESSAGE) { }

    /**
     * Set Placeholder visibility.
     * @param isVisible    true to make placeholder visible, false to make it invisible.
     */
    fun placeholderSetter(isVisible: Boolean) { }
}
