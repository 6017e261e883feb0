package com.jalretia.iris.extensions

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that starts with a value, so [getValue] never returns null.
 */
class NotNullMutableLiveData<T : Any>(defaultValue: T) : MutableLiveData<T>(defaultValue) {
    override fun getValue(): T = super.getValue()!!
}
