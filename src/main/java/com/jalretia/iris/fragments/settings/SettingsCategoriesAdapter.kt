/*
 * Shows settings categories in a RecyclerView, one data-bound row per SettingsCategory. Lists
 * given to submitList are diffed through SettingsCategoriesDiffCallback. Each bound row gets its
 * category and the shared SettingsViewModel, so every row layout calls back into the same view
 * model.
 */
package com.jalretia.iris.fragments.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemSettingsCategoryListBinding

class SettingsCategoriesAdapter(private val viewModel: SettingsViewModel)
    : ListAdapter<SettingsCategory, SettingsCategoriesAdapter.ViewHolder>(SettingsCategoriesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(viewModel, item)
    }

    /**
     * The constructor is private, so rows are built only through from, which inflates the row
     * binding.
     */
    class ViewHolder private constructor(private val binding: ItemSettingsCategoryListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: SettingsViewModel, category: SettingsCategory) {
            binding.category     = category
            binding.viewModel    = viewModel
            // Applies the new variables immediately instead of on the next frame, so a recycled
            // row shows its new category right away.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ItemSettingsCategoryListBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

    }
}
