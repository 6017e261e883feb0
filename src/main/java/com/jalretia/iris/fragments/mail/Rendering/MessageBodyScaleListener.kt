package com.jalretia.iris.fragments.mail.Rendering

import android.view.ScaleGestureDetector
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.view.ViewParent
import kotlin.math.max
import kotlin.math.min

//TODO: implement zoom
class MessageBodyScaleListener(
    private val recyclerView: ViewParent,
    private val webView: WebView
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private var scaleFactor = 1.0f
    private var preSF = 1.0f
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Keeps the RecyclerView from taking the pinch over as a scroll while scaling is in
        // progress.
        recyclerView.requestDisallowInterceptTouchEvent(true)
        // Factors compound across events: two events of 1.1 give 1.21 before clamping.
        scaleFactor *= detector.scaleFactor
        // Don't let the object get too small or too large.
        scaleFactor = max(0.1f, min(scaleFactor, 10.0f))
        // The scroll offset is read so the translation below can move the content by that same
        // amount; the content itself stays where it is scrolled.
        val currentScrollY = webView.scrollY
        val animationSet = AnimationSet(true)
        animationSet.fillAfter = true // Required bcoz to keep the state of last pos
        animationSet.duration = 1000
        animationSet.interpolator = DecelerateInterpolator()
        var translateAnimation = TranslateAnimation(0f, 0f, 0f, -currentScrollY.toFloat())
        animationSet.addAnimation(translateAnimation)
        var scaleAnimation = ScaleAnimation(
            preSF,
            scaleFactor,
            preSF,
            scaleFactor,
            Animation.RELATIVE_TO_SELF,
            0.5.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5.toFloat()
        )
        animationSet.addAnimation(scaleAnimation)
        val animationSet1 = AnimationSet(true)
        animationSet1.fillAfter = true // Required bcoz to keep the state of last pos
        animationSet1.duration = 1000
        animationSet1.interpolator = DecelerateInterpolator()
        translateAnimation = TranslateAnimation(0f, 0f, 0f, -currentScrollY.toFloat())
        animationSet1.addAnimation(translateAnimation)
        scaleAnimation =
            ScaleAnimation(preSF, preSF, preSF, scaleFactor, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F)
        animationSet1.addAnimation(scaleAnimation)
        // Remember the factor reached so the next event's scale starts from it rather than from 1.
        preSF = scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
