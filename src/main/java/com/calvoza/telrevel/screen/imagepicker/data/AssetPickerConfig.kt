/*
 * How the asset picker picks: what it picks (a clothe or a portrait), of which media, one asset or
 * several, whether it offers the camera and the sample assets.
 */
package com.calvoza.telrevel.screen.imagepicker.data

import java.io.Serializable
import unnamed.MediaType

sealed interface SelectionType : Serializable {
    object Single : SelectionType
    object Multiple : SelectionType
}

/** What the picker picks; ImagePickerViewModel takes the clothe path for ordinal 0, the portrait path for 1. */
enum class AssetType { CLOTHE, PORTRAIT }

data class AssetPickerConfig(
    val objectType: AssetType,
    val mediaType: MediaType,
    val selectionType: SelectionType,
    val isCameraEnabled: Boolean,
    val isSampleEnabled: Boolean,
) : Serializable
