package com.jalretia.iris.components.composertexteditor

/**
 * The font size of the selected text; it starts at the body size.
 */
class ComposerTextAttributeFontInfo {
  var size: Int

  init {
    this.size = 12
  }
}
