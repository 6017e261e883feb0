package com.jalretia.iris.utils

import androidx.lifecycle.Observer

/** Observes an [Event] and calls [onEventUnhandledContent] only with a value not yet handled. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
