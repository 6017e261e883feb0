package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A grid that is as tall as all its rows and never scrolls, for use inside a scrolling parent.
 */
class StaticGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
