/*
 * Mappers between the models and the database rows.
 */
package com.calvoza.telrevel.data.model

import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.local.room.entity.OutfitWithClothes
import unnamed.ClotheEntity
import unnamed.InputClotheEntity
import unnamed.PortraitEntity

/**
 * ClotheEntity takes createdAt, updatedAt and isFeature first and isServerData last; enums are
 * stored as their text, e.g. ClothType.TOP as "upper_body" and SourceType.TOP as "top".
 */
fun Clothe.toEntity() = ClotheEntity(
    createdAt, updatedAt, isFeature, id, uri, thumbnailUri, imageId, clothType.value, sourceType.type,
    gender.value, occasion, category, national, colors, seasons, isServerData
)

/**
 * Unknown stored text does not fail: a clothType of "shoes" becomes ClothType.FULL_SET and an
 * unknown gender becomes UNISEX.
 */
fun ClotheEntity.toModel() = Clothe(
    id, uri, thumbnailUri, imageId, ClothType.fromValue(clothType), sourceType.toSourceType(), isServerData,
    createdAt, updatedAt, Gender.fromValue(gender), occasion, category, national, colors, seasons, isFeature
)

fun InputClotheEntity.toModel() = Clothe(
    id, uri, thumbnailUri, imageId, ClothType.fromValue(clothType), sourceType.toSourceType(), isServerData,
    createdAt, updatedAt, Gender.fromValue(gender), occasion, category, national, colors, seasons, isFeature
)

/**
 * Null or unknown text maps to FULL_SET; both "top" and "TOP" map to TOP.
 */
fun String?.toSourceType(): SourceType = SourceType.fromType(this)

/**
 * Portrait and PortraitEntity share one argument order, so each field passes straight through.
 */
fun Portrait.toEntity() = PortraitEntity(id, uri, thumbnailUri, isGood, imageId, isServerData, gender, createdAt, updatedAt)

fun PortraitEntity.toModel() = Portrait(id, uri, thumbnailUri, isGood, imageId, isServerData, gender, createdAt, updatedAt)

/** The embedded copy has no times of its own; the outfit's are used. */
fun EmbeddedPortrait.toModel(createdAt: Long, updatedAt: Long) =
    Portrait(id, uri, thumbnailUri, isGood, imageId, isServerData, gender, createdAt, updatedAt)

/**
 * The embedded portrait takes the outfit's createdAt and updatedAt; each input clothe row becomes
 * a Clothe.
 */
fun OutfitWithClothes.toModel() = Outfit(
    outfit.id, outfit.resultUrl, outfit.portrait.toModel(outfit.createdAt, outfit.updatedAt),
    clothes.map { it.toModel() }, outfit.createdAt, outfit.updatedAt
)
