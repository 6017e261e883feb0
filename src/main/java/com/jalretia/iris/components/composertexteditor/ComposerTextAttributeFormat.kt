/*
 * Holds on/off flags for inline styles, list kinds, blockquote and link state, all false at first,
 * so a new instance describes plain text.
 */
package com.jalretia.iris.components.composertexteditor

class ComposerTextAttributeFormat {
  var bold: Boolean
  var italic: Boolean
  var underline: Boolean
  var strikethrough: Boolean

  var unorderedList: Boolean
  var orderedList: Boolean
  var blockquote: Boolean
  var link: Boolean

  init {
    this.bold = false
    this.italic = false
    this.underline = false
    this.strikethrough = false

    this.unorderedList = false
    this.orderedList = false
    this.blockquote = false

    this.link = false
  }

}
