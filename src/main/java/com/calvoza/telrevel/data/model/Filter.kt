/*
 * The wardrobe filter catalog (ClothesFilterRepository.mapFilter): categories, occasions, seasons
 * and colours with names in the device language.
 */
package com.calvoza.telrevel.data.model

data class Filter(
    val categories: List<Category>,
    val occasions: List<Occasion>,
    val seasons: List<Season>,
    val colors: List<Color>
) {
    /** The UI toolkit compiler's stability flags of this class (stable). */
    companion object { @JvmField val `$stable` = 0 }
}

data class Category(
    val id: String,
    val name: String,
    val icon: String,
    val fallback: Boolean,
    val sourceType: SourceType
)

data class Occasion(
    val id: String,
    val name: String,
    val icon: String,
    val fallback: Boolean,
    val isEditable: Boolean,
    val isFeatured: Boolean
)

data class Season(val id: String, val name: String, val icon: String)

data class Color(val id: String, val name: String, val hex: String?)
