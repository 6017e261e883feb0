/*
 * Shows a folder tree loaded from Realm in a RecyclerView, indenting each row by depth and marking
 * the current folder with a checkmark. getFolderList builds the list from the constructor flags
 * and is called again by the text filter, which replaces folderList and rebinds every row.
 * placeHolderSetter is told whether the list is empty.
 */
package com.jalretia.iris.bottomsheet.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums.FolderRole
import com.jalretia.iris.utils.Enums.FolderType
import com.jalretia.iris.utils.Enums.FolderViewTypes
import io.realm.Realm

class SelectedFoldersAdapter(
    var context: Context,
    val folderViewType: FolderViewTypes,
    val folderAction: Boolean,
    val showRootFolder: Boolean,
    val showTrashFolder: Boolean = false,
    val hideSelectedFolder: Boolean = true,
    var hideFoldersWithViewerRole: Boolean = true,
    val currentFolderId: String? = null,
    var realm: Realm,
    val onFolderClicked: (folder: Folder) -> Unit,
    val placeHolderSetter: ((Boolean) -> Unit)? = null,
) :
    RecyclerView.Adapter<SelectedFoldersAdapter.ViewHolder>(),
    Filterable {

    /**
     * Loaded once at construction, so realm and the flags must already be usable. The filter later
     * swaps in a new list.
     */
    private var folderList: ArrayList<Folder> = getFolderList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = folderList[position]
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, folder.getIcon()))

        // Ids whose text after the last colon is exactly "1", such as "x:y:1", get the localized
        // root label instead of the display name.
        if(folder.id.substringAfterLast(":") == "1") {
            holder.text.text = context.getString(R.string.root)
        }else {
            holder.text.text = folder.getDisplayName()
        }

        // Rows are recycled, so the arrow is hidden again for every folder other than the current
        // one.
        if (folder.id == currentFolderId) {
            holder.arrowImageView.visibility = View.VISIBLE
            holder.arrowImageView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_eva_checkmark)
            )
            holder.arrowImageView.setColorFilter(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        } else {
            holder.arrowImageView.visibility = View.GONE
        }

        // Cleared for each row so a recycled view never keeps an old count.
        holder.count.text = ""

        holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.icon_list_color))

        holder.container.setOnClickListener {
            // When folderAction is set, viewer-role folders cannot be chosen: a toast is shown and
            // onFolderClicked is not called.
            if (folder.getUserShareRole() == FolderRole.VIEWER && folderAction) {
                Toast.makeText(
                    context,
                    context.getString(R.string.cannot_move_on_selected_destination_folder),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                onFolderClicked.invoke(folder)
            }
        }

        // Depth is computed against the current list. At depth 2 with a 16px padding_normal, the
        // row starts 48px in, and depth 0 still gets one step.
        val padding = (folder.getIndentation(null, folderList) + 1) *
            context.resources.getDimension(R.dimen.padding_normal).toInt()
        holder.container.setPadding(padding, 0, 0, 0)
    }

    override fun getItemCount(): Int {
        val size = folderList.size
        // Reports the empty state on every count query, so the placeholder follows any change the
        // RecyclerView picks up.
        placeHolderSetter?.invoke(size <= 0)
        return size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        val icon: ImageView = itemView.findViewById(R.id.item_imageview)
        val text: TextView = itemView.findViewById(R.id.item_text)
        val count: TextView = itemView.findViewById(R.id.item_count_text)
        val arrowImageView: ImageView = itemView.findViewById(R.id.arrow_imageview)
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    private fun getFolderList(): ArrayList<Folder> {
        val excludedFolderIds = mutableListOf<String>()

        if(!showTrashFolder) {
            // FolderType.TRASH.folderId must be non-null here, or the assertion throws.
            excludedFolderIds.add(FolderType.TRASH.folderId!!)
        }

        if(hideSelectedFolder) {
            // A null or empty currentFolderId adds nothing, so no folder is hidden for it.
            if(!currentFolderId.isNullOrEmpty()) {
                excludedFolderIds.add(currentFolderId)
            }
        }

        return RealmManager.getAllFoldersTree(
            folderViewType,
            showRootFolder,
            realm,
            folderAction,
            excludedFolderIds.toTypedArray(),
            hideFoldersWithViewerRole
        )
    }

    private inner class ValueFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()

            // The list is rebuilt on the UI thread through the current activity. With no activity
            // set, folderList is left unchanged and the results stay at count 0.
            IrisApplication.currentActivity?.runOnUiThread {
                folderList.clear()

                // A blank or whitespace-only query restores the full list.
                if (charSequence.toString().trim().isEmpty()) {
                    folderList = getFolderList()
                } else {
                    // Matches the trimmed query, ignoring case, against the search name or the
                    // display name. The query "Docs " matches a folder named "my docs".
                    val filterList = getFolderList().filter {
                        it.getSearchName().contains(charSequence.toString().trim(), true) ||
                            it.getDisplayName().contains(charSequence.toString().trim(), true)
                    }
                    folderList = ArrayList(filterList)
                }

                filterResults.values = folderList
                filterResults.count = folderList.size
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Rebinds from folderList rather than from filterResults.values, then sets the
            // placeholder from the reported count.
            notifyDataSetChanged()
            placeHolderSetter?.invoke(filterResults.count <= 0)
        }
    }
}
