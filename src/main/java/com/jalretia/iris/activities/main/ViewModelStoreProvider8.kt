/*
 * Looks up the store on every call rather than caching it, so callers get whatever the activity
 * holds then.
 */
package com.jalretia.iris.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore]
 */
private class ViewModelStoreProvider8(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
