/*
 * A clothe picked in a list (chosen) and confirmed for the editor (selected).
 */
package selection

import com.calvoza.telrevel.data.model.Clothe
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface ClotheState

object NoClothe : ClotheState

data class ClotheChosen(val clothe: Clothe) : ClotheState

data class ClotheSelected(val clothe: Clothe) : ClotheState

class ClotheSelectionModel {
    val state = MutableStateFlow<ClotheState>(NoClothe)
}
