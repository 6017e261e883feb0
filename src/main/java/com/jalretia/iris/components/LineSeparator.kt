/*
 * Inflates a one-line layout into this LinearLayout and colors the line from the lineColor XML
 * attribute, falling back to the border_color resource. Inflation must come before setLineColor,
 * because that method finds the line view by id.
 */
package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jalretia.iris.R

class LineSeparator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  init {
    val attributeSet = context.theme.obtainStyledAttributes(attrs, R.styleable.LineSeparator, 0, 0)
    val layoutInflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val backgroundColor = attributeSet.getInt(
      R.styleable.LineSeparator_lineColor,
      ContextCompat.getColor(context, R.color.border_color)
    )
    attributeSet.recycle()
    layoutInflater.inflate(R.layout.component_line_separator, this, true)
    setLineColor(backgroundColor)
  }

  /**
   * Takes a resolved color int, not a resource id, and passes it straight to setBackgroundColor.
   */
  fun setLineColor(colorId: Int) {
    findViewById<View>(R.id.line_separator).setBackgroundColor(colorId)
  }
}
