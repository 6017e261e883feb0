package com.jalretia.zextrasauth.common

/**
 * Wraps a one-shot value posted through LiveData, so it is handled once even when observed again
 * (e.g. after a configuration change).
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
