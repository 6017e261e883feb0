/*
 * Embedded Realm record that pairs a name with a dictionary of string attributes.
 */
package com.jalretia.iris.models.realm

import io.realm.RealmDictionary
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class MetaData() : RealmObject() {

	open var name: String = ""
	open var attributes: RealmDictionary<String> = RealmDictionary()
}
