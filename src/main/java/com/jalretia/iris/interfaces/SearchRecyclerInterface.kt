package com.jalretia.iris.interfaces

/**
 * Public interface:
 * Defines Communication for search results.
 */
interface SearchRecyclerInterface {
    /**
     * Invoked when a Mail Address is clicked.
     */
    fun mailClicked(mailID: String) { }

    /**
     * Invoked when a User is clicked.
     */
    fun userClicked(userID: String) { }

    /**
     * Set Placeholder view visibility setter method.
     * @param isVisible    Boolean input that will determine if placeholder must be visible or not.
     */
    fun searchPlaceholderSetter(isVisible: Boolean) { }
}
