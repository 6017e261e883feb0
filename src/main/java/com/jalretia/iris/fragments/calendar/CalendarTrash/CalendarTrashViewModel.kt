/*
 * Holds the live Realm query for trashed appointments and hands the server request for them to the
 * network layer.
 */
package com.jalretia.iris.fragments.calendar.CalendarTrash

import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults

import okhttp3.Callback

class CalendarTrashViewModel : ViewModel() {

    /**
     * Stays null until setupData runs; the fragment reads these results and listens to them.
     */
    var deletedAppointment: RealmResults<Appointment>? = null

    fun setupData(
        realm: Realm,
        checkedChangeListener: OrderedRealmCollectionChangeListener<RealmResults<Appointment>>
        ) {
        deletedAppointment = RealmManager.getAppointmentsInTrash(realm)
        deletedAppointment?.addChangeListener(checkedChangeListener)
    }

    fun requestData(callback: Callback) {
        // The callback passes through unchanged, and this view model keeps nothing from the
        // response.
        NetworkManager.getTrashedAppointment(callback)
    }
}
