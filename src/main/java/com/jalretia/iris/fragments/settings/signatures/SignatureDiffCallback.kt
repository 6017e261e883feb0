package com.jalretia.iris.fragments.settings.signatures

import androidx.recyclerview.widget.DiffUtil
import com.jalretia.iris.models.realm.Signature

class SignatureDiffCallback : DiffUtil.ItemCallback<Signature>() {
    override fun areItemsTheSame(oldItem: Signature, newItem: Signature): Boolean = oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: Signature, newItem: Signature): Boolean =
        oldItem.name == newItem.name && oldItem.content == newItem.content
}
