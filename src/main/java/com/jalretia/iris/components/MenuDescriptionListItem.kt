package com.jalretia.iris.Components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalretia.iris.R

class MenuDescriptionListItem : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuDescriptionListItem,
            0,
            0
        )
        val icon = typedArray.getDrawable(2)
        val title = typedArray.getString(5)
        val text = typedArray.getString(0)
        val hint = typedArray.getString(1)
        // A default of 0 means no tint, because setIconColor skips 0.
        val iconColor = typedArray.getInt(3, 0)
        val keepIconPadding = typedArray.getBoolean(4, false)
        typedArray.recycle()
        val layoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        layoutInflater.inflate(R.layout.component_list_item_description, this, true)
        setTitle(title)
        setDetails(text, hint)
        // ImageView keeps its color filter and applies it to drawables set later, so tinting
        // before setDrawable still colors the icon.
        setIconColor(iconColor)
        setDrawable(icon, keepIconPadding)
    }


    /**
     * Set a title for the item with the high emphasis style
     *
     * @param text [String] the text to be displayed
     */
    fun setTitle(text: String?) {
        findViewById<TextView>(R.id.text_textView).text = text
    }

    /**
     * Set a text with low emphasis and a hint as an alternative, the hint is displayed if text is empty or null
     *
     * @param text [String] main text to be displayed
     * @param hint [String] alternative text to be displayed if text is empty or null
     */
    fun setDetails(text: String?, hint: String? = null) {
        // The view is hidden only when both text and hint are null or empty.
        findViewById<TextView>(R.id.details_textView).visibility = if (text.isNullOrEmpty() && hint.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Text wins over hint. For example, text "" with hint "None" shows "None".
        findViewById<TextView>(R.id.details_textView).text = if (text.isNullOrEmpty()) hint else text
    }

    /**
     * Set optional start icon
     *
     * @param drawable [Drawable] optional icon here
     * @param keepIconPadding [Boolean] if true, the icon is hidden but it keeps it padding
     */
    fun setDrawable(drawable: Drawable?, keepIconPadding: Boolean = false) {
        // The non-null branch leaves visibility unchanged.
        if (drawable != null) {
            findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(drawable)
        }
        else {
            // INVISIBLE keeps the icon's space so rows stay aligned, while GONE removes it.
            if (keepIconPadding) findViewById<ImageView>(R.id.icon_imageView).visibility = View.INVISIBLE
            else findViewById<ImageView>(R.id.icon_imageView).visibility = View.GONE
        }
    }

    /**
     * Set optional start icon
     *
     * @param iconId [Int] drawable resource id to be visualized
     */
    fun setIcon(iconId: Int?) {
        if (iconId != null) {
            findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(ContextCompat.getDrawable(context, iconId))
        } else findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(null)
        // Unlike setDrawable, this always sets visibility, so a later non-null id shows the icon
        // again.
        findViewById<ImageView>(R.id.icon_imageView).visibility = if (iconId != null) View.VISIBLE else View.GONE
    }

    /**
     * set optional color for the start icon
     *
     * @param color [Int] color to be used to color the icon
     */
    fun setIconColor(color: Int) {
        // 0 is treated as "no color", so fully transparent black can never be applied as a tint.
        if (color != 0) {
            findViewById<ImageView>(R.id.icon_imageView).setColorFilter(color)
        }
    }
}
