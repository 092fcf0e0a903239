/*
 * The cloth-type sheet's sizes as the Java files of this package name them (see unnamed.ContentSizing).
 */
package app.telrevel.ui

class ClothSheetState(sheetHeight: Float) : unnamed.ContentSizing(sheetHeight)
