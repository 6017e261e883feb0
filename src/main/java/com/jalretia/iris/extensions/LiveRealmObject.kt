/*
 * Wraps a Realm object as LiveData that follows its changes. A change listener pushes each update
 * into value and sets value to null once the object is deleted. setValue moves the listener from
 * the old object to the new one, and onActive and onInactive attach or detach it. Each of these
 * steps acts only on objects that are valid and managed.
 */
package com.jalretia.iris.extensions

import androidx.lifecycle.MutableLiveData

import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmObjectChangeListener
import io.realm.kotlin.isManaged
import io.realm.kotlin.isValid

class LiveRealmObject<T :RealmModel>(obj: T): MutableLiveData<T>() {
  private val listener: RealmObjectChangeListener<T> = RealmObjectChangeListener { item, changeset ->
    if (!changeset!!.isDeleted) {
      value = item
    } else {
      this.value = null
    }
  }

  /**
   * The listener is declared above, so it already exists when this setValue call attaches it.
   */
  init {
    value = obj
  }

  override fun onActive() {
    super.onActive()
    if (value != null && value!!.isValid && value!!.isManaged) {
      RealmObject.addChangeListener(value!!, listener)
    }
  }

  override fun onInactive() {
    super.onInactive()
    if (value != null && value!!.isValid && value!!.isManaged) {
      RealmObject.removeChangeListener(value!!, listener)
    }
  }

  override fun setValue(value: T?) {
    if (this.value != null && RealmObject.isValid(this.value!!) && this.value!!.isManaged) {
      RealmObject.removeChangeListener(this.value!!, listener)
    }

    super.setValue(value)

    if (value != null && value.isValid && value.isManaged) {
      RealmObject.addChangeListener(value, listener)
    }
  }
}
