/*
 * Enumerates home screen sections, each tied to one fixed snake_case key string.
 */
package com.calvoza.telrevel.data.remote.config.model

enum class HomeSection(val sectionName: String) {
    AiChat("ai_chat"),
    PromotedCollection("promoted_collection"),
    Popular("popular"),
    YourPortraits("your_portraits"),
    OnlineStore("online_store"),
    GeneratedOutfits("generated_outfits");

    companion object {
        /**
         * Scans entries in order with an exact, case-sensitive match, so "popular" gives Popular
         * but "Popular" gives null.
         */
        fun from(sectionName: String): HomeSection? {
            return entries.firstOrNull { it.sectionName == sectionName }
        }
    }
}
