/*
 * Wraps one Realm object as LiveData. While it has active observers, each change Realm reports
 * pushes the object back into value, and the listener is removed when the last observer leaves.
 * Only managed objects get a listener; an unmanaged object is emitted once each time observers
 * become active.
 */
package com.jalretia.iris.common

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.kotlin.addChangeListener
import io.realm.kotlin.isManaged
import io.realm.kotlin.isValid
import io.realm.kotlin.removeAllChangeListeners
import io.realm.kotlin.removeChangeListener

class RealmObjectLiveData<T : RealmModel>(
    private val realmObject: T
) : LiveData<T>() {
    /**
     * If the object is no longer valid, for example after it was deleted, the listeners on the
     * current value are removed and nothing new is emitted.
     */
    private val listener: RealmChangeListener<T> = RealmChangeListener { realmObject ->
        if (realmObject.isValid()) {
            value = realmObject
        } else {
            value.removeAllChangeListeners()
        }
    }

    // Falls back to the wrapped object while no value has been set yet
    override fun getValue(): T = super.getValue() ?: realmObject

    override fun onActive() {
        // The wrapped object is emitted on every activation, so a new observer receives it before
        // any change arrives.
        value = realmObject
        if (realmObject.isManaged()) {
            realmObject.addChangeListener(listener)
        }
    }

    override fun onInactive() {
        if (realmObject.isManaged()) {
            realmObject.removeChangeListener(listener)
        }
    }
}
