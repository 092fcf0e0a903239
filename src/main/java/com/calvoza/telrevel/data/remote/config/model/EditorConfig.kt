/*
 * Groups editor settings: nullable size limits for clothes and portrait, plus nullable default
 * source type and default occasion strings.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class EditorConfig(
    @JsonName("max_clothes_size")
    val maxClothesSize: Int?,

    @JsonName("max_portrait_size")
    val maxPortraitSize: Int?,

    @JsonName("default_source_type")
    val defaultSourceType: String?,

    @JsonName("default_occasion")
    val defaultOccasion: String?
)
