/*
 * Builds a list row with a start icon, a title and inline details, all read from XML attributes.
 * The init block reads the three values, recycles the typed array, inflates the row layout into
 * itself and then sends each value through its public setter. XML and code therefore share one
 * path. The setters find children by id, so they work only after that inflation. Each setter hides
 * its child with GONE when it gets no content.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalretia.iris.R

class MenuInlineDescriptionListItem(context: Context, attrs: AttributeSet) :
  LinearLayout(context, attrs) {
  init {
    val attributeSet =
      context.theme.obtainStyledAttributes(attrs, R.styleable.MenuInlineDescriptionListItem, 0, 0)
    val layoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val title = attributeSet.getString(R.styleable.MenuInlineDescriptionListItem_title)
    val details =
      attributeSet.getString(R.styleable.MenuInlineDescriptionListItem_details)
    val startIcon =
      attributeSet.getDrawable(
        R.styleable
          .MenuInlineDescriptionListItem_startIcon
      )
    attributeSet.recycle()
    layoutInflater.inflate(R.layout.component_item_inline_description, this, true)
    setTitle(title)
    setDetails(details)
    setStartIcon(startIcon)
  }

  fun setTitle(text: String?) {
    // Null and empty strings both hide the title, so it takes no space. A later non-empty call
    // makes it visible again.
    if (text.isNullOrEmpty()) {
      findViewById<TextView>(R.id.item_title).visibility = GONE
    } else {
      findViewById<TextView>(R.id.item_title).visibility = VISIBLE
      findViewById<TextView>(R.id.item_title).text = text
    }
  }

  fun setTitleColor(colorId: Int) {
    // Zero means no color and leaves the current text color as it is, so a color int of 0 cannot
    // be applied here.
    if (colorId != 0) {
      findViewById<TextView>(R.id.item_title).setTextColor(colorId)
    }
  }

  fun setDetailsColor(colorId: Int) {
    if (colorId != 0) {
      findViewById<TextView>(R.id.item_details).setTextColor(colorId)
    }
  }

  /**
   * Follows the same rule as setTitle: null or empty hides the details view, and any other text
   * shows it.
   */
  fun setDetails(text: String?) {
    if (text.isNullOrEmpty()) {
      findViewById<TextView>(R.id.item_details).visibility = GONE
    } else {
      findViewById<TextView>(R.id.item_details).visibility = VISIBLE
      findViewById<TextView>(R.id.item_details).text = text
    }
  }

  /**
   * A non-null icon sets the view to VISIBLE, so an icon hidden earlier shows again.
   */
  fun setStartIcon(icon: Drawable?) {
    if (icon != null) {
      findViewById<ImageView>(R.id.start_icon).visibility = VISIBLE
      findViewById<ImageView>(R.id.start_icon).setImageDrawable(icon)
    } else {
      findViewById<ImageView>(R.id.start_icon).visibility = GONE
    }
  }
}
