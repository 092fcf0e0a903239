/*
 * A row of the outfit table. The portrait is copied into its portrait_* columns, so an outfit keeps
 * its portrait after the portrait row is deleted.
 */
package com.calvoza.telrevel.data.local.room.entity

import unnamed.InputClotheEntity

data class OutfitEntity(
    val id: Long,
    val resultUrl: String,
    val portrait: EmbeddedPortrait,
    val createdAt: Long,
    val updatedAt: Long
)

data class EmbeddedPortrait(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val isGood: Boolean,
    val isServerData: Boolean,
    val gender: String?
)

/** An outfit row with the input clothes its cross-ref rows point at. */
data class OutfitWithClothes(val outfit: OutfitEntity, val clothes: List<InputClotheEntity>)
