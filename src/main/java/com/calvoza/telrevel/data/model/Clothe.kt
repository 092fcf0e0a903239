/*
 * A clothe of the wardrobe or of the server's samples, in the column order of the clothe table.
 */
package com.calvoza.telrevel.data.model

data class Clothe(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: ClothType,
    val sourceType: SourceType,
    val isServerData: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val gender: Gender = Gender.UNISEX,
    val occasion: String? = null,
    val category: String? = null,
    val national: String? = null,
    val colors: Set<String>? = null,
    val seasons: Set<String>? = null,
    val isFeature: Boolean? = null
) {
    /** The UI toolkit compiler's stability flags of this class (stable). */
    companion object { @JvmField val `$stable` = 0 }
}

/** The occasion a clothe is filed under; the filter's occasion ids are matched against it. */
val Clothe.occasionId: String? get() = occasion
