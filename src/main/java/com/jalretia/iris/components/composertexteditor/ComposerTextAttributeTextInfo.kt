/*
 * Stores a selection's link and alignment string; getTextAlignment maps the string to an enum and
 * returns null when it is unset or unknown.
 */
package com.jalretia.iris.components.composertexteditor

class ComposerTextAttributeTextInfo {
  var link: String?
  private var alignment: String?

  init {
    this.link = null
    this.alignment = null
  }

  enum class TextAlignment(val value: String)
  {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right")
  }

  fun getTextAlignment(): TextAlignment? {
    for(value in TextAlignment.values()) {
      if(value.value == this.alignment) {
        return value
      }
    }
    return null
  }
}
