// Stand-in for Realm Java (io.realm): io.realm.kotlin extension functions on models.
@file:JvmName("RealmModelFunctions")

package io.realm.kotlin

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)

fun RealmModel.isManaged(): Boolean = RealmObject.isManaged(this)

fun <E : RealmModel> E.addChangeListener(listener: RealmChangeListener<E>) = RealmObject.addChangeListener(this, listener)

fun <E : RealmModel> E.removeChangeListener(listener: RealmChangeListener<E>) = RealmObject.removeChangeListener(this, listener)

fun RealmModel.removeAllChangeListeners() = RealmObject.removeAllChangeListeners(this)
