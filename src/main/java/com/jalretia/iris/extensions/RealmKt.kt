/*
 * Wraps any Realm model in RealmObjectLiveData so it can be observed.
 */
package com.jalretia.iris.extensions

import com.jalretia.iris.common.RealmObjectLiveData

import io.realm.RealmModel

fun <T: RealmModel> T.asLiveData() = RealmObjectLiveData<T>(this)
