package com.jalretia.iris.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import java.util.TimeZone

/**
 * Shows every time zone ID the runtime reports as a menu list item and passes the tapped ID to
 * onTimeZoneClicked. The list is kept in timezonesList, which binding, item counting and the
 * filter all share. The filter replaces that array on the UI thread, and publishResults then
 * redraws the whole list.
 */
class TimezonesAdapter(var context: Context,
                       private val onTimeZoneClicked: (String) -> Unit) :
    RecyclerView.Adapter<TimezonesAdapter.ViewHolder>(), Filterable {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezonesAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_list, parent, false)
        return ViewHolder(v)
    }
    
    /**
     * Starts as the full ID array. Positions index into whatever array the filter last stored, so
     * a bound row always matches getItemCount.
     */
    private var timezonesList = TimeZone.getAvailableIDs()
    
    override fun onBindViewHolder(holder: TimezonesAdapter.ViewHolder, position: Int) {
        val timezone = timezonesList[position]
        holder.menuListItem.setTitle(timezone)
        
        // The lambda captures the ID bound at this moment, and each rebind of a recycled holder
        // replaces the listener.
        holder.menuListItem.setOnClickListener{
            onTimeZoneClicked(timezone)
        }
        
    }
    
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {
        val menuListItem: MenuDescriptionListItem = itemView.findViewById(R.id.list_item)
    }
    
    override fun getItemCount(): Int {
        return timezonesList.size
    }
    
    override fun getFilter(): android.widget.Filter {
        return ValueFilter()
    }
    
    private inner class ValueFilter : android.widget.Filter() {
        //Invoked in a worker thread to filter the data according to the constraint
        override fun performFiltering(charSequence: CharSequence): android.widget.Filter.FilterResults {
            val results = android.widget.Filter.FilterResults()
            
            // Filter and return data
            IrisApplication.currentActivity?.runOnUiThread{
                // Filtering always starts from the full set rather than from the current list, so
                // widening a query after narrowing it brings IDs back.
                var filteredValues = TimeZone.getAvailableIDs()
                
                //If the charsequence is empty return the entire list
                if (charSequence.toString().trim().isNotEmpty()) {
                    //Filter list based on the timezone id from the charSequence
                    
                    filteredValues = filteredValues.filter { timezone ->
                        timezone.lowercase().contains(charSequence.toString().lowercase().trim(),false)
                    }.toTypedArray()
                }
                
                // getItemCount and onBindViewHolder read this array once notifyDataSetChanged
                // runs.
                timezonesList = filteredValues
                results.values = timezonesList
                results.count = timezonesList.size
            }
            return results
        }
        
        //Publish the filtered data in the UI thread
        override fun publishResults(charSequence: CharSequence, filterResults: android.widget.Filter.FilterResults) {
            //Notify to update the recycler view with the filtered data
            notifyDataSetChanged()
        }
    }
}
