/*
 * Shows a list of tags in a dialog, with each row drawn from one Tag: its name, an icon tinted
 * with the tag's color, and a check icon when the tag is in selectedTags. Tapping a row passes
 * that tag to onTagClick. Rows are recycled, and the ViewHolder kept in each row's view tag means
 * the child views are looked up only once per inflated row.
 */
package com.jalretia.iris.bottomsheet.tag

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.Tag

class TagsAdapter(
    private var context: Context,
    private var tagsToShow: List<Tag>,
    private var selectedTags: List<Tag>,
    private val onTagClick: (Tag) -> Unit
) : BaseAdapter() {
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View
        val holder: ViewHolder

        // A new row is inflated only when there is no view to reuse, and its holder is stored in
        // view.tag. A reused view gets its holder back from that tag, so every reused view must
        // have come from this branch.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_tag_dialog, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val tag = tagsToShow[position]
        holder.text.text = tag.name
        // Color.parseColor throws IllegalArgumentException if the string from getColor is not a
        // color format it accepts.
        holder.icon.setColorFilter(Color.parseColor(tag.getColor()))
        // contains compares with Tag's equals, so whether a row shows as selected depends on how
        // Tag defines equality.
        holder.selectedIcon.visibility =
            if (selectedTags.contains(tag)) View.VISIBLE else View.GONE

        // The listener is set again on every bind, so a reused row reports the tag now at its
        // position rather than the tag it was first built for.
        holder.layout.setOnClickListener {
            onTagClick(tag)
        }

        return view
    }

    override fun getItem(position: Int): Any = tagsToShow[position]

    override fun getCount(): Int = tagsToShow.size

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    class ViewHolder(itemView: View) {
        val layout = itemView.findViewById(R.id.item_layout) as LinearLayout
        val icon = itemView.findViewById(R.id.item_imageview) as ImageView
        val text = itemView.findViewById(R.id.item_text) as TextView
        val selectedIcon = itemView.findViewById(R.id.tag_selection_icon) as ImageView
    }
}
