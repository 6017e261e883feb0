/*
 * A bottom sheet row with a title, a hint, an optional image on the right, and a chip group that
 * takes the hint's place once there are chips. Starting values come from XML attributes read in
 * init and are applied through the same public setters used at runtime. setChipTags and
 * setChipText switch between the hint and the chips based on whether the list is empty, then hand
 * the list to extension functions that fill the group.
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
import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.R
import com.jalretia.iris.extensions.setStringChip
import com.jalretia.iris.extensions.setTagChip
import com.jalretia.iris.models.realm.Tag

class BottomSheetChipItem(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {


    init {
        // Attributes are read by raw index (0 hint, 1 right image, 2 title, 3 title color), so
        // these numbers must match the entry order of R.styleable.BottomSheetChipItem.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.BottomSheetChipItem, 0, 0)

        val title = ta.getString(2)
        // The default 0 means no color was given, and setTitleColor skips it, so a fully
        // transparent title color cannot be set this way.
        val titleColor = ta.getColor(3, 0)
        val hint = ta.getString(0)
        val imageViewRight = ta.getDrawable(1)
        // The TypedArray must not be used after recycle, so every value is read before this call.
        ta.recycle()

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached under this LinearLayout before the setters run, because each
        // setter looks up its child views by id.
        inflater.inflate(R.layout.component_bottom_sheet_chip_item, this, true)


        setTitle(title)
        setTitleColor(titleColor)
        setHint(hint)
        setImageRight(imageViewRight)
    }

    /**
     * Only null hides the title; an empty string keeps the view visible with no text.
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

    fun setHint(txt: String?) {
        if (txt == null) {
            findViewById<TextView>(R.id.chipHint).visibility = (View.GONE)
        } else {
            findViewById<TextView>(R.id.chipHint).visibility = (View.VISIBLE)
            findViewById<TextView>(R.id.chipHint).text = txt
        }
    }

    fun setImageRight(drawable: Drawable?) {
        if (drawable == null) {
            findViewById<ImageView>(R.id.imageview_right).visibility = (View.GONE)
        } else {
            findViewById<ImageView>(R.id.imageview_right).visibility = (View.VISIBLE)
            findViewById<ImageView>(R.id.imageview_right).setImageDrawable(drawable)
        }
    }

    fun setChipTags(tags: ArrayList<Tag>) {
        // An empty list shows the hint and hides the chips, and a non-empty list does the reverse.
        // The chip group's visibility is taken from the hint's, so the two are always opposite.
        findViewById<TextView>(R.id.chipHint).visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
        findViewById<ChipGroup>(R.id.chipsGroup).visibility = if (findViewById<TextView>(R.id.chipHint).visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // The extension still runs for an empty list.
        findViewById<ChipGroup>(R.id.chipsGroup).setTagChip(tags)
    }

    fun setChipText(strings: List<String>) {
        findViewById<TextView>(R.id.chipHint).visibility = if (strings.isEmpty()) View.VISIBLE else View.GONE
        findViewById<ChipGroup>(R.id.chipsGroup).visibility = if (findViewById<TextView>(R.id.chipHint).visibility == View.VISIBLE) View.GONE else View.VISIBLE

        findViewById<ChipGroup>(R.id.chipsGroup).setStringChip(strings)
    }

    /**
     * The listener is set on the whole row, replacing any listener set before.
     */
    fun setOnClickEvent(onClickAction: () -> Unit) {
        this.setOnClickListener {
            onClickAction.invoke()
        }
    }
}
