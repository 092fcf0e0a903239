/*
 * Bundles two nullable lists of sample clothes and portraits, whose element types are
 * SampleClotheResponse and SamplePortraitResponse from the network response package.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SamplePortraitResponse
import unnamed.JsonName

data class SampleImageConfig(
    @JsonName("clothes")
    val clothes: List<SampleClotheResponse>?,

    @JsonName("portraits")
    val portraits: List<SamplePortraitResponse>?
)
