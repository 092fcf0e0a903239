/*
 * What a bottom sheet was opened for (ActionRunner kind 2).
 */
package sheet

class SheetTarget(val id: String?)
