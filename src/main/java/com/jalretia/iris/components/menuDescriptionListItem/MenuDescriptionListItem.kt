/*
 * A compound list row that shows an icon, a title and an optional details line, built from XML
 * attributes and then changed at runtime. The constructor reads the styled attributes, inflates
 * the row layout into itself and passes the values through the public setters. After that, callers
 * and data binding use those same setters, and each one looks up its child view by id on every
 * call. isActive recolours all three children together and also sets the view's enabled state.
 */
package com.jalretia.iris.components.menuDescriptionListItem

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jalretia.iris.R

/**
 * Only the two-argument constructor exists, so the view is meant to be inflated from XML.
 */
class MenuDescriptionListItem(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    init {
        // Attributes are read by their index in the styleable array and copied into locals,
        // because the array can't be used after recycle().
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MenuDescriptionListItem, 0, 0)
        val icon = attributes.getDrawable(1)
        val title = attributes.getString(5)
        val details = attributes.getString(4)
        val placeholder = attributes.getString(0)
        // 0 is the default when the colour is absent, and setIconColor treats 0 as "leave the tint
        // alone".
        val iconColor = attributes.getInt(2, 0)
        val showIconPadding =
            attributes.getBoolean(3, false)

        attributes.recycle()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout must be attached before the setters below run, since each of them calls
        // findViewById on this view.
        inflater.inflate(R.layout.component_list_item_description, this, true)
        setTitle(title)
        setDetails(details, placeholder)
        setIconColor(iconColor)
        setDrawable(icon, showIconPadding)
    }

    /**
     * The initializer writes the backing field directly and skips this setter, so these colours
     * apply only after an explicit assignment.
     */
    var isActive: Boolean = true
        set(value) {
            field = value
            if (value) {
                findViewById<ImageView>(R.id.icon_imageView).setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                findViewById<TextView>(R.id.title_textView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title_list_item_color
                    )
                )
                findViewById<TextView>(R.id.details_textView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.subtitle_list_item_color
                    )
                )
            } else {
                findViewById<ImageView>(R.id.icon_imageView).setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.icon_list_color
                    )
                )
                findViewById<TextView>(R.id.title_textView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.subtitle_list_item_color
                    )
                )
                findViewById<TextView>(R.id.details_textView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.placeholder_text
                    )
                )
            }
            // Enabled state follows the flag, so an inactive row also stops taking clicks and
            // presses.
            isEnabled = field
        }

    fun setTitle(text: String?) {
        findViewById<TextView>(R.id.title_textView).text = text
    }

    /**
     * The hint only stands in for missing text. For example, text "" with hint "None" shows
     * "None", and null with null hides the line.
     */
    fun setDetails(text: String?, hint: String? = null) {
        findViewById<TextView>(R.id.details_textView).visibility =
            if (text.isNullOrEmpty() && hint.isNullOrEmpty()) GONE else VISIBLE
        findViewById<TextView>(R.id.details_textView).text =
            if (text.isNullOrEmpty()) hint else text
    }

    fun setDetails(span: SpannableStringBuilder?, hint: String? = null) {
        findViewById<TextView>(R.id.details_textView).visibility =
            if (span.isNullOrEmpty() && hint.isNullOrEmpty()) GONE else VISIBLE
        findViewById<TextView>(R.id.details_textView).text =
            if (span.isNullOrEmpty()) hint else span
    }

    /**
     * Returns whatever is on screen, which may be the hint rather than the real details.
     */
    fun getDetails(): String {
        return findViewById<TextView>(R.id.details_textView).text.toString()
    }

    /**
     * Takes a colour resource id and resolves it, unlike setIconColor, which takes a colour value.
     */
    fun setDetailsColor(color: Int) {
        findViewById<TextView>(R.id.details_textView).setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
    }

    /**
     * A non-null drawable leaves visibility as it is. A null one hides the icon, and INVISIBLE
     * keeps its space so titles stay aligned with other rows.
     */
    fun setDrawable(drawable: Drawable?, keepIconPadding: Boolean = false) {
        if (drawable != null) {
            findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(drawable)
        } else {
            findViewById<ImageView>(R.id.icon_imageView).visibility =
                if (keepIconPadding) INVISIBLE else GONE
        }
    }

    /**
     * Unlike setDrawable, this also makes the icon visible again when an id is given.
     */
    fun setIcon(@DrawableRes iconId: Int?) {
        if (iconId != null) {
            findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconId
                )
            )
        } else {
            findViewById<ImageView>(R.id.icon_imageView).setImageDrawable(
                null
            )
        }
        findViewById<ImageView>(R.id.icon_imageView).visibility =
            if (iconId != null) VISIBLE else GONE
    }

    fun setIconColor(color: Int) {
        // A tint that was set before stays in place when 0 is passed.
        if (color != 0) {
            findViewById<ImageView>(R.id.icon_imageView).setColorFilter(
                color
            )
        }
    }
}
