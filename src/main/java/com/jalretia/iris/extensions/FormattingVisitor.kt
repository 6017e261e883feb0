package com.jalretia.iris.extensions

import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * Walks an HTML document and writes it as plain text: text as it reads, a line per block, table
 * row, line break and list item, and table cells separated by a space. [toString] gives the text.
 */
class FormattingVisitor : NodeVisitor {
    private val text = StringBuilder()

    override fun head(node: Node, depth: Int) {
        when (node) {
            is TextNode -> text.append(node.text())
            else -> when (node.nodeName()) {
                "li" -> newLine().append("* ")
                "p", "div", "tr", "table", "blockquote", "h1", "h2", "h3", "h4", "h5", "h6" -> newLine()
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        when (node.nodeName()) {
            "br", "p", "div", "tr", "hr", "li", "h1", "h2", "h3", "h4", "h5", "h6" -> newLine()
            "th", "td" -> text.append(' ')
        }
    }

    /** Starts a new line unless the text already ends one, so blocks never leave empty lines. */
    private fun newLine(): StringBuilder {
        if (text.isNotEmpty() && text.last() != '\n') text.append('\n')
        return text
    }

    override fun toString(): String = text.toString().trim()
}
