/*
 * A portrait the user picked or took, in the column order of the portrait table.
 */
package com.calvoza.telrevel.data.model

data class Portrait(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val isGood: Boolean,
    val imageId: String?,
    val isServerData: Boolean,
    val gender: String?,
    val createdAt: Long,
    val updatedAt: Long
) {
    /** The UI toolkit compiler's stability flags of this class (stable). */
    companion object { @JvmField val `$stable` = 0 }
}
