package editor

import androidx.compose.runtime.MutableState

/** Handles a tap on a clothe menu item, then passes the current generate option to the view model. */
class ClotheSelectHandler(
    val vm: PortraitViewModel,
    val selectedState: MutableState<Any?>,
    val clotheState: MutableState<Any?>,
    val uiState: MutableState<Any?>,
) : (ClotheMenuItem) -> Unit {
    override operator fun invoke(item: ClotheMenuItem) {
        // Tapping the item already selected copies it into clotheState instead of reselecting it;
        // any other item is selected in the view model.
        val selected = (selectedState.value as EditorUiState).selectedClotheId == item.id
        if (selected) clotheState.value = item.toClothe() else vm.selectClothe(item)
        vm.applyOption(uiState.value as GenerateOption?)
    }
}
