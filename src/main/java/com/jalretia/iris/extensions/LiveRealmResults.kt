package com.jalretia.iris.extensions

import androidx.lifecycle.LiveData
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Keeps observers in step with a query's results: every change to them is emitted again while
 * the LiveData is observed. [updateQuery] swaps the results followed.
 */
class LiveRealmResults<T : RealmModel>(results: RealmResults<T>?) : LiveData<RealmResults<T>>(results) {
    private val listener = OrderedRealmCollectionChangeListener<RealmResults<T>> { items, _ -> value = items }

    fun updateQuery(results: RealmResults<T>?) {
        // The listener moves to the new results only while someone observes.
        if (hasActiveObservers()) {
            value?.takeIf { it.isValid }?.removeChangeListener(listener)
            results?.takeIf { it.isValid }?.addChangeListener(listener)
        }
        value = results
    }

    override fun onActive() {
        super.onActive()
        value?.takeIf { it.isValid }?.addChangeListener(listener)
    }

    override fun onInactive() {
        super.onInactive()
        value?.takeIf { it.isValid }?.removeChangeListener(listener)
    }
}
