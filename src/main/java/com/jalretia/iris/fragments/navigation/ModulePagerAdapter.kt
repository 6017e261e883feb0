/*
 * Supplies ViewPager2 with one page per IrisModuleType, in declaration order, and builds each
 * page's fragment from its type. The enum also carries the nav host id that each module fragment
 * looks up in onResume.
 */
package com.jalretia.iris.fragments.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalretia.iris.R
import com.jalretia.iris.utils.Enums

class ModulePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    val fragmentsList = arrayListOf<Fragment>()

    init {
        fragmentsList.add(ModuleMailFragment())
    }

    override fun getItemCount(): Int {
        return IrisModuleType.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes the enum values, so 0 is MAIL, 1 CONTACTS, 2 CALENDAR and 3 SEARCH,
        // and reordering the entries reorders the pages. Each call returns a new fragment, as
        // FragmentStateAdapter expects.
        return when (IrisModuleType.values()[position]) {
            IrisModuleType.MAIL -> ModuleMailFragment()
            IrisModuleType.CONTACTS -> ModuleContactsFragment()
            IrisModuleType.CALENDAR -> ModuleCalendarFragment()
            IrisModuleType.SEARCH -> ModuleSearchFragment()
        }
    }

    enum class IrisModuleType(
        val navHostId: Int,
        val detailID: Int? ,
        val folderViewType: Enums.FolderViewTypes?
    ) {
        MAIL(
            R.id.mail_tab_navHost,
            null,
            Enums.FolderViewTypes.MESSAGE
        ),
        CONTACTS(
                R.id.contacts_tab_navHost,
                null,
                Enums.FolderViewTypes.CONTACT),
        CALENDAR(
                R.id.calendar_tab_navHost,
                null,
                Enums.FolderViewTypes.APPOINTMENT),
        /**
         * SEARCH is the only entry without a folder view type.
         */
        SEARCH(
            R.id.search_tab_navHost,
            null,
            null
        )
    }
}
