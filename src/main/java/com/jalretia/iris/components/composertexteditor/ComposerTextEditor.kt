/*
 * Hosts an HTML rich-text editor, loaded from app assets, inside a WebView and bridges it to
 * Kotlin in both directions. Commands go to the page as JavaScript calls through
 * evaluateJavascript, with string arguments escaped by escapeEcmaScript. The page reports format,
 * font, text info, focus, cursor and undo state back through the methods exposed as "Android".
 * Those methods decode JSON with Gson and notify registered listeners on the UI thread. Formatting
 * toggles choose between set and remove from the cached selectedTextAttribute.
 * observerContentHeight polls the page height and resizes the view in 300dp steps.
 */
package com.jalretia.iris.components.composertexteditor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.composertexteditor.Toolbar.ComposerTextEditorToolbar
import com.jalretia.iris.extensions.dpAsPixels
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ensureBackgroundThread

import org.apache.commons.text.StringEscapeUtils

import kotlin.math.ceil

class ComposerTextEditor(context: Context, attrs: AttributeSet) : WebView(context, attrs) {
    private var toolbar: ComposerTextEditorToolbar? = null
    /**
     * Holds no duplicates, because addListener checks first. Dispatch iterates over a toList copy,
     * so a listener may add or remove listeners from inside its callback without a
     * ConcurrentModificationException.
     */
    private val listeners = mutableListOf<ComposerTextEditorInterface>()
    /**
     * Called from onPageFinished. It stays a no-op unless setup runs before the page finishes
     * loading, and it fires again on every later page finish.
     */
    private var onEditorLoaded: () -> Unit = {}
    /**
     * Caches the last format, font and text info the page reported. The bridge callbacks change
     * its parts in place on the UI thread, and its format decides whether each toggle sets or
     * removes.
     */
    var selectedTextAttribute = ComposerTextAttribute()
        set(value) {
            field = value
        }
    var undoRedoStatus = ComposerUndoRedoStatus()
        set(value) {
            field = value
        }
    /**
     * Content height in pixels, fed by getEditorHeight. The setter rounds it up to a whole number
     * of 300dp steps. For example, at density 3, a step is 900px, so content of 1000px gives
     * ceil(1000/900) = 2 steps and a 1800px view. Content of 0 gives a height of 0.
     */
    private var lastContentHeight: Int = 0
        set(value) {
            field = value
            // The view height grows in steps of 300dp, rounded up to fit the content
            val coreWebViewHeight = 300.dpAsPixels().toFloat()
            val nHeight = coreWebViewHeight * ceil(lastContentHeight / coreWebViewHeight)
            // cHeight remembers the height last applied, so the 200 ms polling only requests a
            // layout when the rounded height actually changes.
            if (cHeight != nHeight) {
                cHeight = nHeight
                IrisApplication.currentActivity?.runOnUiThread {
                    try {
                        layoutParams.height = nHeight.toInt()
                        requestLayout()
                    } catch (e: NumberFormatException) {}
                }
            }
        }
    private var cHeight = 0f

