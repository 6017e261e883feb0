/*
 * Realm object that groups native calendars under a unique name and stores whether the group is
 * expanded.
 */
package com.jalretia.iris.models.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GroupCalendar : RealmObject() {

	@PrimaryKey
	open var name: String = ""

	open var isExpanded: Boolean = false

	open var calendars: RealmList<NativeCalendar> = RealmList()

	fun getCheckedCalendars(): List<NativeCalendar> {
		return calendars.filter { it.isChecked }
	}
}
