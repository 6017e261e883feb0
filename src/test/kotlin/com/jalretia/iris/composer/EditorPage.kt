package com.jalretia.iris.composer

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import org.apache.commons.text.StringEscapeUtils
import org.json.JSONObject
import org.jsoup.Jsoup
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The browser for the composer's editor page (assets/editor/index.html), which Robolectric's web view does not run:
 * the page loads, and its functions read and change the body as the page's script does. [html] is what the user typed.
 */
@Implements(WebView::class)
class EditorPage : ShadowWebView() {
    var html = ""

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url.endsWith("editor/index.html")) Handler(Looper.getMainLooper()).post { webViewClient.onPageFinished(realView as WebView, url) }
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        val arg = Regex("\\('(.*)'\\)$", RegexOption.DOT_MATCHES_ALL).find(script)?.groupValues?.get(1)?.let { StringEscapeUtils.unescapeEcmaScript(it) }
        val body = Jsoup.parseBodyFragment(html).body()
        val result = when (script.substringBefore('(')) {
            "setHTML" -> null.also { html = arg!! }
            "getHTML" -> html
            "getElementHTML" -> body.getElementById(arg!!)?.outerHtml()
            "removeElement" -> null.also { body.getElementById(arg!!)?.remove(); html = body.html() }
            else -> null
        }
        Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(result?.let { JSONObject.quote(it) } ?: "null") }
    }
}
