/*
 * The home screen's section data (HomeUiState).
 */
package com.calvoza.telrevel.data.model

data class ClotheSection(val clothes: List<Clothe>)

data class PortraitSummary(val portraits: List<Portrait>)

data class OutfitSection(val outfits: List<Outfit>)
