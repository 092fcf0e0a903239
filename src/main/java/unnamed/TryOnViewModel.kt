/*
 * The try-on screen's view model (DependencyFactory case 28): the stored portraits and clothes,
 * the portrait and pieces chosen for the try-on, and the generation of the outfit image. A free
 * user with no tries left gets the daily limit instead of a generation, as in the editor.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TryOnViewModel(
    val savedState: SavedStateHandle, val settings: SessionPreferences, val remoteConfig: PremiumPlansTask,
    val billing: RepositoryHolder2, val repository: AppRepository, val scope: CoroutineScope,
    val permissions: AssetPermissionRequester, val filters: ClothesFilterRepository, val sessionManager: AuthSessionManager
) : ViewModel() {
    val uiState = MutableStateFlow(TryOnUiState())
    private var generation: Job? = null

    init {
        viewModelScope.launch { repository.observePortraits().collect { list -> uiState.update { it.copy(portraits = list, portrait = it.portrait ?: list.firstOrNull()) } } }
        viewModelScope.launch { repository.observeClothes().collect { list -> uiState.update { it.copy(clothes = list) } } }
    }

    fun selectPortrait(portrait: Any?) = uiState.update { it.copy(portrait = portrait as Portrait, resultImage = null) }

    /** Puts the clothe in its slot: a full set takes the place of a top and a bottom, and the other way round. */
    fun addPiece(clothe: Any?) = uiState.update { state ->
        val piece = clothe as Clothe
        val kept = state.pieces.filter { it.sourceType != piece.sourceType && (it.sourceType == SourceType.FULL_SET) == (piece.sourceType == SourceType.FULL_SET) }
        state.copy(pieces = (kept + piece).toSet(), selectedId = piece.id, resultImage = null)
    }

    fun removePiece(clothe: Any?) = uiState.update { state ->
        state.copy(pieces = state.pieces - clothe as Clothe, selectedId = if (state.selectedId == clothe.id) null else state.selectedId, resultImage = null)
    }

    fun selectPiece(clothe: Any?) = uiState.update { it.copy(selectedId = (clothe as Clothe).id) }

    fun dismissLimit() = uiState.update { it.copy(showLimit = false) }

    /** Generates the outfit from the portrait and the pieces, unless a free user has no tries left. */
    fun generate() {
        val state = uiState.value
        val portrait = state.portrait ?: return
        val first = state.pieces.firstOrNull { it.sourceType != SourceType.BOTTOM } ?: state.pieces.firstOrNull() ?: return
        val second = state.pieces.firstOrNull { it !== first }
        if (generation?.isActive == true) return
        generation = viewModelScope.launch {
            if (settings.getUsageLimitFlow().first() <= 0 && !settings.hasProOrLifetimeAccess()) {
                // The limit shown is the remote config's, 3 when it has none (as the editor reads it).
                uiState.update { it.copy(showLimit = true, dailyLimit = remoteConfig.getDailyLimitUsage()?.limit ?: 3) }
                return@launch
            }
            uiState.update { it.copy(isLoading = true, progress = 0, resultImage = null) }
            repository.tryOnFlow(portrait, first, second).collect { event ->
                when (event) {
                    is GenerationProgress -> uiState.update { it.copy(progress = event.progress) }
                    is GenerationCompleted -> uiState.update { it.copy(resultImage = if (event.aborted) null else event.result) }
                    else -> {}
                }
            }
            uiState.update { it.copy(isLoading = false, progress = null) }
        }
    }
}

/** The try-on screen's state: loading while a generation runs, with its progress. */
data class TryOnUiState(
    val isLoading: Boolean = false, val portraits: List<Portrait> = emptyList(), val clothes: List<Clothe> = emptyList(),
    val portrait: Portrait? = null, val pieces: Set<Clothe> = emptySet(), val selectedId: String? = null,
    val resultImage: String? = null, val progress: Int? = null, val showLimit: Boolean = false,
    val dailyLimit: Int = 3,
)
