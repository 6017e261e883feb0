/*
 * Shows the activity's support action bar when a non-detail fragment resumes outside a search
 * screen, and hides it when such a fragment is destroyed under a grandparent requiring a hidden
 * toolbar.
 */
package com.jalretia.iris.fragments.base

import androidx.appcompat.app.AppCompatActivity
import com.jalretia.iris.extensions.isDetail
import com.jalretia.iris.extensions.requiresToolbarHidden
import com.jalretia.iris.fragments.search.SearchFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class DetailFragment : Hilt_DetailFragment() {
    override fun onResume() {
        super.onResume()
        if (!isDetail()) {
            // A missing parent or grandparent gives null, which passes the !is check, so the bar
            // is shown.
            if (parentFragment?.parentFragment !is SearchFragment) {
                (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isDetail()) {
            if (parentFragment?.parentFragment?.requiresToolbarHidden() == true) {
                (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
            }
        }
    }
}
