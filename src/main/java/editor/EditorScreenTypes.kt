/*
 * What the editor's scaffold body (EditorContent) and its actions read and call: the generation,
 * import and save states, the clothe menu item, the guide step that a pick or a generate moves on,
 * the view-model actions and callbacks it remembers, and the view model's editor actions.
 */
package editor

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Clothe
import kotlinx.coroutines.launch
import unnamed.ClotheItem
import unnamed.EditorGuideStep
import unnamed.EditorTaskCoroutine
import unnamed.GenerationCompleted
import unnamed.GenerationFailed
import unnamed.GenerationProgress
import unnamed.OutfitLoadCoroutine
import unnamed.OutfitItem

/** The generation: idle, in progress (percent) or failed (fatal: no retry). It is the editor's mode (processing while in progress). */
sealed class GenOutfitUiState : unnamed.EditorMode() {
    object Idle : GenOutfitUiState()
    data class InProgress(val progress: Int) : GenOutfitUiState()
    data class Error(val isFatal: Boolean) : GenOutfitUiState()
}

/** A failed import's texts and the kind of asset that failed. */
data class ImportError(val isSimple: Boolean, val titleRes: Int, val messageRes: Int, val hintRes: Int?)

sealed class ImportImageUiState {
    object Loading : ImportImageUiState()
    data class Error(val error: ImportError, val assetType: media.AssetType) : ImportImageUiState()
}

/** The save of the result image: loading, then a SavedImage. */
open class OperationState {
    object Loading : OperationState()
}

/** A clothe of the editor's lists, as its menu shows it. */
typealias ClotheMenuItem = OutfitItem
typealias MenuItem = OutfitItem
val OutfitItem.id: String get() = clotheId
fun OutfitItem.toClothe(): Clothe? = (this as? ClotheItem)?.clothe

/** The guide step that a clothe pick, a picker launch or a generate moves on (one thing under two names). */
typealias GenerateOption = EditorGuideStep
typealias EditorSelection = EditorGuideStep

/** The guide moves from the clothe step to the generate step, and from the generate step to its end. */
fun PortraitViewModel.applyOption(option: GenerateOption?) {
    when (option) {
        EditorGuideStep.ClotheSelection -> _tooltipState.value = EditorGuideStep.GeneratingButton
        EditorGuideStep.GeneratingButton -> _tooltipState.value = EditorGuideStep.None
        else -> {}
    }
}

fun PortraitViewModel.updateSelection(selection: EditorSelection) = applyOption(selection)

/** Generates the selected clothes or costume on the selected portrait, in the flow OutfitLoadCoroutine chooses; the events go to the editor state (EditorTaskCoroutine kind 3) and the generation state. */
fun PortraitViewModel.generateOutfit() {
    val state = _uiState.value
    val portrait = state.selectedPortrait ?: return
    val picks = state.selectedClothes
    if (picks.isEmpty()) return
    _editorUiState.value = GenOutfitUiState.InProgress(0)
    genJob = viewModelScope.launch {
        val consumer = EditorTaskCoroutine(this@generateOutfit, portrait, picks, 3)
        OutfitLoadCoroutine.tryOnFlow(clotheRepository, portrait, picks).collect { event ->
            consumer(event)
            _editorUiState.value = when (event) {
                is GenerationProgress -> GenOutfitUiState.InProgress(event.progress)
                is GenerationCompleted -> GenOutfitUiState.Idle
                else -> GenOutfitUiState.Error(false)
            }
        }
    }
}

fun PortraitViewModel.dismissImportError() {
    _errorMessage.value = null
}

/** The view model's actions the dialogs call: 4 dismisses a failed generation, 5 retries it, 6 dismisses it, 7 to 9 dismiss a failed import. */
class ViewModelAction(val viewModel: PortraitViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> viewModel.generateOutfit()
            4, 6 -> viewModel._editorUiState.value = GenOutfitUiState.Idle
            else -> viewModel.dismissImportError()
        }
    }
}

/** 3: a menu pick selects the clothe; 4: the speed-up screen's result restarts a failed generation. */
class ViewModelCallback(val viewModel: PortraitViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 3) viewModel.selectClothe(value) else if (viewModel._editorUiState.value is GenOutfitUiState.Error) viewModel.generateOutfit()
    }
}

/** Writes a value into its state (3: the clothe whose sheet opens, 1: the clothe menu's visibility and source type). */
class StateUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/** Runs [callback] once the job ends, however it ends (6: a sheet hidden). */
class CompletionCallback(val callback: () -> Unit, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = callback()
}

/** Runs both callbacks once the job ends (5: the catalog sheet hidden, then closed). */
class CompletionAction(val first: () -> Unit, val second: () -> Unit, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { first(); second() }
}

/** Runs [first], then hands the state's value to [second] once the job ends (3). */
class CompletionStateAction(val first: () -> Unit, val second: (Any?) -> Unit, val state: MutableState<*>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { first(); second(state.value) }
}

/** The clothe task's repository and the selected clothe's id (ClotheSuspendLambda). */
val PortraitViewModel.repository get() = clotheRepository
val PortraitViewModel.selectedClotheId: String? get() = _uiState.value.selectedClotheId

