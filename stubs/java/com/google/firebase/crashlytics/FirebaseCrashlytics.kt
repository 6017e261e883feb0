// Stand-in for Firebase Crashlytics: the user id, custom keys and recorded exceptions are kept locally in memory.
package com.google.firebase.crashlytics

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    @Volatile var userId: String? = null
        private set
    val customKeys: MutableMap<String, Any> = ConcurrentHashMap()
    val exceptions: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: Any) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
