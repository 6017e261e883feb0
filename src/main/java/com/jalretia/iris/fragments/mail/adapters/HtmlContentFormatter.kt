/*
 * Turns a multipart into HTML text for display. Plain-text content is wrapped in a div, and other
 * types pass through unchanged.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums

internal object HtmlContentFormatter : (Multipart) -> CharSequence {
    override fun invoke(it: Multipart): CharSequence {
        // A null formatted content becomes an empty string, so a plain-text part then yields an
        // empty div.
        val content = it.formatContentForHTML() ?: ""
        return when (it.getMultipartType()) {
            Enums.ContentType.TEXT_PLAIN ->
                """
                        <div>
                            $content
                        </div>
                    """.trimIndent()
            else -> content
        }
    }
}
