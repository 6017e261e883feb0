/*
 * Lists a fixed set of menu actions as rows, each showing the action's icon and title string, and
 * passes the tapped action to selectionClick.
 */
package com.jalretia.iris.bottomsheet.action

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.utils.Enums

class MenuActionsAdapter(
    val actionsList: List<Enums.MenuAction>,
    val selectionClick: (Enums.MenuAction) -> Unit,
    val context: Context,
) :
    RecyclerView.Adapter<MenuActionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = actionsList[position]
        holder.menuListItem.setIcon(action.icon)
        // action.title is a string resource ID, resolved with the given context.
        holder.menuListItem.setTitle(context.getString(action.title))
        // The listener is reassigned on every bind, so a recycled row always reports the action it
        // currently shows.
        holder.menuListItem.setOnClickListener {
            selectionClick(action)
        }
    }

    override fun getItemCount(): Int {
        return actionsList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item layout must contain a list_item view.
         */
        val menuListItem: MenuDescriptionListItem = itemView.findViewById(R.id.list_item)
    }
}
