/*
 * How the asset picker picks: one asset or several.
 */
package com.calvoza.telrevel.screen.imagepicker.data

sealed interface SelectionType {
    object Single : SelectionType
    object Multiple : SelectionType
}

data class AssetPickerConfig(val selectionType: SelectionType)
