/*
 * The enumerations stored as text in the database: which body part a clothe covers (sourceType,
 * also the wardrobe tabs), the cloth type sent to the try-on service, and the gender.
 */
package com.calvoza.telrevel.data.model

enum class SourceType(val type: String) {
    TOP("top"),
    BOTTOM("bottom"),
    FULL_SET("full_set");

    companion object {
        /** Unknown or empty text falls back to FULL_SET. */
        @JvmStatic
        fun fromType(type: String?): SourceType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) || it.name.equals(type, ignoreCase = true) }
                ?: FULL_SET
    }
}

enum class ClothType(val value: String) {
    TOP("upper_body"),
    BOTTOM("lower_body"),
    FULL_SET("dresses");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ClothType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: FULL_SET
    }
}

fun ClothType.toSourceType(): SourceType = when (this) {
    ClothType.TOP -> SourceType.TOP
    ClothType.BOTTOM -> SourceType.BOTTOM
    ClothType.FULL_SET -> SourceType.FULL_SET
}

fun SourceType.toClothType(): ClothType = when (this) {
    SourceType.TOP -> ClothType.TOP
    SourceType.BOTTOM -> ClothType.BOTTOM
    SourceType.FULL_SET -> ClothType.FULL_SET
}

enum class Gender(val value: String) {
    MALE("male"),
    FEMALE("female"),
    UNISEX("unisex");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): Gender =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNISEX
    }
}
