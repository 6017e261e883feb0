package com.jalretia.iris.fragments.settings.share

import androidx.recyclerview.widget.DiffUtil
import com.jalretia.iris.models.realm.Folder

/**
 * Folders are detached copies, so contents are compared by the shown name and the grants.
 */
class FolderDiffCallback : DiffUtil.ItemCallback<Folder>() {
    override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean =
        oldItem.name == newItem.name &&
            oldItem.grantList.map { it.zimbraId to it.perm } == newItem.grantList.map { it.zimbraId to it.perm }
}
