/*
 * A bottom sheet list row with a title, a subtitle and icons on the left and right, where each
 * part is hidden when it has no value. XML attributes read in init are applied through the public
 * setters, which can also be called later. canPerformClickAction, set by setEnable, decides
 * whether clicks on the row and on the right icon run their actions. setEnable also recolors the
 * left icon and the title to show the state.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalretia.iris.R

class BottomSheetListItem(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * This is read inside the click listeners when a click happens, so setEnable takes effect
     * without setting the listeners again.
     */
    private var canPerformClickAction = true

    init {
        // Attributes are read by raw index: 0 left image, 1 left tint, 2 right image, 3 right
        // tint, 4 subtitle, 5 subtitle color, 6 title, 7 title color.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.BottomSheetListItem, 0, 0)

        val title = ta.getString(6)
        val subtitle = ta.getString(4)
        val leftImage = ta.getDrawable(0)
        val rightImage = ta.getDrawable(2)
        // 0 stands for "not set", and the tint and color setters skip it.
        val tintLeftImage = ta.getColor(1, 0)
        val tintRightImage = ta.getColor(3, 0)
        val titleColor = ta.getColor(7, 0)
        val subtitleColor = ta.getColor(5, 0)
        ta.recycle()

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated before the setters because they find their views by id.
        inflater.inflate(R.layout.component_bottom_sheet_item, this, true)

        setTitle(title)
        setSubtitle(subtitle)
        setImageLeft(leftImage)
        setImageRight(rightImage)
        setImageLeftTint(tintLeftImage)
        setImageRightTint(tintRightImage)
        setTitleColor(titleColor)
        setSubtitleColor(subtitleColor)
    }

    fun setImageLeft(drawable: Drawable?) {
        if (drawable == null) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).visibility = (View.GONE)
        } else {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).visibility = (View.VISIBLE)
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).setImageDrawable(drawable)
        }
    }

    /**
     * This overload takes a drawable resource id; null hides the icon, the same as the Drawable
     * overload.
     */
    fun setImageLeft(drawable: Int?) {
        if (drawable == null) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).visibility = (View.GONE)
        } else {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).visibility = (View.VISIBLE)
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).setImageResource(drawable)
        }
    }

    /**
     * A color of 0 leaves any earlier filter in place rather than clearing it.
     */
    fun setImageLeftTint(color: Int) {
        if (color != 0) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).setColorFilter(color)
        }
    }

    /**
     * Only visibility changes here; the current drawable is kept.
     */
    fun setImageRightVisibility(to: Boolean){
        findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).visibility = (if(to) View.VISIBLE else View.GONE)
    }

    fun setImageRight(drawable: Drawable?) {
        if (drawable == null) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).visibility = (View.GONE)
        } else {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).visibility = (View.VISIBLE)
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).setImageDrawable(drawable)
        }
    }

    fun setImageRightTint(color: Int) {
        if (color != 0) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).setColorFilter(color)
        }
    }

    /**
     * The listener is on the icon alone, and since the icon becomes clickable it takes its own
     * taps, so they do not reach the row's listener.
     */
    fun setImageRightClick(onClickAction: () -> Unit){
        findViewById<ImageView>(R.id.bottom_sheet_item_imageview_right).setOnClickListener {
            if (canPerformClickAction) {
                onClickAction.invoke()
            }
        }
    }

    /**
     * Only null hides the title; an empty string leaves it visible.
     */
    fun setTitle(txt: String?) {
        if (txt == null) {
            findViewById<TextView>(R.id.title_textView).visibility = (View.GONE)
        } else {
            findViewById<TextView>(R.id.title_textView).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.title_textView).text = txt
        }
    }

    fun setTitleColor(color: Int) {
        if (color != 0) {
            findViewById<TextView>(R.id.title_textView).setTextColor(color)
        }
    }

    fun setSubtitle(txt: String?) {
        if (txt == null) {
            findViewById<TextView>(R.id.detail_textView).visibility = (View.GONE)
        } else {
            findViewById<TextView>(R.id.detail_textView).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.detail_textView).text = txt
        }
    }

    fun setSubtitleColor(color: Int) {
        if (color != 0) {
            findViewById<TextView>(R.id.detail_textView).setTextColor(color)
        }
    }

    /**
     * Both branches overwrite the left icon tint and title color, including values set from XML.
     * The right icon and the subtitle are not changed.
     */
    fun setEnable(b: Boolean = true) {
        canPerformClickAction = b
        if (b) {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).setColorFilter(ContextCompat.getColor(context, R.color.icon_list_color))
            findViewById<TextView>(R.id.title_textView).setTextColor(ContextCompat.getColor(context, R.color.title_list_item_color))
        } else {
            findViewById<ImageView>(R.id.bottom_sheet_item_imageview_left).setColorFilter(ContextCompat.getColor(context, R.color.disableAction))
            findViewById<TextView>(R.id.title_textView).setTextColor(ContextCompat.getColor(context, R.color.disableAction))
        }
    }

    /**
     * When the row is disabled, clicks are still received but the action is skipped.
     */
    fun setOnClickEvent(onClickAction: () -> Unit) {
        this.setOnClickListener {
            if (canPerformClickAction) {
                onClickAction.invoke()
            }
        }
    }

    /**
     * setSubtitle(null) only hides the view, so this can return text that is no longer visible.
     */
    fun getSubtitle(): String {
        return findViewById<TextView>(R.id.detail_textView).text.toString()
    }
}
