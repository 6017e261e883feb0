// Stand-in for Firebase Analytics: events are recorded locally in memory, nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
