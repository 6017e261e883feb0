/*
 * Supplies the pages of a ViewPager2 with one fragment per module. The enum's declaration order
 * fixes the page order: the adapter's count is the number of constants, and a page position is
 * read as a constant's ordinal, so position 2 yields a new calendar fragment. Each constant also
 * carries its module's layout ids and toolbar visibility.
 */
package com.jalretia.iris.Fragments.Navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

class IrisModulePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
	val fragmentsList = ArrayList<Fragment>()

	init {
		fragmentsList.add(ModuleMailFragment())
	}

	@UiThread
	override fun getItemCount(): Int = IrisModuleType.values().size

	@UiThread
	override fun createFragment(position: Int) : Fragment {


		// Positions run from 0 to 3, one per constant. Adding a constant raises the count, and
		// this exhaustive when then will not compile until the new constant gets a branch.
		return when (IrisModuleType.values()[position]) {
			IrisModuleType.MAIL -> ModuleMailFragment()
			IrisModuleType.CONTACTS -> ModuleContactsFragment()
			IrisModuleType.CALENDAR -> ModuleCalendarFragment()
			IrisModuleType.SEARCH -> ModuleSearchFragment()
		}

	}
	/**
	 * folderViewType is null only for SEARCH, while CALENDAR and SEARCH both hide the toolbar with
	 * View.GONE.
	 */
	enum class IrisModuleType(
			@IdRes val navHostId : Int,
			@IdRes val detailID : Int,
			@IdRes val startDestinationID : Int,
			val folderViewType : Enums.FolderViewTypes?,
			val toolbarVisibility : Int) {
		MAIL(
				navHostId = R.id.mail_tab_navHost,
				detailID = R.id.mail_detail_frame_layout,
				startDestinationID = R.id.nav_mail_list,
				folderViewType = Enums.FolderViewTypes.MESSAGE,
				toolbarVisibility = View.VISIBLE
		),
		CONTACTS(
				navHostId = R.id.contacts_tab_navHost,
				detailID = R.id.contacts_detail_frame_layout,
				startDestinationID = R.id.nav_contact_list,
				folderViewType = Enums.FolderViewTypes.CONTACT,
				toolbarVisibility = View.VISIBLE
		),
		CALENDAR(
				navHostId = R.id.calendar_tab_navHost,
				detailID = R.id.calendar_detail_frame_layout,
				startDestinationID = R.id.nav_calendar,
				folderViewType = Enums.FolderViewTypes.APPOINTMENT,
				toolbarVisibility = View.GONE
		),
		SEARCH(
				navHostId = R.id.search_tab_navHost,
				detailID = R.id.search_detail_frame_layout,
				startDestinationID = R.id.nav_search,
				folderViewType = null,
				toolbarVisibility = View.GONE
		)
	}
}
