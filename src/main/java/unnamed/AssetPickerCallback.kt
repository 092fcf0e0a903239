/*
 * Routes one picker result or category tap into EditorViewModel, choosing the handler by the kind
 * fixed at construction. Activity results are acted on only when the result code is RESULT_OK, and
 * a missing asset_id extra becomes an empty string. Category taps first update the tab and
 * category in _uiState. An occasion is then selected only when it differs from the one already
 * shown.
 */
package unnamed

import android.app.Activity
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope

import com.calvoza.telrevel.data.model.Occasion

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Result handlers of the editor screen; [kind] selects which one this instance is. */
class AssetPickerCallback(
    private val viewModel: EditorViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val assetId = result.data?.getStringExtra("asset_id") ?: ""
                    // updateGarment is launched in viewModelScope, unlike kind 1, which calls
                    // selectImageUri directly.
                    viewModel.viewModelScope.launch { viewModel.updateGarment(assetId) }
                }
            }
            1 -> {
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val assetId = result.data?.getStringExtra("asset_id")
                    viewModel.selectImageUri(assetId ?: "")
                }
            }
            2 -> {
                val category = o as OutfitItem
                val categoryId = category.clotheId
                // uiState is read again after the updates below, so later reads see the new tab
                // and category.
                val uiState = viewModel.uiState
                val selected = viewModel.clotheList.firstOrNull { it.clotheId == categoryId }
                if (selected != null) {
                    if (selected.selected) {
                        viewModel._uiState.update { it.copy(selectedTab = 0, selectedClotheId = selected.clotheId) }
                        val occasion: Occasion? =
                            if (uiState.value.ourSelectedOccasion?.isFeatured.isTrue() && selected.applyDefault) {
                                uiState.value.ourSelectedOccasion
                            } else {
                                viewModel.pickOccasion(selected)
                            }
                        if (occasion != null && occasion != uiState.value.ourSelectedOccasion) {
                            viewModel.selectOccasion(occasion)
                        }
                    } else {
                        viewModel._uiState.update { it.copy(selectedTab = 1, selectedClotheId = selected.clotheId) }
                        val occasion: Occasion? = viewModel.pickOccasion(selected)
                        // The occasion must differ from both the state's selected occasion and
                        // getDefaultOccasion() before it is selected.
                        if (occasion != null && occasion != uiState.value.yourSelectedOccasion &&
                            occasion != viewModel.getDefaultOccasion()
                        ) {
                            viewModel.selectOccasion(occasion)
                        }
                    }
                }
            }
            3 -> {
                val uri = o as Uri
                viewModel.selectImageUri(uri.toString())
            }
            else -> {
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Assets are refreshed before the selection.
                    viewModel.reloadPortrait()
                    viewModel.refreshSelection()
                }
            }
        }
    }
}
