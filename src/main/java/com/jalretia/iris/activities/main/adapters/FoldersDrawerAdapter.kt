package com.jalretia.iris.activities.main.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.R
import com.jalretia.iris.utils.Enums
import io.realm.Realm
import java.util.Locale
import kotlin.math.min

/**
 * Adapter for Folders RecyclerView
 */
class FoldersDrawerAdapter(var context: Context, var folders: ArrayList<Folder>, var currentViewType: Enums.FolderViewTypes, var realm: Realm,
                           val onFolderClicked: (Folder) -> Unit, val onFolderLongClicked: (Folder) -> Unit) : RecyclerView.Adapter<FoldersDrawerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentFolder = folders[position]
        // A deleted Realm object is no longer valid and would throw on access, so its row is left
        // unbound.
        if (!currentFolder.isValid) return
        val childFolders = RealmManager.getChildFolders(viewType = currentViewType, parentID = currentFolder.id, realm = realm)
        // The context must be a MainActivity, since its list view models decide which folder is
        // highlighted.
        val mainActivity = context as MainActivity
        holder.text.text = currentFolder.getDisplayName()
        holder.itemView.tag = currentFolder.getDisplayName().toLowerCase(Locale.getDefault())
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, currentFolder.getIcon()))
        // Checked calendar folders are bold, except the trash folder, whose id is matched after
        // the last ':'.
        if (currentFolder.viewType == Enums.FolderViewTypes.APPOINTMENT.zimbraValue) {
            if (currentFolder.id.substringAfterLast(":") != Enums.FolderType.TRASH.folderId && currentFolder.isChecked) {
                holder.text.setTypeface(null, Typeface.BOLD)
            } else {
                holder.text.setTypeface(null, Typeface.NORMAL)
            }
        } else {
            holder.text.setTypeface(null, Typeface.NORMAL)
        }

        with(currentFolder.unread ?: 0) {
            holder.count.visibility = if (this > 0) View.VISIBLE else View.GONE
            // Counts above 99 show the capped string; a null count is treated as 0 and hides the
            // badge.
            holder.count.text = if (this > 99) context.getString(R.string.max_unread_count) else this.toString()
        }

        // Only the folder open in the current mail or contact list is tinted with the primary
        // colour; other folders use their own colour, or the default icon colour when they have
        // none.
        if ((currentViewType == Enums.FolderViewTypes.MESSAGE && mainActivity.mailListViewModel.folderID.value == currentFolder.id) ||
                (currentViewType == Enums.FolderViewTypes.CONTACT && mainActivity.contactListViewModel.folderID.value == currentFolder.id)) {
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            val color = currentFolder.getFolderColor()
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.title_list_item_color))
            holder.icon.setColorFilter(color)
        }

        // set onclick
        holder.container.setOnClickListener {
            onFolderClicked(currentFolder)
            if (currentFolder.viewType == Enums.FolderViewTypes.APPOINTMENT.zimbraValue) {
                // Calendar rows are redrawn after a click so that a changed check state updates
                // the bold text.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        //set on longclick
        holder.container.setOnLongClickListener {
            onFolderLongClicked(currentFolder)
            // Returning false leaves the long click unconsumed.
            false
        }

        //folders indentation
        val indentation = currentFolder.getIndentation(null, folders)
        // The indentation is capped at 4, so the padding runs from 1 to 5 units; with a small
        // padding of 8px, depth 2 gives 24px and depth 9 gives 40px.
        val padding = (IrisApplication.irisContext.resources.getDimension(R.dimen.padding_small)).toInt() * (min(4, indentation) + 1)
        holder.container.setPadding(padding, 0, 0, 0)

        // arrow
        holder.arrow.visibility = if (childFolders.isNotEmpty()) View.VISIBLE else View.GONE
        holder.arrow.rotation = if (currentFolder.isExpanded) 180f else 0f
        // With no arrow shown, 12dp of end padding keeps the text off the right edge.
        holder.textContainer.setPadding(0, 0, if (holder.arrow.visibility == View.VISIBLE) 0 else 12.dpAsPixels(), 0)
        holder.arrow.setOnClickListener {
            val expanded = !currentFolder.isExpanded
            val updateFolders: () -> Unit = {
                folders = RealmManager.getAllFoldersTree(viewType = currentViewType, showRootFolder = false, realm = realm, onlyExpanded = true)
            }
            // The new expansion state is saved before the list is rebuilt, so the rebuilt tree
            // shows or hides the children to match.
            RealmManager.updateExpansionsStatus(currentFolder.id, expanded, realm)
            if (expanded) {
                updateFolders()
            }

            // Children are counted from the list that contains them: after the reload when
            // expanding, before it when collapsing. Moving either reload would count zero and
            // notify the wrong range.
            val childrenIndexes = getChildrenIndexes(currentFolder.id)

            if (!expanded) {
                updateFolders()
            }
            if (expanded) {
                // The children start directly below the clicked row, so with a row at 3 and two
                // children, rows 4 and 5 are inserted or removed.
                notifyItemRangeInserted(holder.bindingAdapterPosition + 1, childrenIndexes.size)
            } else {
                notifyItemRangeRemoved(holder.bindingAdapterPosition + 1, childrenIndexes.size)
            }

            holder.arrow.animate().rotation(if (expanded) 180f else 0f).setDuration(200)
        }
    }

    private fun getChildrenIndexes(folderID: String): List<Int> {
        // Lists the indexes of the folder's visible descendants, which must sit in one unbroken
        // run straight after it. Returns an empty list when the folder is not in the list.
        val currentIndex = folders.indexOfFirst { it.id == folderID }
        if (currentIndex < 0) return listOf()
        val currentFolder = folders[currentIndex]
        val res = mutableListOf<Int>()
        val searchedIDs = mutableListOf<String>().also { it.add(currentFolder.id) }
        var index = currentIndex + 1
        // The run ends at the first row whose parent is neither the folder nor an already
        // collected descendant; a null parentID is matched as "" and so stops the walk.
        while (index < folders.size && searchedIDs.contains(folders[index].parentID ?: "")) {
            searchedIDs.add(folders[index].id)
            res.add(index)
            index++
        }
        return res
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        val icon: ImageView = itemView.findViewById(R.id.item_imageview)
        val text: TextView = itemView.findViewById(R.id.item_text)
        val count: TextView = itemView.findViewById(R.id.item_count_text)
        val arrow: ImageView = itemView.findViewById(R.id.arrow_imageview)
        val textContainer: LinearLayout = itemView.findViewById(R.id.text_container)
    }
}
