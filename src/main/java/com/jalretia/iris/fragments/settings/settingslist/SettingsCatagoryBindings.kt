/*
 * Binding adapter that pushes a settings-action list into the RecyclerView; a null list leaves
 * current rows untouched.
 */
package com.jalretia.iris.fragments.settings.settingslist

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.fragments.settings.SettingsAction

@BindingAdapter("app:settingsActions")
fun setActions(listView: RecyclerView, items: List<SettingsAction>?) {
    items?.let {
        // Requires the adapter to be set beforehand.
        val settingsActionAdapter = listView.adapter as SettingsActionAdapter
        settingsActionAdapter.submitList(it)
    }
}
