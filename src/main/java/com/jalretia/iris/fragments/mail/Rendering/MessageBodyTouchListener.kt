package com.jalretia.iris.fragments.mail.Rendering

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.ScaleGestureDetector
import kotlin.math.abs

/**
 * Passes the touches of a message body to [scaleDetector] and keeps the scrolling parent from
 * taking over a pinch or a sideways pan of the body; a vertical drag still scrolls the parent.
 */
class MessageBodyTouchListener(
    private val viewParent: ViewParent,
    private val scaleDetector: ScaleGestureDetector,
    private val touchSlop: Int
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> viewParent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1) {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                if (dx > touchSlop || dy > touchSlop) viewParent.requestDisallowInterceptTouchEvent(dx > dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewParent.requestDisallowInterceptTouchEvent(false)
        }
        // The event is not consumed, so the view still scrolls, zooms and clicks.
        return false
    }
}
