// Stand-in for Realm Java (io.realm): isValid / isManaged as extension properties too, for callers using property syntax.
@file:JvmName("RealmModelProperties")

package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

val RealmModel.isValid: Boolean get() = RealmObject.isValid(this)

val RealmModel.isManaged: Boolean get() = RealmObject.isManaged(this)
