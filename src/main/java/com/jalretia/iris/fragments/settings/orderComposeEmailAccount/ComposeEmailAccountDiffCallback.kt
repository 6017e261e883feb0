package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import androidx.recyclerview.widget.DiffUtil
import com.jalretia.iris.models.objects.ComposeEmailAccountObject

class ComposeEmailAccountDiffCallback : DiffUtil.ItemCallback<ComposeEmailAccountObject>() {
    override fun areItemsTheSame(oldItem: ComposeEmailAccountObject, newItem: ComposeEmailAccountObject): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ComposeEmailAccountObject, newItem: ComposeEmailAccountObject): Boolean =
        oldItem.getDisplayName() == newItem.getDisplayName()
}
