/*
 * The WARDROBE_CONFIG remote setting: image size, filter threshold, page size and scroll strides
 * of the wardrobe screen.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class WardrobeConfig(
    @JsonName("images_size")
    val images_size: Int?,

    @JsonName("filter_threshold")
    val filterThreshold: Float?,

    @JsonName("page_size")
    val pageSize: Int?,

    @JsonName("strider_size")
    val striderSize: Int?,

    @JsonName("double_tap_stride")
    val doubleTapStride: Int?,

    @JsonName("min_scroll_stride")
    val minScrollStride: Int?
)
