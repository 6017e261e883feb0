/*
 * Holds a selection's format flags, font info and text info, and maps its font size and bold flag
 * onto one of three named styles, with body as the fallback.
 */
package com.jalretia.iris.components.composertexteditor

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication

class ComposerTextAttribute {
  var format: ComposerTextAttributeFormat
  var fontInfo: ComposerTextAttributeFontInfo

  var textInfo: ComposerTextAttributeTextInfo

  init {
    format = ComposerTextAttributeFormat()
    textInfo = ComposerTextAttributeTextInfo()
    fontInfo = ComposerTextAttributeFontInfo()
  }

  enum class TextStyle(val text: String, val size: Int,val bold: Boolean, val miniatureSize: Float)
  {
    /**
     * Labels and miniature sizes are read from app resources when the enum first loads, so the
     * application context must already exist.
     */
    BODY(text = IrisApplication.irisContext.getString(R.string.body), size = 12, bold = false, miniatureSize = IrisApplication.irisContext.resources.getDimension(R.dimen.body2)),
    SUBTITLE(text = IrisApplication.irisContext.getString(R.string.subtitle), size = 16, bold = true, miniatureSize = IrisApplication.irisContext.resources.getDimension(R.dimen.body1)),
    TITLE(text = IrisApplication.irisContext.getString(R.string.title), size = 20, bold = true, miniatureSize = IrisApplication.irisContext.resources.getDimension(R.dimen.paragraph))
  }

  fun getTextStyle(): TextStyle {
    for(value in TextStyle.values())
    {
      // Size and bold must both match, so size 16 with bold false matches no style and returns
      // BODY.
      if(value.size == fontInfo.size && value.bold == format.bold) {
        return value
      }
    }
    return TextStyle.BODY
  }
}
