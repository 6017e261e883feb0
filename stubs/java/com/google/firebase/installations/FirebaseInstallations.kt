// Stand-in for Firebase Installations: the installation id is made locally (a random id kept in memory until deleted).
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseInstallations private constructor() {
    private var current: String? = null

    val id: Task<String>
        @Synchronized get() = Task(current ?: UUID.randomUUID().toString().also { current = it })

    @Synchronized
    fun delete(): Task<Void> {
        current = null
        return Task(null)
    }

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance() = instance
    }
}
