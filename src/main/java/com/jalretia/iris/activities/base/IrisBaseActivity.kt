/*
 * Gives each subclass Activity a Realm that is opened in onCreate, reopened in onStart or onResume
 * if found closed, and closed in onDestroy. It also keeps the Activity registered as a
 * NetworkUtils listener over that same span.
 */
package com.jalretia.iris.activities.base

import android.os.Bundle
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.network.NetworkUtilsInterface
import com.jalretia.iris.managers.persistence.RealmManager
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm

/**
 * Base `Activity` that holds a `Realm` instance and listens to `NetworkUtils`.
 */
@AndroidEntryPoint
open class IrisBaseActivity : Hilt_IrisBaseActivity(), NetworkUtilsInterface {
    /**
     * `Realm` instance used by the `Activity`.
     */
    lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NetworkUtils.addListener(this)

        realm = RealmManager.getRealmInstance()
    }

    override fun onStart() {
        super.onStart()

        // Reopening here lets realm be used again when the Activity comes back to the foreground
        // after the instance was closed while the Activity stayed alive.
        if (realm.isClosed) realm = RealmManager.getRealmInstance()
    }

    override fun onResume() {
        super.onResume()

        if (realm.isClosed) realm = RealmManager.getRealmInstance()
    }

    override fun onDestroy() {
        super.onDestroy()

        // This mirrors the addListener call in onCreate, so NetworkUtils keeps no destroyed
        // Activity as a listener.
        NetworkUtils.removeListener(this)

        RealmManager.closeRealmInstance(realm)
    }
}
