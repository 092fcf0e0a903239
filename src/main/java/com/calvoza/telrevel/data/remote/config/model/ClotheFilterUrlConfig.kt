/*
 * Carries two nullable filter URLs and a page size that, unlike the URLs, is a non-null Int.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class ClotheFilterUrlConfig(
    @JsonName("clothes_filter_picker_url")
    val clothesFilterPickerUrl: String?,

    @JsonName("national_filter_url")
    val nationalFilterUrl: String?,

    @JsonName("page_size")
    val pageSize: Int
)
