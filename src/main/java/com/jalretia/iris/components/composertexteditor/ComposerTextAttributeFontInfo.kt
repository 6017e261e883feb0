package com.jalretia.iris.components.composertexteditor

/**
 * The font size of the selected text; it starts at the body size.
 */
class ComposerTextAttributeFontInfo {
  var size: Int
  // The colour of the selected text, null until the editor reports one.
  var textColor: Int? = null

  init {
    this.size = 12
  }
}
