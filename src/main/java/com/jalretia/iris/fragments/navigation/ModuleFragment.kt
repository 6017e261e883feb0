package com.jalretia.iris.fragments.navigation

import androidx.fragment.app.Fragment

/**
 * Base of the pages of [ModulePagerAdapter]: each one hosts the navigation graph of one module
 * and binds it to the activity's action bar when resumed.
 */
open class ModuleFragment : Fragment()
