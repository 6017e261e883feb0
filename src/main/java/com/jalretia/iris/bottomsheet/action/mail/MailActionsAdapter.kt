/*
 * Shows mail conversation actions in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with MailConversationActionDiffCallback. Every row is bound through data binding
 * to its action and to the one view model given to the adapter.
 */
package com.jalretia.iris.bottomsheet.action.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemMailActionBinding
import com.jalretia.iris.utils.MailConversationActionsUtils

class MailActionsAdapter(
    private val viewModel: MailActionsViewModel
) : ListAdapter<MailConversationActionsUtils.Action, MailActionsAdapter.ViewHolder>(
    MailConversationActionDiffCallback()
) {

    /**
     * Private constructor: holders are built only through from, which inflates the binding.
     */
    class ViewHolder private constructor(
        private val binding: ItemMailActionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: MailActionsViewModel, action: MailConversationActionsUtils.Action) {
            binding.action = action
            binding.viewmodel = viewModel
            // Evaluates the binding now rather than at the next frame, so the row shows this
            // action as soon as it is bound.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemMailActionBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }
}
