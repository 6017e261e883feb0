/*
 * Embedded Realm record for a device calendar and its selection state; icon returns a filled or
 * outline drawable depending on isChecked.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class NativeCalendar : RealmObject() {
    var id: String = ""

    var title: String = ""

    var color: Int? = null

    var accessLevel: Int? = null

    var isChecked: Boolean = false

    val icon: Int
        get() = if (isChecked) {
            R.drawable.ic_eva_calendar
        } else {
            R.drawable.ic_eva_calendar_outline
        }
}
