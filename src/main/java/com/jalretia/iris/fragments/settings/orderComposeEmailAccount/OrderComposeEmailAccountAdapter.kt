/*
 * Shows compose email accounts as rows in a RecyclerView whose list diffing is handled by
 * ListAdapter, and lets the user reorder them by dragging. Each row binds its account and the view
 * model, and shows a drag image for accounts the view model does not report as hidden. Pressing
 * that image starts a drag through the DragListener. When a row moves, the adapter reorders the
 * view model's visibleAccounts list with neighbour swaps, saves the preference and then notifies
 * the move.
 */
package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemOrderComposeEmailAccountListBinding
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import java.util.Collections

class OrderComposeEmailAccountAdapter(private val viewModel: OrderComposeEmailAccountViewModel,
                                      private val listener: ItemMoveCallbackListener.DragListener) :
    ListAdapter<ComposeEmailAccountObject, OrderComposeEmailAccountAdapter.ViewHolder>(
        ComposeEmailAccountDiffCallback()), ItemMoveCallbackListener.Listener {
    class ViewHolder private constructor(private val binding: ItemOrderComposeEmailAccountListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(account: ComposeEmailAccountObject, viewModel: OrderComposeEmailAccountViewModel,
                 listener: ItemMoveCallbackListener.DragListener) {
            binding.viewModel = viewModel
            binding.account = account
            // The drag icon is hidden for accounts the view model reports as hidden.
            binding.dragIconIsVisible = !viewModel.isHiddenAccount(account)

            // The listener returns true, so the drag image consumes every touch event, but only
            // ACTION_DOWN starts a drag.
            binding.accountDragImage.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    listener.onStartDrag(this)
                }
                true
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // The row is inflated with the parent for layout parameters, but it is not
                // attached, because RecyclerView attaches rows itself.
                val binding = ItemOrderComposeEmailAccountListBinding.inflate(
                    inflater, parent, false
                )
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, viewModel, listener)
    }

    /**
     * Adjacent swaps carry one item to its target. For example, moving 1 to 3 swaps (1,2) and then
     * (2,3), so the items that were at 2 and 3 each shift up one.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                (viewModel.visibleAccounts.value)?.let {
                    Collections.swap(it, i, i + 1)
                }
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                (viewModel.visibleAccounts.value)?.let {
                    Collections.swap(it, i, i - 1)
                }
            }
        }
        // The preference is saved after all the swaps, so it records the final order.
        viewModel.savePreference()
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(itemViewHolder: ViewHolder) {
    }

    override fun onRowClear(itemViewHolder: ViewHolder) {
    }
}
