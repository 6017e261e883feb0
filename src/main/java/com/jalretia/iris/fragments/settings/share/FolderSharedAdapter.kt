/*
 * Shows folders as rows, each with a header, an arrow and a nested recycler of that folder's user
 * shares. Each bind creates a fresh UserShareAdapter for the nested list. The expanded state is
 * read from the shared FolderSharedViewModel, which also receives header clicks. The arrow angle
 * and the nested visibility both follow the view model's expanded set, so they stay in step
 * whenever a row is rebound.
 */
package com.jalretia.iris.fragments.settings.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemFolderRecyclerBinding
import com.jalretia.iris.models.realm.Folder

class FolderSharedAdapter(
  private val viewModel: FolderSharedViewModel
) : ListAdapter<Folder, FolderSharedAdapter.ViewHolder>(FolderDiffCallback()) {
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item, viewModel)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder.from(parent)
  }

  class ViewHolder private constructor(private val binding: ItemFolderRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(folder: Folder, viewModel: FolderSharedViewModel) {
      binding.folder = folder
      binding.viewmodel = viewModel
      // The angle is set directly here so that rebound rows show the right angle without
      // animating.
      binding.arrowImageview.rotation = getArrowPosition(folder, viewModel)
      val adapter = UserShareAdapter(folder.id, viewModel)
      binding.subRecycler.adapter = adapter
      binding.subRecycler.visibility =
        if (viewModel.isExpanded(folder)) View.VISIBLE else View.GONE
      binding.headerContainer.setOnClickListener {
        // The view model toggles the id first, so the angle computed next reflects the new state.
        // It goes from 0 to 180 when expanding and from 180 to 0 when collapsing.
        viewModel.expandCollapseRow(folder.id, this.position)
        binding.arrowImageview.animate().rotation(getArrowPosition(folder, viewModel))
          .setDuration(200)
      }
      binding.executePendingBindings()
    }

    private fun getArrowPosition(folder: Folder, viewModel: FolderSharedViewModel): Float {
      return if (viewModel.isExpanded(folder)) {
        180f
      } else {
        0f
      }
    }

    companion object {
      fun from(parent: ViewGroup): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
          ItemFolderRecyclerBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
      }
    }
  }

}
