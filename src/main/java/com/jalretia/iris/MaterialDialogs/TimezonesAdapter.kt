/*
 * Lists every time zone ID the JVM knows, filters them by a case-insensitive substring, and
 * reports a tapped ID to the callback given at construction. The filter replaces `timezonesList`
 * with a fresh array on the main thread. `publishResults` then redraws from that array.
 */
package com.jalretia.iris.MaterialDialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.Application.IrisApplication
import com.jalretia.iris.Components.MenuDescriptionListItem
import com.jalretia.iris.R
import java.util.Locale
import java.util.TimeZone

class TimezonesAdapter(
    var context: Context,
    private val onTimeZoneClicked: (timezone: String) -> Unit
) : RecyclerView.Adapter<TimezonesAdapter.ViewHolder>(), Filterable {

    /**
     * Starts with every available ID, so the full list shows before any filtering.
     */
    private var timezonesList: Array<String> = TimeZone.getAvailableIDs()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_menu_list,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem: String = timezonesList[position]
        holder.menuListItem.title = currentItem
        // The captured `currentItem` makes a tap report the ID bound to that row at bind time.
        holder.menuListItem.setOnClickListener {
            onTimeZoneClicked(currentItem)
        }
    }

    override fun getItemCount(): Int {
        return timezonesList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuListItem: MenuDescriptionListItem = itemView.findViewById(R.id.list_item)
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    private inner class ValueFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val filterResults = FilterResults()

            val currentActivity: Activity = IrisApplication.currentActivity ?: return filterResults
            currentActivity.runOnUiThread {
                // A blank or all-space query brings back the full, unfiltered ID list.
                timezonesList = if (charSequence.toString().trim().isEmpty()) {
                    TimeZone.getAvailableIDs()
                } else {
                    TimeZone.getAvailableIDs().filter {
                        // Both sides are lowercased with `Locale.ROOT`, so matching does not
                        // depend on the device language. For example, "paris" matches
                        // "Europe/Paris".
                        it.lowercase(
                            Locale.ROOT
                        ).contains(
                            charSequence.toString().lowercase(Locale.ROOT).trim()
                        )
                    }.toTypedArray()
                }
                filterResults.values = timezonesList
                filterResults.count = timezonesList.size
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Redraws from `timezonesList`, which was already replaced on the main thread;
            // `filterResults` is not read.
            notifyDataSetChanged()
        }
    }
}
