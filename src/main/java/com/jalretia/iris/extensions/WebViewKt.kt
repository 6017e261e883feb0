/*
 * WebView helpers for message bodies. They force dark rendering when the app theme is dark, wrap
 * the HTML in a viewport tag and a word-wrapping stylesheet before loading it, and wire pinch zoom
 * through a scale detector and a touch listener that both know the parent view. setupZoom returns
 * the listener so the caller can keep a reference to it.
 */
package com.jalretia.iris.extensions

import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.ViewParent
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.jalretia.iris.R
import com.jalretia.iris.fragments.mail.Rendering.MessageBodyScaleListener
import com.jalretia.iris.fragments.mail.Rendering.MessageBodyTouchListener
import com.jalretia.iris.utils.Utils

fun WebView.manageDarkMode() {
    if (Utils.isThemeInDarkMode(context)) {
        // Each setting is applied only if this WebView supports the feature. In light theme
        // nothing is changed.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING)
        }
    }
}

fun WebView.setupContent(content : String) {

    val body = """
            <header><meta name="viewport" content="width=device-width,target-densitydpi=device-dpi,initial-scale=1,maximum-scale=5.0,minimum-scale=0.0"></header>
            <style type="text/css">
                * {
                    word-wrap: break-word; 
                    max-width: 100%;
                }
            </style>
            ${content.replace("src=\"http://", "src=\"https://")}
        """.trimIndent()

    val html = """
            <p style="text-align:center;color:gray;">
                ${context.getString(R.string.no_body)}
            </p>
        """.trimIndent()

    // Empty content, or exactly that bare empty document, shows a centered gray localized
    // placeholder instead.
    val bodyToShow = if (content.isNotEmpty() && content != "<html><body></body></html>") body else html

    // The dfsrc replacement runs over the whole page, including the wrapper and the placeholder.
    loadDataWithBaseURL("", bodyToShow.replace("dfsrc", "src"), "text/html", "UTF-8", "")
}

fun WebView.setupZoom(viewParent: ViewParent) : MessageBodyTouchListener {

    val scaleDetector = ScaleGestureDetector(context, MessageBodyScaleListener(viewParent, this))
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val touchListener = MessageBodyTouchListener(viewParent, scaleDetector, touchSlop)

    this.settings.setSupportZoom(true)
    this.settings.builtInZoomControls = true
    // Built-in zoom is on, but the on-screen controls are hidden, so zooming is done only by
    // gesture.
    this.settings.displayZoomControls = false
    this.setOnTouchListener(touchListener)

    return touchListener

}
