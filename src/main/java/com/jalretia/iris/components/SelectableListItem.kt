/*
 * Builds a clickable list row with a title, a subtitle and left and right images, read from XML
 * attributes. The init block reads attributes by raw index, recycles the array, inflates the row
 * layout and applies each value through the public setters. Those setters find children by id, so
 * they work only after inflation. setEnable and setOnClickEvent share the canPerformClickAction
 * flag: disabling greys the left icon and the title and makes the click wrapper skip the action.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalretia.iris.R

class SelectableListItem(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  /**
   * The listener from setOnClickEvent reads this flag, and only setEnable changes it.
   */
  private var canPerformClickAction = true

  init {
    val attributeSet =
      context.theme.obtainStyledAttributes(attrs, R.styleable.SelectableListItem, 0, 0)
    // Attribute indexes within the SelectableListItem styleable
    val title = attributeSet.getString(5)
    val subtitle = attributeSet.getString(4)
    val leftImage = attributeSet.getDrawable(0)
    val rightImage = attributeSet.getDrawable(2)
    // Zero is the default when a color attribute is missing. The tint and color setters ignore
    // zero, so the layout's own colors stay.
    val leftImageColor = attributeSet.getColor(1, 0)
    val rightImageColor = attributeSet.getColor(3, 0)
    val titleTextColor = attributeSet.getColor(6, 0)

    attributeSet.recycle()

    val layoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    layoutInflater.inflate(R.layout.component_selectable_list_item, this, true)

    setTitle(title)
    setSubtitle(subtitle)
    setImageLeft(leftImage)
    setImageRight(rightImage)
    // Tints run after the images are set. A tint still goes on an image view that a null drawable
    // has hidden.
    setImageLeftTint(leftImageColor)
    setImageRightTint(rightImageColor)
    setTitleColor(titleTextColor)
  }

  fun setImageLeft(drawable: Drawable?) {
    if (drawable == null) {
      findViewById<ImageView>(R.id.selectable_item_imageview_left).visibility = GONE
    } else {
      findViewById<ImageView>(R.id.selectable_item_imageview_left).visibility = VISIBLE
      findViewById<ImageView>(R.id.selectable_item_imageview_left).setImageDrawable(drawable)
    }
  }

  fun setImageLeftTint(colorId: Int) {
    if (colorId != 0) {
      findViewById<ImageView>(R.id.selectable_item_imageview_left).setColorFilter(colorId)
    }
  }

  /**
   * Changes only visibility and keeps the drawable. A later setImageRight call with a drawable
   * shows the view again.
   */
  fun setImageRightVisibility(isVisible: Boolean) {
    findViewById<ImageView>(R.id.selectable_item_imageview_right).visibility =
      if (isVisible) VISIBLE else GONE
  }

  fun setImageRight(drawable: Drawable?) {
    if (drawable == null) {
      findViewById<ImageView>(R.id.selectable_item_imageview_right).visibility = GONE
    } else {
      findViewById<ImageView>(R.id.selectable_item_imageview_right).visibility = VISIBLE
      findViewById<ImageView>(R.id.selectable_item_imageview_right).setImageDrawable(
        drawable
      )
    }
  }

  fun setImageRightTint(colorId: Int) {
    if (colorId != 0) {
      findViewById<ImageView>(R.id.selectable_item_imageview_right).setColorFilter(colorId)
    }
  }

  fun setTitle(text: String?) {
    // Only null hides the title. An empty string leaves an empty TextView that is still visible,
    // unlike MenuInlineDescriptionListItem.
    if (text == null) {
      findViewById<TextView>(R.id.title_textView).visibility = GONE
    } else {
      findViewById<TextView>(R.id.title_textView).visibility = VISIBLE
      findViewById<TextView>(R.id.title_textView).text = text
    }
  }

  fun setTitleColor(colorId: Int) {
    if (colorId != 0) {
      findViewById<TextView>(R.id.title_textView).setTextColor(colorId)
    }
  }

  fun setSubtitle(text: String?) {
    if (text == null) {
      findViewById<TextView>(R.id.detail_textView).visibility = GONE
    } else {
      findViewById<TextView>(R.id.detail_textView).visibility = VISIBLE
      findViewById<TextView>(R.id.detail_textView).text = text
    }
  }

  /**
   * Sets both the view's enabled state and the click flag. It then overwrites the left tint and
   * the title color with fixed resource colors, so any tint or title color set earlier is replaced
   * either way.
   */
  fun setEnable(value: Boolean = true) {
    isEnabled = value
    canPerformClickAction = value
    if (value) {
      findViewById<ImageView>(R.id.selectable_item_imageview_left).setColorFilter(
        ContextCompat.getColor(context, R.color.icon_list_color)
      )
      findViewById<TextView>(R.id.title_textView).setTextColor(
        ContextCompat.getColor(context, R.color.title_list_item_color)
      )
    } else {
      findViewById<ImageView>(R.id.selectable_item_imageview_left).setColorFilter(
        ContextCompat.getColor(context, R.color.disableAction)
      )
      findViewById<TextView>(R.id.title_textView).setTextColor(
        ContextCompat.getColor(context, R.color.disableAction)
      )
    }
  }

  /**
   * Replaces any earlier click listener. The flag is read at click time, so setEnable can be
   * called before or after this.
   */
  fun setOnClickEvent(onClickAction: () -> Unit) {
    setOnClickListener {
      if (canPerformClickAction) onClickAction()
    }
  }

  /**
   * Reads back the current text of the subtitle view, even while it is hidden.
   */
  fun getSubtitle() =
    findViewById<TextView>(R.id.detail_textView).text.toString()
}
