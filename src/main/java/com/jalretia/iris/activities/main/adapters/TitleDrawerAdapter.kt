/*
 * Supplies exactly one header row for the drawer, built from the shared title layout. It shows the
 * title with a separator under it, or hides both when the title is null or empty. The layout's
 * arrow is always hidden here. Since title is a var, a new value appears only after the adapter is
 * notified and the row is rebound.
 */
package com.jalretia.iris.activities.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.components.LineSeparator

class TitleDrawerAdapter(var context: Context, var title: String? = null): RecyclerView.Adapter<TitleDrawerAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title_textView)
        val arrow: ImageView = itemView.findViewById(R.id.arrow_imageview)
        val lineSeparator: LineSeparator = itemView.findViewById(R.id.line_separator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_title, parent, false)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null or empty title hides the text and the separator, but the row is still there
        // because the count stays 1.
        holder.title.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.lineSeparator.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.title.text = title
        holder.arrow.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        // Always one row, whatever the title holds.
        return 1
    }
}
