/*
 * Hosts the search page of the module pager. It inflates its layout, and on each resume it finds
 * the nested NavHostFragment by the SEARCH navHostId and binds the MainActivity action bar to its
 * controller. Unlike the other modules, it uses the configuration without a drawer. Only the
 * current ViewPager2 page resumes.
 */
package com.jalretia.iris.fragments.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController

import com.jalretia.iris.R
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.fragments.navigation.ModulePagerAdapter.IrisModuleType

class ModuleSearchFragment : ModuleFragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_module_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        // If no fragment with that id exists yet, the method returns and leaves the action bar
        // unchanged.
        val navHostFragment: NavHostFragment =
                this.childFragmentManager.findFragmentById(IrisModuleType.SEARCH.navHostId) as NavHostFragment? ?: return
        // Acts only when the host is MainActivity, which supplies
        // appBarConfigurationWithoutDrawer.
        val navController = navHostFragment.navController
        (activity as? MainActivity)?.apply {
            setupActionBarWithNavController(
                    navController,
                    appBarConfigurationWithoutDrawer
            )
        }
    }
}
