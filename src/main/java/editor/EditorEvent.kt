/*
 * A one-off event the editor's view model sends to its screen.
 */
package editor

abstract class EditorEvent
