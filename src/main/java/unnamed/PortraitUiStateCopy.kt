/*
 * PortraitUiState.copy as ActionReference's undo/redo (cases 14, 15) calls it: the editor state's copy with
 * its default mask (a set bit keeps the state's own value). The snapshot's fields are those EditorTaskCoroutine
 * stores: result uri (prompt), your/our occasions (occasion/garment), your/our clothes (style/background).
 */
@file:JvmName("PortraitUiState")

package unnamed

import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import editor.EditorUiState

fun copy(
    state: EditorUiState, tabIndex: Int, garment: Occasion?, occasion: Occasion?, prompt: String?, style: List<*>?,
    background: List<*>?, selected: Set<*>?, unused7: Any?, unused8: Any?, portrait: Portrait?, unused10: Any?,
    unused11: Any?, unused12: Any?, canUndo: Boolean, canRedo: Boolean, mask: Int
): EditorUiState {
    fun keep(bit: Int) = mask and (1 shl bit) != 0
    @Suppress("UNCHECKED_CAST")
    return state.copy(
        selectedTab = if (keep(0)) state.selectedTab else tabIndex,
        ourSelectedOccasion = if (keep(1)) state.ourSelectedOccasion else garment,
        yourSelectedOccasion = if (keep(2)) state.yourSelectedOccasion else occasion,
        editedUri = if (keep(3)) state.editedUri else prompt,
        yourClothes = if (keep(4)) state.yourClothes else style ?: emptyList<Any>(),
        ourClothes = if (keep(5)) state.ourClothes else background ?: emptyList<Any>(),
        selectedClothes = if (keep(6)) state.selectedClothes else (selected ?: emptySet<Any>()) as Set<ClotheSelectionEvent>,
        selectedPortrait = if (keep(9)) state.selectedPortrait else portrait,
        canUndo = if (keep(13)) state.canUndo else canUndo,
        canRedo = if (keep(14)) state.canRedo else canRedo,
    )
}
