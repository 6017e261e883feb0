package com.jalretia.iris.Activities.Base

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.jalretia.iris.Managers.Network.NetworkUtils
import com.jalretia.iris.Managers.Network.NetworkUtilsInterface
import com.jalretia.iris.Managers.Persistence.RealmManager
import io.realm.Realm

/**
 * FragmentActivity counterpart of IrisBaseActivity with the same Realm and listener lifecycle, for
 * screens that do not need AppCompat.
 */
open class IrisBaseFragmentActivity : androidx.fragment.app.FragmentActivity(), NetworkUtilsInterface {

    /**
     * Assigned in onCreate; onStart and onResume read it, so it must be set before they run.
     */
    lateinit var realm : Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Register as NetworkUtils listener
        NetworkUtils.addListener(this)

        //Initialize Realm
        Log.e("ActivityCreate","Realm instance allocated!")
        realm = RealmManager.getRealmInstance()
    }

    override fun onStart() {
        super.onStart()

        //Check if Realm instance is closed
        if (realm.isClosed){
            //Allocate new Realm instance
            Log.e("ActivityStart","Realm instance was closed, allocating a new one...")
            // Replaced whenever closed, so code reached after onStart does not see a closed Realm.
            realm = RealmManager.getRealmInstance()
        }

    }

    override fun onResume() {
        super.onResume()

        //Check if Realm instance is closed
        if (realm.isClosed){
            //Allocate new Realm instance
            Log.e("ActivityResume","Realm instance was closed, allocating a new one...")
            realm = RealmManager.getRealmInstance()
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        //Unregister NetworkUtils listener
        NetworkUtils.removeListener(this)

        //Close Realm Instance
        Log.e("ActivityDestroy","Realm instance closed!")
        RealmManager.closeRealmInstance(realm)
    }


}
