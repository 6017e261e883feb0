package com.jalretia.iris.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.jalretia.iris.R
import com.jalretia.iris.fragments.navigation.ModuleCalendarFragment
import com.jalretia.iris.fragments.navigation.ModuleSearchFragment

/**
 * True when this fragment is shown in the detail pane of a master-detail layout, whose nav host
 * is the detail_fragment_container.
 */
fun Fragment.isDetail(): Boolean = parentFragment?.id == R.id.detail_fragment_container

/**
 * Opens [graphId] in this fragment's detail pane, replacing what the pane showed. Without a
 * detail pane (phone layout) it is opened in the fragment's own navigation.
 */
fun Fragment.navigateDetail(graphId: Int, args: Bundle? = null) {
    val detailHost = childFragmentManager.findFragmentById(R.id.detail_fragment_container) as? NavHostFragment
        ?: return findNavController().navigate(graphId, args)
    val navController = detailHost.navController
    navController.navigate(graphId, args, NavOptions.Builder().setPopUpTo(navController.graph.startDestination, false).build())
}

/**
 * True for the module pages that show no activity toolbar (calendar and search).
 */
fun Fragment.requiresToolbarHidden(): Boolean = this is ModuleCalendarFragment || this is ModuleSearchFragment

/**
 * The nav controller of a nav host among this fragment's children, else the one hosting it.
 */
fun Fragment.findNavControllerEvaluatingChildren(): NavController =
    childFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.navController ?: findNavController()
