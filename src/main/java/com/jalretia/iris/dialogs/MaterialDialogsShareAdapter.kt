package com.jalretia.iris.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MaterialDialogUtils
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Rows come from sharesToShow, while shares keeps the full set that the filter draws from.
 */
class MaterialDialogsShareAdapter(var context: Context, var realm: Realm) :
    RecyclerView.Adapter<MaterialDialogsShareAdapter.ViewHolder>(), Filterable {
    var shares = arrayListOf<Share>()
    var sharesToShow = arrayListOf<Share>()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialDialogsShareAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_share_list, parent, false)
        return ViewHolder(v)
    }
    
    override fun onBindViewHolder(holder: MaterialDialogsShareAdapter.ViewHolder, position: Int) {
        // The previous row is passed so that consecutive shares of one owner share a single owner
        // title; position 0 gets null and so always shows a title.
        holder.setupView(
            sharesToShow[position],
            if (position >= 1) sharesToShow[position - 1] else null
        )
    }
    
    override fun getItemCount(): Int {
        return sharesToShow.size
    }
    
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.share_item_container)
        val layout: LinearLayout = itemView.findViewById(R.id.item_layout)
        val icon: ImageView = itemView.findViewById(R.id.item_mark_selected)
        val text: TextView = itemView.findViewById(R.id.item_text)
        val title: TextView = itemView.findViewById(R.id.shares_owner_title)
    
        /**
         * This list belongs to one ViewHolder, so a toggle only sees selections made through this
         * holder.
         */
        var sharesToAdd = arrayListOf<Share>()
        
        fun setupView(share: Share, previousShare: Share?) {
            // The title shows only when the owner email differs from the row above, so one header
            // per owner needs the list grouped by owner.
            title.visibility =
                if (previousShare != null && share.ownerEmail == previousShare.ownerEmail) {
                    View.GONE
                } else {
                    // The text is set only when visible; a recycled row with a hidden title keeps
                    // its old text unseen.
                    title.text = share.ownerEmail
                    View.VISIBLE
                }
            
            text.text = share.folderPath
            icon.visibility = if (share.isChecked) View.VISIBLE else View.GONE
            
            // Set the entry layout click listener
            layout.setOnClickListener {
                // Add or remove the value to add
                // share.isChecked decides which way the toggle goes; the icon and this holder's
                // sharesToAdd are then set to match.
                if (share.isChecked) {
                    share.isChecked = false
                    icon.visibility = View.GONE
                    sharesToAdd.remove(share)
                    
                } else {
                    share.isChecked = true
                    icon.visibility = View.VISIBLE
                    sharesToAdd.add(share)
                }
            }
        }
    }
    
    override fun getFilter(): android.widget.Filter {
        return ValueFilter()
    }
    
    private inner class ValueFilter : android.widget.Filter() {
        //Invoked in a worker thread to filter the data according to the constraint
        override fun performFiltering(charSequence: CharSequence): android.widget.Filter.FilterResults {
            // The posted block writes into this same results object.
            val results = android.widget.Filter.FilterResults()
            
            // Filter and return data
            IrisApplication.currentActivity?.runOnUiThread {
                // This is the shares list itself, not a copy.
                val filteredValues = shares
                // The list is emptied first so that addAll below refills it from scratch.
                sharesToShow.clear()
                
                //If the charsequence is empty return the entire list
                if (charSequence.toString().trim().isEmpty()) {
                    // A fresh copy is assigned, so sharesToShow never refers to the shares list
                    // itself.
                    sharesToShow = ArrayList(filteredValues)
                } else {
                    //Filter list based on the folder name from the charSequence
                    sharesToShow.addAll(filteredValues.filter {
                        // Case-insensitive match on the trimmed query, e.g. "inbox" matches a
                        // folder named "Team Inbox".
                        it.getSharedFolderName().contains(charSequence.toString().trim(), true)
                    })
                }
                
                results.values = sharesToShow
                results.count = sharesToShow.size
            }
            return results
        }
        
        //Publish the filtered data in the UI thread
        override fun publishResults(charSequence: CharSequence, filterResults: android.widget.Filter.FilterResults) {
            //Notify to update the recycler view with the filtered data
            notifyDataSetChanged()
        }
    }

    /** Shows the shares of [folderViewType]'s kind that are not mounted yet, those of one owner together. */
    fun setShares(shares: ArrayList<Share>, folderViewType: Enums.FolderViewTypes) {
        this.shares = ArrayList(shares.filter { share ->
            share.view == folderViewType.zimbraValue &&
                    realm.where(Folder::class.java).equalTo("ownerId", share.ownerId).equalTo("remoteId", share.folderID).findFirst() == null
        }.sortedBy { it.ownerEmail })
        sharesToShow = ArrayList(this.shares)
        notifyDataSetChanged()
    }

    /** Mounts the checked shares; a failure shows the error. */
    fun addSelectedShares(context: Context) {
        val selected = ArrayList(shares.filter { it.isChecked })
        if (selected.isEmpty()) return
        NetworkManager.createMountpoint(selected, callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {}

            override fun onFailure(call: Call, e: IOException) = MaterialDialogUtils.genericErrorDialog(context, e.localizedMessage, null)
        })
    }
}
