/*
 * The server's sample clothes, portraits and outfits, and their mapping to the app's models.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import ng.b_2

/**
 * toClothe marks these as server data with 0 times; a missing thumbnail_url reuses url, and
 * cloth_type "lower_body" with no source_type gives BOTTOM and FULL_SET.
 */
data class SampleClotheResponse(
    val id: String,
    val url: String,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("image_id") val imageId: String,
    @b_2("cloth_type") val clothType: String?,
    @b_2("source_type") val sourceType: String?,
    val gender: String?,
    val occasion: String?,
    val category: String?
)

/**
 * imageId is required here but nullable on Portrait, so toPortrait passes it through as is.
 */
data class SamplePortraitResponse(
    val id: String,
    val url: String,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("image_id") val imageId: String,
    val gender: String?
)

/**
 * Links a sample portrait and clothe by id; outputs may be null.
 */
data class SampleOutfitResponse(
    val id: String,
    @b_2("portrait_id") val portraitId: String,
    @b_2("clothe_id") val clotheId: String,
    val outputs: List<String>?
)

/** Server samples are kept as server data; they have no local timestamps. */
fun SampleClotheResponse.toClothe(): Clothe = Clothe(
    id, url, thumbnailUrl ?: url, imageId, ClothType.fromValue(clothType), SourceType.fromType(sourceType), true, 0L, 0L,
    Gender.fromValue(gender), occasion, category
)

/**
 * Server portraits count as good and as server data with 0 times; thumbnail_url null and url "u"
 * give thumbnailUri "u".
 */
fun SamplePortraitResponse.toPortrait(): Portrait =
    Portrait(id, url, thumbnailUrl ?: url, true, imageId, true, gender, 0L, 0L)
