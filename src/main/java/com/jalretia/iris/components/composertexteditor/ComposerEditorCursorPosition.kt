package com.jalretia.iris.components.composertexteditor

/**
 * Where the editor's cursor is, as the editor page reports it: its top in the page, in dp.
 */
class ComposerEditorCursorPosition {
  var top: Float = 0f
}
