/*
 * Holds state for a settings list: a category and two collections of accounts that setupData
 * refills from a Realm instance.
 */
package com.jalretia.iris.Fragments.Settings

import androidx.lifecycle.ViewModel

import com.jalretia.iris.Activities.Settings.SettingsActivity
import com.jalretia.iris.Managers.Persistence.RealmManager
import com.jalretia.iris.Models.Objects.ComposeEmailAccountObject
import com.jalretia.iris.Models.Realm.ZimbraMailbox
import com.jalretia.iris.Utils.Utils

import io.realm.Realm

import java.util.ArrayList

class SettingsListViewModel: ViewModel() {
    private val TAG = "SettingsListViewModel"

    /**
     * Starts at NONE and is never changed inside this class.
     */
    var category = SettingsActivity.SettingsCategories.NONE

    var mailboxes = ArrayList<ZimbraMailbox>()
    var visibleAccounts = listOf<ComposeEmailAccountObject>()

    fun setupData(realm: Realm) {
        // Clearing first keeps repeated setupData calls from piling up duplicate mailboxes in the
        // same list instance.
        mailboxes.clear()
        mailboxes.addAll(RealmManager.getZimbraMailboxes(realm = realm))
        // Unlike mailboxes, this replaces the whole list, leaving out external accounts.
        visibleAccounts = Utils.getAllComposeEmailAccounts(withExternalsAccount = false)
    }
}
