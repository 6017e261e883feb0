package com.jalretia.zextrasauth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide events of the sign-in layer. ZxAuth collects them: a logout shows the login page, a
 * completed sign-in runs the app's success code.
 */
@Singleton
class EventBus @Inject constructor() {
    sealed class AppEvent {
        class Logout(val error: String) : AppEvent()
        object LoginSuccess : AppEvent()
    }

    private val _events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<AppEvent> = _events

    suspend fun invokeEvent(event: AppEvent) = _events.emit(event)
}
