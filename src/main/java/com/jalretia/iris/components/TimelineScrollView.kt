/*
 * Wraps a ScrollView whose scrolling can be switched off through isScrollable. When it is off, it
 * never intercepts touches, so children still get them, and it consumes touches that reach it
 * directly without scrolling.
 */
package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class TimelineScrollView : ScrollView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
    context,
    attrs, defStyle
  )

  var isScrollable = true

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return if (isScrollable) {
      super.onTouchEvent(event)
    } else {
      true
    }
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    return if (isScrollable) {
      super.onInterceptTouchEvent(event)
    } else {
      false
    }
  }
}
