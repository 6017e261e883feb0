package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag of the account rows. A drag starts only from the row's handle (through
 * [DragListener]), never by long press; rows cannot be swiped away.
 */
class ItemMoveCallbackListener(private val listener: Listener) : ItemTouchHelper.Callback() {

    interface Listener {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: OrderComposeEmailAccountAdapter.ViewHolder)
        fun onRowClear(itemViewHolder: OrderComposeEmailAccountAdapter.ViewHolder)
    }

    interface DragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        listener.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is OrderComposeEmailAccountAdapter.ViewHolder)
            listener.onRowSelected(viewHolder)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is OrderComposeEmailAccountAdapter.ViewHolder) listener.onRowClear(viewHolder)
    }
}
