/*
 * Callback that posts work to the UI thread: the view model rebuilds its list, then the address
 * RecyclerView redraws from it.
 */
package com.jalretia.iris.fragments.contact.EditContact

import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R

internal class ContactListRefresher(
        private val fragment: ContactEditFragment
) : () -> Unit {
    override fun invoke() {
        // If the fragment has no activity at that moment, the whole refresh is skipped.
        fragment.activity?.runOnUiThread {

            fragment.viewModel.updateList()
            // The fragment's view must still exist when the posted block runs.
            val addressAdapter = fragment.view!!.findViewById<RecyclerView>(R.id.contact_list_address).adapter as ContactEditAddressAdapter
            addressAdapter.notifyDataSetChanged()
        }
    }

}
