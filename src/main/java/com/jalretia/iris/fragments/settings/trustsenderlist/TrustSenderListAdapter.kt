/*
 * Shows trusted sender strings in a RecyclerView. Submitted lists are diffed with
 * TrustSenderDiffCallback, each row holder is built by inflating the item layout, and binding
 * gives the holder its sender string plus the shared view model so the row layout can act on that
 * sender.
 */
package com.jalretia.iris.fragments.settings.trustsenderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemSempleUserBinding

class TrustSenderListAdapter(private val viewModel: TrustSenderListViewModel) :
    ListAdapter<String, TrustSenderListAdapter.ViewHolder>(TrustSenderDiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sender: String = getItem(position)
        holder.bind(sender, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(private val binding: ItemSempleUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(sender: String, viewModel: TrustSenderListViewModel) {

            binding.sender = sender
            binding.viewmodel = viewModel
            // Runs the pending binding now instead of on the next frame, so a reused row does not
            // briefly show its old sender.
            binding.executePendingBindings()
        }


        companion object {
            /**
             * Inflates without attaching to the parent, since RecyclerView attaches rows itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    ItemSempleUserBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }
}
