/*
 * Hosts the mail page of the module pager. It inflates its layout, and on each resume it locates
 * the nested NavHostFragment by the MAIL navHostId and binds the MainActivity action bar to its
 * controller with the drawer configuration. ViewPager2 resumes only the current page, so the bar
 * follows the visible module.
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

class ModuleMailFragment : ModuleFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_module_mail, container, false)
    }

    override fun onResume() {
        super.onResume()
        // If no fragment with that id exists yet, the method returns and leaves the action bar
        // unchanged.
        val navHostFragment: NavHostFragment =
                this.childFragmentManager.findFragmentById(IrisModuleType.MAIL.navHostId) as NavHostFragment? ?: return
        // Acts only when the host is MainActivity, which supplies appBarConfigurationWithDrawer.
        val navController = navHostFragment.navController
        (activity as? MainActivity)?.apply {
            setupActionBarWithNavController(
                    navController,

                    appBarConfigurationWithDrawer
            )
        }
    }
}
