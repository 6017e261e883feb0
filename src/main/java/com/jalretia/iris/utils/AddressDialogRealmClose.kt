/*
 * Dialog callback that closes the Realm instance it was given through RealmManager, whichever
 * dialog triggers it.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.managers.persistence.RealmManager

import io.realm.Realm

internal class AddressDialogRealmClose(
    private val realm: Realm
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        RealmManager.closeRealmInstance(realm)
    }
}
