package com.jalretia.iris.utils

import com.jalretia.iris.models.realm.Multipart
import org.jsoup.Jsoup

/** Strips the quoted previous messages from a reply or forward body. */
class QuotedTextUtil {

    /**
     * The part's content without the quoted text. When nothing is quoted the content comes back
     * unchanged, so callers can compare it with the original.
     */
    fun getOriginalContent(multipart: Multipart, isHtml: Boolean): String {
        val content = multipart.content ?: return ""
        return if (isHtml) stripHtml(content) else stripText(content)
    }

    private fun stripHtml(content: String): String {
        val document = Jsoup.parseBodyFragment(content)
        // The composer's divider (Const.COMPOSER_QUOTED_SEPARATOR): it and all that follows it are
        // the quoted message.
        val divider = document.selectFirst("#zwchr, [data-marker=__DIVIDER__]")
        val quoted = document.select("[data-marker=__QUOTED_TEXT__], blockquote, .gmail_quote, #divRplyFwdMsg")
        if (divider == null && quoted.isEmpty()) return content
        divider?.let { hr -> hr.nextElementSiblings().remove(); hr.remove() }
        quoted.remove()
        return document.body().html()
    }

    private fun stripText(content: String): String {
        val lines = content.lines()
        val start = lines.indexOfFirst { line ->
            val l = line.trim()
            l.startsWith(">") || TEXT_HEADER.matches(l)
        }
        if (start < 0) return content
        return lines.take(start).joinToString("\n").trimEnd()
    }

    private companion object {
        /** "----- Original Message -----", "-------- Forwarded Message --------" and similar. */
        val TEXT_HEADER = Regex("^-{2,}\\s*(Original|Forwarded) Message\\s*-{2,}$", RegexOption.IGNORE_CASE)
    }
}
