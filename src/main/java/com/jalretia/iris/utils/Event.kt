package com.jalretia.iris.utils

/**
 * Wraps a value exposed through LiveData that stands for a one-off event (navigation, a message to
 * show...), so that it is handled once even when the LiveData is observed again.
 */
open class Event<out T>(private val value: T) {

    private var handled = false

    /** The value the first time, null afterwards. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return value
    }

    /** The value, whether already handled or not. */
    fun peekContent(): T = value
}
