/*
 * Feeds a RecyclerView with settings actions: ListAdapter diffs each submitted list through
 * SettingsActionDiffCallback, onCreateViewHolder inflates a data-bound row via ViewHolder.from,
 * and onBindViewHolder gives every row the same shared view model plus its own action.
 */
package com.jalretia.iris.fragments.settings.settingslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemSettingsActionListBinding
import com.jalretia.iris.fragments.settings.SettingsAction

class SettingsActionAdapter(
    private val viewModel: SettingsCategoryViewModel
) : ListAdapter<SettingsAction, SettingsActionAdapter.ViewHolder>(
    SettingsActionDiffCallback()
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(
        private val binding: ItemSettingsActionListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: SettingsCategoryViewModel, action: SettingsAction) {
            binding.action = action
            binding.viewModel = viewModel
            // Applies the new action at once instead of on the next frame, so a recycled row does
            // not briefly show the action it held before.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row view itself; passing
                // parent still lets the row take its layout params from it.
                val binding = ItemSettingsActionListBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
