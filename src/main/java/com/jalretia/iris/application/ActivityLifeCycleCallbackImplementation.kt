package com.jalretia.iris.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the activity the user is on, read through [IrisApplication.currentActivity]. The last
 * activity created, started or resumed is kept until it is destroyed.
 */
class ActivityLifeCycleCallbackImplementation : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is dropped, so a late destroy of an older one keeps the current.
        if (currentActivity === activity) currentActivity = null
    }
}
