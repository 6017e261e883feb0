/*
 * Filters the groups adapter live as the search text changes, after trimming surrounding spaces.
 */
package com.jalretia.iris.utils

import androidx.appcompat.widget.SearchView

import com.jalretia.iris.dialogs.MaterialDialogsGroupsAdapter

class GroupSearchListener(
    private val adapter: MaterialDialogsGroupsAdapter
) : SearchView.OnQueryTextListener{
    override fun onQueryTextChange(newText: String): Boolean{
        adapter.getFilter().filter(newText.trim())
        // Returning false leaves the SearchView's default handling in place; submitting does
        // nothing extra.
        return false
    }
    override fun onQueryTextSubmit(query: String) = false
}
