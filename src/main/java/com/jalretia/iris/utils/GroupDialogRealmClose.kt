/*
 * Dialog callback that hands its captured Realm to RealmManager for closing, whichever dialog
 * invokes it.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.managers.persistence.RealmManager

import io.realm.Realm

internal class GroupDialogRealmClose(
    private val realm: Realm
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        RealmManager.closeRealmInstance(realm)
    }
}
