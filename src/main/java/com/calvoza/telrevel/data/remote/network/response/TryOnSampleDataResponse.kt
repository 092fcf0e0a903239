/*
 * Immutable try-on sample record that, unlike SampleImageConfigItem, requires every field except
 * clothType and adds sourceType.
 */
package com.calvoza.telrevel.data.remote.network.response

import ng.b_2

data class TryOnSampleDataResponse(
    val id: String,
    @b_2("thumbnail_url") val thumbnailUrl: String,
    @b_2("source_type") val sourceType: String,
    val url: String,
    @b_2("image_id") val imageID: String,
    val gender: String,
    @b_2("cloth_type") val clothType: String?
)
