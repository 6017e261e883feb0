/*
 * Callbacks for an editor's load, selection formatting, cursor, focus and undo/redo changes; each
 * has an empty default, so implementers override only what they need.
 */
package com.jalretia.iris.components.composertexteditor

interface ComposerTextEditorInterface {
  fun editorDidLoad(editor: ComposerTextEditor) {}
  fun editorSelectedTextAttributeDidChange(editor: ComposerTextEditor, attribute: ComposerTextAttribute) {}
  fun editorCursorPositionDidChange(editor: ComposerTextEditor, position: ComposerEditorCursorPosition) {}
  fun editorFocusDidChange(editor: ComposerTextEditor, focus: Boolean) {}
  fun editorUndoRedoStatusDidChange(editor: ComposerTextEditor, status: ComposerUndoRedoStatus) {}
}
