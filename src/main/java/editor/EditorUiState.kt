package editor

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait

/**
 * Holds only vals, so updates go through copy(). The occasions, uri, portrait, filter and selected
 * clothe id may each be null.
 */
internal data class EditorUiState(
    val selectedTab: Int,
    val ourSelectedOccasion: Occasion?,
    val yourSelectedOccasion: Occasion?,
    val editedUri: String?,
    val yourClothes: List<*>,
    val ourClothes: List<*>,
    val selectedClothes: Set<*>,
    val selectedClotheId: String?,
    val portraits: List<*>,
    val selectedPortrait: Portrait?,
    val yourOccasionMenuItems: List<*>,
    val ourOccasionMenuItems: List<*>,
    val filter: Filter?,
    val canUndo: Boolean,
    val canRedo: Boolean,
)
