/*
 * Fetches folders from the network when the drawer starts settling while not fully open, at most
 * once between two open or close events.
 */
package com.jalretia.iris.activities.main

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.jalretia.iris.managers.network.NetworkManager

@Suppress("IllegalIdentifier")
private class MainActivityDrawerListener(
    private val drawerLayout: DrawerLayout,
) : DrawerLayout.DrawerListener {
    /**
     * Gate cleared after each fetch and set again whenever the drawer finishes opening or closing,
     * so repeated settling events cause one request.
     */
    var canRequestFolders = true

    override fun onDrawerOpened(drawerView: View) {
        canRequestFolders = true
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerClosed(drawerView: View) {
        canRequestFolders = true
    }

    override fun onDrawerStateChanged(newState: Int) {
        if (newState == DrawerLayout.STATE_SETTLING
            && canRequestFolders
            && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            canRequestFolders = false
            NetworkManager.getFolders()
        }
    }
}
