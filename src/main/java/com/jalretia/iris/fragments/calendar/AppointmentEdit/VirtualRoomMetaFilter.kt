/*
 * Predicate that picks metadata entries whose name equals this exact key, case-sensitively.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.jalretia.iris.models.realm.MetaData

internal object VirtualRoomMetaFilter : (MetaData) -> Boolean {
    override fun invoke(data: MetaData) : Boolean {
        return data.name=="X-CRB-MEETING-ROOM"
    }
}
