/*
 * Shows a list of menu actions as RecyclerView rows, each showing the action's icon and title and
 * passing a tapped row's action to selectionClick.
 */
package com.jalretia.iris.BottomSheet.ItemAction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.R
import com.jalretia.iris.Utils.Enums

class MenuActionsAdapter(
    val actionsList: List<Enums.MenuAction>,
    val selectionClick: (Enums.MenuAction) -> Unit,
    val context: Context
) : RecyclerView.Adapter<MenuActionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentAction = actionsList[position]
        holder.menuListItem.setIcon(currentAction.icon)
        holder.menuListItem.setTitle(currentAction.title)

        // The listener is replaced on each bind, so a recycled row reports the action it now
        // shows.
        holder.menuListItem.setOnClickListener {
            selectionClick(currentAction)
        }

    }

    override fun getItemCount(): Int {
        return actionsList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item_menu_list layout must contain a MenuDescriptionListItem with id list_item.
         */
        val menuListItem: MenuDescriptionListItem = view.findViewById(R.id.list_item)
    }

}
