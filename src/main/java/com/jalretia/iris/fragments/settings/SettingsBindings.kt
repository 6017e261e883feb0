/*
 * Binding adapter that passes a category list to a RecyclerView's SettingsCategoriesAdapter,
 * ignoring null lists.
 */
package com.jalretia.iris.fragments.settings

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("app:categories")
fun setCategories(
    listView: RecyclerView,
    items: List<SettingsCategory>?
) {
    items?.let {
        (listView.adapter as SettingsCategoriesAdapter).submitList(it)
    }
}
