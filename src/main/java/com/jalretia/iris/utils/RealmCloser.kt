/*
 * Passes the captured Realm to RealmManager.closeRealmInstance whenever a dialog invokes this
 * callback, whichever dialog it is.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Managers.Persistence.RealmManager
import io.realm.Realm

class RealmCloser(
    private val realm: Realm) :
    (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        RealmManager.closeRealmInstance(realm)
    }
}
