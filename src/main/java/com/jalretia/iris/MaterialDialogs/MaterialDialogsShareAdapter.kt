/*
 * Shows Share records in a RecyclerView that can be filtered by folder name, with a header row
 * over each run of shares from the same owner, and lets the user tap rows to tick them. Callers
 * fill `shares`. The filter rebuilds `sharesToShow` from it, and binding and the item count read
 * only `sharesToShow`. Ticking a row flips the Share's own `isChecked` flag, so the tick survives
 * rebinding and filtering.
 */
package com.jalretia.iris.MaterialDialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Models.Realm.Share
import com.jalretia.iris.R
import io.realm.Realm

class MaterialDialogsShareAdapter(
    var context: Context,
    var realm: Realm
) : RecyclerView.Adapter<MaterialDialogsShareAdapter.ViewHolder>(), Filterable {

    /**
     * Source list for filtering; the filter only reads it and never changes it.
     */
    var shares: ArrayList<Share> = ArrayList()
    /**
     * Rows that are bound and counted. After a blank query this is a new copy of `shares`;
     * otherwise it holds the matches in the same order as `shares`.
     */
    var sharesToShow: ArrayList<Share> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem: Share = sharesToShow[position]
        // The previous item lets the holder decide whether to show the owner header; at position 0
        // it is null, so the first row always shows one.
        holder.setupView(currentItem, if (position >= 1) sharesToShow[position - 1] else null)
    }

    override fun getItemCount(): Int {
        return sharesToShow.size
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val TAG: String = "MDSharesAdapter"

        val container: RelativeLayout = itemView.findViewById(R.id.share_item_container)

        val layout: LinearLayout = itemView.findViewById(R.id.item_layout)
        val icon: ImageView = itemView.findViewById(R.id.item_mark_selected)
        val text: TextView = itemView.findViewById(R.id.item_text)
        val title: TextView = itemView.findViewById(R.id.shares_owner_title)

        /**
         * Only this holder's click listener fills and empties this list, and each holder keeps its
         * own list rather than sharing one across the adapter.
         */
        var sharesToAdd: ArrayList<Share> = ArrayList()

        fun setupView(share: Share, previousShare: Share?) {
            // A header shows only when the owner differs from the row above. For owners a, a, b
            // the header is shown, hidden, then shown, so the list gives one header per owner only
            // if shares are ordered by owner.
            title.visibility = if (previousShare != null &&
                share.ownerEmail == previousShare.ownerEmail
            ) View.GONE else {
                title.text = share.ownerEmail
                View.VISIBLE
            }
            text.text = share.folderPath
            // Taken from the model flag, so a recycled view shows the tick state of the share it
            // is now bound to.
            icon.visibility = if (share.isChecked) View.VISIBLE else View.GONE

            // Set again on every bind, so the listener acts on the share currently bound to this
            // row.
            layout.setOnClickListener {
                // The toggle is decided by share.isChecked; the icon and this holder's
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

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    private inner class ValueFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val filterResults = FilterResults()

            // With no current activity, the lists are left unchanged and empty results are
            // returned; publishResults still refreshes.
            val currentActivity: Activity = IrisApplication.currentActivity ?: return filterResults
            // The list changes are posted to the main thread, where the RecyclerView reads them.
            currentActivity.runOnUiThread {
                // snapshot so clearing sharesToShow never empties the source list
                val shares = ArrayList(shares)
                sharesToShow.clear()
                // The query is trimmed and matched ignoring case, so " Photos " keeps a share
                // whose folder name is "my photos".
                sharesToShow = if (charSequence.toString().trim().isEmpty()) {
                    shares
                } else {
                    sharesToShow.addAll(
                        shares.filter {
                            it.sharedFolderName.contains(charSequence.toString().trim(), true)
                        }
                    )
                    sharesToShow
                }
                filterResults.values = sharesToShow
                filterResults.count = sharesToShow.size
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Redraws from `sharesToShow`; the values in `filterResults` are not read here.
            notifyDataSetChanged()
        }
    }
}
