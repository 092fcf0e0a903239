/*
 * Describes a promoted collection by id and a string-to-string map of names, plus the visible
 * section keys.
 */
package com.calvoza.telrevel.data.remote.config.model

import unnamed.JsonName

data class HomePageConfig(
    @JsonName("collection_id")
    val collectionId: String?,

    @JsonName("collection_name")
    val collectionName: Map<String, String>?,

    @JsonName("visible_sections")
    val visibleSections: List<String>?
)
