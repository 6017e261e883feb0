/*
 * Undo and redo availability flags, both false on creation.
 */
package com.jalretia.iris.components.composertexteditor

class ComposerUndoRedoStatus()
{
  var canUndo: Boolean
  var canRedo: Boolean

  init{
    this.canUndo = false
    this.canRedo = false
  }
}
