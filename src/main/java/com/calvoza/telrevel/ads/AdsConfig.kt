/*
 * The ADS_CONFIG remote setting: how often an interstitial may show, the ad format, and where ads
 * are on.
 */
package com.calvoza.telrevel.ads

import unnamed.JsonName

data class AdsConfig(
    @JsonName("interval_in_seconds")
    val intervalInSeconds: Int?,

    @JsonName("ad_type")
    val adType: String?,

    @JsonName("is_home_enabled")
    val isHomeEnabled: Boolean?,

    @JsonName("is_editor_enabled")
    val isEditorEnabled: Boolean?,

    @JsonName("is_save_enabled")
    val isSaveEnabled: Boolean?,

    @JsonName("is_wardrobe_enabled")
    val isWardrobeEnabled: Boolean?
)
