/*
 * The clothes filter catalog and the national filter, as the filter URLs serve them.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.calvoza.telrevel.data.model.SourceType
import ng.b_2

data class FilterResponse(
    val categories: List<FilterItemResponse>?,
    val occasions: List<FilterItemResponse>?,
    val seasons: List<FilterItemResponse>?,
    val colors: List<FilterItemResponse>?
)

/** One entry of any of the four lists; each list reads the fields it needs. */
data class FilterItemResponse(
    val id: String,
    val localizations: Map<String, String>?,
    val fallback: Boolean?,
    @b_2("source_type") val sourceType: String?,
    val icon: String?,
    @b_2("is_editable") val isEditable: Boolean?,
    @b_2("is_featured") val isFeatured: Boolean?,
    val hex: String?
)

data class NationalFilterResponse(
    @b_2("filtered_occasions") val filteredOccasions: List<String>?,
    @b_2("sort_by") val sortBy: String?,
    val nationals: List<NationalResponse>?
)

data class NationalResponse(
    @b_2("lang_code") val langCode: String?,
    @b_2("region_code") val regionCode: String?,
    @b_2("country_name") val countryName: String?
)

/** The classification of a garment image; [mask] (a base64 PNG) is opaque over the garment's pixels. */
data class ClothCategoryResponse(
    val category: String?,
    val occasion: String?,
    val colors: List<Any>?,
    val seasons: List<Any>?,
    @b_2("source_type") val sourceType: SourceType?,
    val mask: String? = null
)
