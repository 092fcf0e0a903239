/*
 * A traditional costume of the server's catalog, with its names and descriptions per language.
 */
package com.calvoza.telrevel.data.remote.network.response

import ng.b_2
import java.util.Locale

data class TraditionalCostume(
    val id: String,
    @b_2("image_id") val imageId: String,
    @b_2("thumbnail_url") val thumbnailUrl: String,
    @b_2("source_type") val sourceType: String,
    val occasion: String,
    val national: String?,
    @b_2("country_name") val countryName: String?,
    val names: Map<String, String>?,
    val descriptions: Map<String, String>?
)

/** The device language's text, else the English one. */
private fun Map<String, String>?.localized(): String? = this?.get(Locale.getDefault().language) ?: this?.get("en")

fun TraditionalCostume.getDisplayName(): String = names.localized() ?: id

fun TraditionalCostume.getDescription(): String = descriptions.localized() ?: ""
