/*
 * Paints a grid over the whole view in onDraw: horizontal lines one cell height apart, taken from
 * Utils, and vertical lines splitting the width into equal day columns, all with one paint colored
 * in the constructor.
 */
package com.jalretia.iris.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jalretia.iris.R
import com.jalretia.iris.utils.Utils

class TimelineViewGrid : View {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val SHOW_HOUR_COUNT = 24
    private var SHOW_DAY_COUNT = 1

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.color = context.resources.getColor(R.color.border_color)
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cellHeight = Utils.getTimelineViewItemHeight()

        // The first line lies on the top edge; 24 rows of height h put the last one at 23h, with
        // none below it.
        for (i in 0 until SHOW_HOUR_COUNT) {
            val startX = 0.0f
            val startY = cellHeight * i
            val stopX = width.toFloat()
            val stopY = cellHeight * i

            // horizontal lines
            canvas.drawLine(startX, startY, stopX, stopY, paint)
        }


        // With one day, the only vertical line falls at x 0, the left edge.
        val cellWidth = width.toFloat() / SHOW_DAY_COUNT

        for (i in 0 until SHOW_DAY_COUNT) {
            val startX = cellWidth * i.toFloat()
            val startY = 0.0f
            val stopX = cellWidth * i.toFloat()
            val stopY = height.toFloat()

            // vertical lines
            canvas.drawLine(startX, startY, stopX, stopY, paint)
        }
    }

}
