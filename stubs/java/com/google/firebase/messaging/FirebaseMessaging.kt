// Stand-in for Firebase Cloud Messaging: the token is made locally (a random id kept in memory until deleted); no
// messages ever arrive.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var current: String? = null

    val token: Task<String>
        @Synchronized get() = Task(current ?: UUID.randomUUID().toString().also { current = it })

    @Synchronized
    fun deleteToken(): Task<Void> {
        current = null
        return Task(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
