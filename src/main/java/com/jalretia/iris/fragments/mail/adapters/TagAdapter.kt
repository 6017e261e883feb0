/*
 * Shows a list of tags as chips in a RecyclerView: each row inflates item_tag_message, its holder
 * looks up the chip once, and binding sets the chip's icon tint and label from the tag at that
 * position.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.Tag

class TagAdapter(
    var context: Context,
    private val tagList: ArrayList<Tag>
) : RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val chip: Chip = itemView.findViewById(R.id.tag_chip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagAdapter.ViewHolder {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which attaches
        // views itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        tagList[position].apply tag@{
            holder.chip.apply {
                // Color.parseColor throws IllegalArgumentException for any string it cannot parse,
                // such as one missing its leading "#", so one bad tag color ends the bind with a
                // crash.
                this.chipIconTint = ColorStateList.valueOf(Color.parseColor(this@tag.getColor()))
                text = this@tag.name
            }
        }
    }

    override fun getItemCount() = tagList.size
}
