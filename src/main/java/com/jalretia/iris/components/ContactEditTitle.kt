/*
 * A header for contact editing with a title between a start icon and an end icon, all set from XML
 * attributes. If a color attribute is missing, it falls back to an app color resource instead of
 * 0. Each setter takes its content and its color together.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalretia.iris.R

class ContactEditTitle(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ContactEditTitle, 0, 0)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attributes are read by raw index: 5 text, 2 start icon, 0 end icon, 1 end color, 3 start
        // color, 4 title color.
        val myText = ta.getString(5)
        val startIcon = ta.getDrawable(2)
        val endIcon = ta.getDrawable(0)
        val endIconColor = ta.getColor(1, context.resources.getColor(R.color.action_red))
        val startIconColor = ta.getColor(3, context.resources.getColor(R.color.icon_list_color))
        val titleColor = ta.getColor(4, context.resources.getColor(R.color.title_list_item_color))
        ta.recycle()

        inflater.inflate(R.layout.component_edit_contact_titles, this, true)

        setText(myText, titleColor)
        setStartIcon(startIcon, startIconColor)
        setEndIcon(endIcon, endIconColor)
    }

    fun setText(txt: String?, color: Int) {
        // A null or an empty string both hide the title, while the list items hide it only for
        // null.
        if (txt.isNullOrEmpty()) {
            findViewById<TextView>(R.id.title_textView).visibility = (View.GONE)
        } else {
            findViewById<TextView>(R.id.title_textView).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.title_textView).text = txt
            findViewById<TextView>(R.id.title_textView).setTextColor(color)
        }
    }

    fun setStartIcon(drawable: Drawable?, color: Int) {
        // Only the null branch changes visibility, so a drawable passed later appears only if the
        // view is still visible.
        if (drawable != null) {
            findViewById<ImageView>(R.id.start_icon).setImageDrawable(drawable)
            findViewById<ImageView>(R.id.start_icon).setColorFilter(color)
        } else {
            findViewById<ImageView>(R.id.start_icon).visibility = (View.GONE)
        }
    }

    /**
     * This follows the same rule as setStartIcon: null hides the icon, and a drawable is tinted
     * with the given color.
     */
    fun setEndIcon(drawable: Drawable?, color: Int) {
        if (drawable != null) {
            findViewById<ImageView>(R.id.end_icon).setImageDrawable(drawable)
            findViewById<ImageView>(R.id.end_icon).setColorFilter(color)
        } else {
            findViewById<ImageView>(R.id.end_icon).visibility = (View.GONE)
        }
    }
}
