package com.jalretia.iris.fragments.settings.trustsenderlist

import androidx.recyclerview.widget.DiffUtil

class TrustSenderDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
