/*
 * The drag state of a panel: Dragging (with its progress) or Expanded.
 */
package app.telrevel.ui

abstract class DragState
