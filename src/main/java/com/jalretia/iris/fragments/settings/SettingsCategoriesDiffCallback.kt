package com.jalretia.iris.fragments.settings

import androidx.recyclerview.widget.DiffUtil

class SettingsCategoriesDiffCallback : DiffUtil.ItemCallback<SettingsCategory>() {
    override fun areItemsTheSame(oldItem: SettingsCategory, newItem: SettingsCategory): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: SettingsCategory, newItem: SettingsCategory): Boolean = oldItem == newItem
}