    init {
        // Skips WebView configuration and page loading in the layout editor preview, where
        // isInEditMode is true.
        if (!isInEditMode) {
            settings.minimumFontSize = 10
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.domStorageEnabled = true
            settings.lightTouchEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            isNestedScrollingEnabled = false
            webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Inject the editor stylesheet into the loaded page
                    val cssStyleFileContent = IrisApplication.application.assets.open("editor/editor.css").bufferedReader().use { it.readText() }
                    // The CSS is Base64-encoded so that its quotes and backslashes cannot end the
                    // single-quoted JavaScript literal below; window.atob decodes it inside the
                    // page.
                    val cssStyleFileEncoded = Base64.encodeToString(cssStyleFileContent.toByteArray(), Base64.DEFAULT)
                    loadUrl("""
                    javascript:(function() {
                    var parent = document.getElementsByTagName('head').item(0);
                    var style = document.createElement('style');
                    style.type = 'text/css';
                    style.innerHTML = window.atob('$cssStyleFileEncoded');
                    parent.appendChild(style)})()
                """)
                    // Runs only after the style injection has been queued, so callers that use the
                    // editor in this callback are queued behind it.
                    onEditorLoaded.invoke()
                }
            }
            // Exposes this view's @JavascriptInterface methods to the page as window.Android; they
            // are the on…Changed callbacks below.
            addJavascriptInterface(this, "Android")
            loadUrl("file:///android_asset/editor/index.html")
        }
    }

    fun addListener(listener: ComposerTextEditorInterface) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ComposerTextEditorInterface) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The toolbar is stored before toolbar.setup(this) runs, so the toolbar can bind to an editor
     * that already knows about it.
     */
    fun setup(toolbar: ComposerTextEditorToolbar, onEditorLoaded: () -> Unit) {
        this.toolbar = toolbar
        this.onEditorLoaded = onEditorLoaded
        toolbar.setup(this)
    }

    /**
     * completion receives the JSON-encoded result string of the page's undo().
     */
    fun undo(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("undo()", completion)
    }

    fun redo(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("redo()", completion)
    }

    private val heightHandler = Handler(Looper.getMainLooper())
    private var heightRunnable = Runnable {}
    /**
     * Stops any earlier loop first, so repeated calls never leave two polling runnables running.
     */
    fun observerContentHeight() {
        stopObserverContentHeight()
        // The runnable reposts itself every 200 ms, so polling continues until
        // stopObserverContentHeight is called.
        heightRunnable = Runnable {
            getEditorHeight()
            heightHandler.postDelayed(heightRunnable, 200)
        }
        heightHandler.postDelayed(heightRunnable, 200)
    }

    fun stopObserverContentHeight() {
        // Passing null clears everything queued on heightHandler. Only the height runnable is ever
        // posted there.
        heightHandler.removeCallbacksAndMessages(null)
    }

    private fun getEditorHeight() {
        evaluateJavascript("getEditorHeight()") {
            // A "null" result, meaning the script returned null or undefined, sets the height to
            // 0. A Kotlin null leaves the height unchanged. Any other result is read as an integer
            // number of dp and converted to pixels, so "250" becomes 250.dpAsPixels().
            lastContentHeight = when (it) {
                "null" -> {
                    0
                }
                null -> {
                    return@evaluateJavascript
                }
                else -> {
                    it.toInt().dpAsPixels()
                }
            }
        }
    }

    /**
     * keyName is the literal string passed to the page's setFormat and removeFormat functions.
     */
    private enum class RichTextFormatType(val keyName: String) {
        BOLD("bold"),
        ITALIC("italic"),
        STRIKETHROUGH("strikethrough"),
        UNDERLINE("underline"),
        UNORDERED_LIST("unorderedList"),
        ORDERED_LIST("orderedList")
    }
    private fun setFormat(type: RichTextFormatType, completion: ((String) -> Unit)?) {
        evaluateJavascript("setFormat('${type.keyName}')", completion)
    }
    private fun removeFormat(type: RichTextFormatType, completion: ((String) -> Unit)?) {
        evaluateJavascript("removeFormat('${type.keyName}')", completion)
    }
    /**
     * This is a toggle based on cached state. If the last reported format says the selection is
     * bold, the formatting is removed; otherwise it is set. The result is only as fresh as the
     * last onFormatChanged call.
     */
    fun bold(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.bold) {
            removeFormat(RichTextFormatType.BOLD, completion)
        } else {
            setFormat(RichTextFormatType.BOLD, completion)
        }
    }
    fun italic(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.italic) {
            removeFormat(RichTextFormatType.ITALIC, completion)
        } else {
            setFormat(RichTextFormatType.ITALIC, completion)
        }
    }
    fun underline(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.underline) {
            removeFormat(RichTextFormatType.UNDERLINE, completion)
        } else {
            setFormat(RichTextFormatType.UNDERLINE, completion)
        }
    }
    fun strikethrough(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.strikethrough) {
            removeFormat(RichTextFormatType.STRIKETHROUGH, completion)
        } else {
            setFormat(RichTextFormatType.STRIKETHROUGH, completion)
        }
    }
    /**
     * Calls removeList only when the requested kind of list is already active. For example,
     * ordered = true inside an unordered list calls makeOrderedList rather than removing the list.
     */
    fun list(ordered: Boolean, completion: ((String) -> Unit)? = null) {
        if (ordered) {
            if (selectedTextAttribute.format.orderedList) {
                removeList(completion)
            } else {
                makeOrderedList(completion)
            }
        } else {
            if (selectedTextAttribute.format.unorderedList) {
                removeList(completion)
            } else {
                makeUnorderedList(completion)
            }
        }
    }
    private fun makeUnorderedList(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("makeUnorderedList()", completion)
    }
    private fun makeOrderedList(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("makeOrderedList()", completion)
    }
    private fun removeList(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("removeList()", completion)
    }
    /**
     * Inside either kind of list, this changes list nesting; anywhere else, it changes the quote
     * level.
     */
    fun decreaseLevel(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.orderedList || selectedTextAttribute.format.unorderedList)
            decreaseListLevel(completion)
        else
            decreaseQuoteLevel(completion)
    }
    fun increaseLevel(completion: ((String) -> Unit)? = null) {
        if (selectedTextAttribute.format.orderedList || selectedTextAttribute.format.unorderedList)
            increaseListLevel(completion)
        else
            increaseQuoteLevel(completion)
    }
    private fun decreaseListLevel(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("decreaseListLevel()", completion)
    }
    private fun increaseListLevel(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("increaseListLevel()", completion)
    }
    private fun decreaseQuoteLevel(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("decreaseQuoteLevel()", completion)
    }
    private fun increaseQuoteLevel(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("increaseQuoteLevel()", completion)
    }

    fun makeLink(url: String, completion: ((String) -> Unit)? = null) {
        // escapeEcmaScript keeps quotes and backslashes in the URL inside the single-quoted
        // literal, so the URL cannot break the call.
        evaluateJavascript("makeLink('${StringEscapeUtils.escapeEcmaScript(url)}')", completion)
    }
    fun removeLink(completion: ((String) -> Unit)? = null) {
        evaluateJavascript("removeLink()", completion)
    }

    fun insertImage(id: String, url: String, completion: ((String) -> Unit)? = null) {
        evaluateJavascript("insertImageWithId('${StringEscapeUtils.escapeEcmaScript(id)}', '${StringEscapeUtils.escapeEcmaScript(url)}')", completion)
    }

    fun insertImage(url: String, completion: ((String) -> Unit)? = null) {
        evaluateJavascript("insertImage('${StringEscapeUtils.escapeEcmaScript(url)}')", completion)
    }

    /**
     * Sends alignment.value to the page as a quoted string.
     */
    fun setText(alignment: ComposerTextAttributeTextInfo.TextAlignment, completion: ((String) -> Unit)? = null) {
        evaluateJavascript("setTextAlignment('${alignment.value}')", completion)
    }

    fun setText(size: Int, completion: ((String) -> Unit)? = null) {
        // The size is sent as a quoted string, not as a JavaScript number.
        evaluateJavascript("setFontSize('${size}')", completion)
    }

    fun setTextColor(color: Int, completion: ((String) -> Unit)? = null) {
        // Converts the Int color to the string form from Utils.colorToHex before sending it.
        evaluateJavascript("setTextColor('${Utils.colorToHex(color)}')", completion)
    }

    fun setHTML(html: String, completion: ((String) -> Unit)? = null) {
        // Escapes large HTML off the UI thread, then calls evaluateJavascript back on the UI
        // thread. If there is no current activity, the content is never set and completion is
        // never called.
        ensureBackgroundThread {
            val htmlEscaped = StringEscapeUtils.escapeEcmaScript(html)
            IrisApplication.currentActivity?.runOnUiThread {
                evaluateJavascript("setHTML('$htmlEscaped')", completion)
            }
        }
    }

    fun focus() {
        requestFocus(163)
        evaluateJavascript("focus()", null)
    }

    fun getHTML(completion: (String) -> Unit) {
        // evaluateJavascript returns the string as a JSON literal. Stripping the outer quotes and
        // then applying unescapeJava restores the raw HTML. A Kotlin null result goes through
        // unescapeJava as null, so completion is not called. A JavaScript null arrives as the text
        // "null" and is passed on unchanged.
        evaluateJavascript("getHTML()") {
            // The result arrives as a quoted, escaped JSON string
            val content = when (it != null) {
                true -> {
                    it.removeSurrounding("\"")
                }
                else -> {
                    it
                }
            }
            StringEscapeUtils.unescapeJava(
                content
            )?.let { html -> completion(html) }
        }
    }

    fun getElementHTML(id: String, completion: (String) -> Unit) {
        // Unlike getHTML, this passes the raw JSON-encoded result to completion without unquoting
        // or unescaping it.
        evaluateJavascript("getElementHTML('${StringEscapeUtils.escapeEcmaScript(id)}')") {
            completion(it)
        }
    }

    fun removeElement(id: String, completion: ((String) -> Unit)? = null) {
        evaluateJavascript("removeElement('${StringEscapeUtils.escapeEcmaScript(id)}')", completion)
    }

    fun refreshImage(url: String, completion: ((String) -> Unit)? = null) {
        evaluateJavascript("refreshImage('${StringEscapeUtils.escapeEcmaScript(url)}')", completion)
    }

    @JavascriptInterface
    fun onFormatChanged(data: String) {
        // Bridge calls arrive on a WebView background thread, so post moves both parsing and
        // listener dispatch onto the UI thread.
        post {
            // Replaces only the format. fontInfo and textInfo keep their earlier values, and
            // listeners receive the whole combined attribute.
            selectedTextAttribute.format = Gson().fromJson(data, ComposerTextAttributeFormat::class.java)
            listeners.toList().forEach {
                it.editorSelectedTextAttributeDidChange(this, selectedTextAttribute)
            }
        }
    }

    @JavascriptInterface
    fun onFontInfoChanged(data: String) {
        post {
            selectedTextAttribute.fontInfo = Gson().fromJson(data, ComposerTextAttributeFontInfo::class.java)
            listeners.toList().forEach {
                it.editorSelectedTextAttributeDidChange(this, selectedTextAttribute)
            }
        }
    }

    @JavascriptInterface
    fun onTextInfoChanged(data: String) {
        post {
            selectedTextAttribute.textInfo = Gson().fromJson(data, ComposerTextAttributeTextInfo::class.java)
            listeners.toList().forEach {
                it.editorSelectedTextAttributeDidChange(this, selectedTextAttribute)
            }
        }
    }

    @JavascriptInterface
    fun onFocusChanged(isFocused: Boolean) {
        post {
            listeners.toList().forEach {
                it.editorFocusDidChange(this, isFocused)
            }
        }
    }

    @JavascriptInterface
    fun onCursorPositionChanged(data: String) {
        // Parsing happens on the bridge thread before posting, so a malformed payload fails there
        // and no listener is called.
        val cursorPosition = Gson().fromJson(data, ComposerEditorCursorPosition::class.java)
        post {
            listeners.toList().forEach {
                it.editorCursorPositionDidChange(this, cursorPosition)
            }
        }
    }

    @JavascriptInterface
    fun onUndoRedoStatusChanged(data: String) {
        // Parsed on the bridge thread; only the assignment and the dispatch run on the UI thread,
        // so undoRedoStatus is only written on the UI thread.
        val status = Gson().fromJson(data, ComposerUndoRedoStatus::class.java)
        post {
            undoRedoStatus = status
            listeners.toList().forEach {
                it.editorUndoRedoStatusDidChange(this, undoRedoStatus)
            }
        }
    }
}
