package com.jalretia.iris.fragments.settings.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemUserShareBinding
import com.jalretia.iris.models.realm.FolderGrant

/**
 * The grants of one shared folder; tapping a grant asks the view model to open its share actions.
 */
class UserShareAdapter(
  private val folderId: String,
  private val viewModel: FolderSharedViewModel
) : ListAdapter<FolderGrant, UserShareAdapter.ViewHolder>(GrantDiffCallback()) {
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(folderId, getItem(position), viewModel)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemUserShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  class ViewHolder(private val binding: ItemUserShareBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(folderId: String, folderGrant: FolderGrant, viewModel: FolderSharedViewModel) {
      binding.folderGrant = folderGrant
      binding.viewmodel = viewModel
      binding.container.setOnClickListener { viewModel.openShareBottomSheet(folderId, folderGrant) }
      binding.executePendingBindings()
    }
  }

  private class GrantDiffCallback : DiffUtil.ItemCallback<FolderGrant>() {
    override fun areItemsTheSame(oldItem: FolderGrant, newItem: FolderGrant): Boolean =
      oldItem.zimbraId == newItem.zimbraId

    override fun areContentsTheSame(oldItem: FolderGrant, newItem: FolderGrant): Boolean =
      oldItem.perm == newItem.perm && oldItem.getName() == newItem.getName()
  }
}
