package com.jalretia.iris.fragments.settings.settingslist

import androidx.recyclerview.widget.DiffUtil
import com.jalretia.iris.fragments.settings.SettingsAction

class SettingsActionDiffCallback : DiffUtil.ItemCallback<SettingsAction>() {
    override fun areItemsTheSame(oldItem: SettingsAction, newItem: SettingsAction): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: SettingsAction, newItem: SettingsAction): Boolean = oldItem == newItem
}
