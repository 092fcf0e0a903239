/*
 * Holds one immutable snapshot of the editor screen. Every field has a default, so
 * `EditorUiState()` is a valid starting state, and changes are made by copying. Occasions, clothes
 * and occasion menu items are kept as separate "your" and "our" pairs.
 */
package editor

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import unnamed.ClotheSelectionEvent
import unnamed.OccasionCount

/**
 * The two clothe lists are star-projected, so readers must cast their elements.
 */
data class EditorUiState(
    val selectedTab: Int = 0,
    val ourSelectedOccasion: Occasion? = null,
    val yourSelectedOccasion: Occasion? = null,
    val editedUri: String? = null,
    val yourClothes: List<*> = emptyList<Any>(),
    val ourClothes: List<*> = emptyList<Any>(),
    val selectedClothes: Set<ClotheSelectionEvent> = emptySet(),
    val selectedClotheId: String? = null,
    val portraits: List<Portrait> = emptyList(),
    val selectedPortrait: Portrait? = null,
    val yourOccasionMenuItems: List<OccasionCount> = emptyList(),
    val ourOccasionMenuItems: List<OccasionCount> = emptyList(),
    val filter: Filter? = null,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val isFreeUserAllowed: Boolean = false,
    val searchKey: String = "",
    val outfits: List<unnamed.OutfitUi> = emptyList(),
    val outfitRevision: Int = 0,
    val pendingPortrait: Portrait? = null,
)
