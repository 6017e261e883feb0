/*
 * Gives every subclass a Realm instance, an injected UndoManager whose snackbar is tied to the
 * fragment's view, and registration as a NetworkUtils listener. The Realm is opened in
 * onCreateView and reopened in onViewCreated if it is unset or closed. In onDestroy it is handed
 * to RealmManager for closing and the network listener is removed.
 */
package com.jalretia.iris.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.network.NetworkUtilsInterface
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.managers.persistence.UndoManager
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import javax.inject.Inject

@AndroidEntryPoint
open class IrisBaseFragment : Hilt_IrisBaseFragment(), NetworkUtilsInterface {

    /**
     * Assigned in onCreateView or onViewCreated; reading it before either has run throws.
     */
    lateinit var realm: Realm

    @Inject
    lateinit var undoManager: UndoManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened per view creation; an instance from an earlier view is handed back to
        // RealmManager first, and onDestroy closes the last one.
        if (this::realm.isInitialized && !realm.isClosed) {
            RealmManager.closeRealmInstance(realm)
        }
        realm = RealmManager.getRealmInstance()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing viewLifecycleOwner ties the snackbar setup to the view's lifecycle rather than
        // the fragment's.
        undoManager.setupSnackbar(view, viewLifecycleOwner)
        NetworkUtils.addListener(this)
        // Reopens when onCreateView left no usable instance, for example when a subclass override
        // skipped the super call.
        if (!this::realm.isInitialized || realm.isClosed) {
            realm = RealmManager.getRealmInstance()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onViewCreated so the destroyed fragment stops receiving
        // network callbacks.
        NetworkUtils.removeListener(this)
        if (this::realm.isInitialized) {
            RealmManager.closeRealmInstance(realm)
        }
    }
}
