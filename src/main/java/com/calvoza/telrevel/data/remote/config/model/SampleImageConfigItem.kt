/*
 * Immutable record for one sample image, in which only id is non-null and every other field may be
 * absent.
 */
package com.calvoza.telrevel.data.remote.config.model

import ng.b_2

data class SampleImageConfigItem(
    @b_2("id") val id: String,
    @b_2("url") val url: String?,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("tag") val tag: String?,
    @b_2("image_id") val imageID: String?,
    @b_2("gender") val gender: String?
)
