/*
 * The saved-outfits view model (DependencyFactory's default case): deletes, saves and shares an
 * outfit through OutfitResultCoroutine (tags 0, 1, 2), tells the screen of a finished delete or
 * save through events, and holds the shared image's Uri in state.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OutfitViewModel(val repository: AppRepository) : ViewModel() {
    val state = MutableStateFlow<OutfitState>(OutfitIdle)
    val events = MutableSharedFlow<OutfitEvent>(extraBufferCapacity = 1)
    /** An outfit's url to open externally (ImageTaskCoroutine kind 10 opens it and clears it). */
    val viewedOutfitUrl = androidx.compose.runtime.mutableStateOf<ImageTaskState>(ImageTaskStateNone)

    fun deleteOutfit(outfit: Outfit) = run(outfit, 0)

    fun saveOutfit(outfit: Outfit) = run(outfit, 1)

    fun shareOutfit(outfit: Outfit) = run(outfit, 2)

    private fun run(outfit: Outfit, tag: Int) {
        viewModelScope.launch { OutfitResultCoroutine(this@OutfitViewModel, outfit, tag).invoke(this) }
    }
}

sealed interface OutfitState

object OutfitIdle : OutfitState

data class OutfitUriReady(val uri: Uri) : OutfitState

sealed interface OutfitEvent

object OutfitValidated : OutfitEvent

object ResultSaved : OutfitEvent

/** Posts an outfit event to the view model's screen. */
class ViewModelEventCoroutine(val viewModel: OutfitViewModel, val event: OutfitEvent, val kind: Int) {
    suspend fun invoke() = viewModel.events.emit(event)
}

/** The outfit image work on the repository: kind 0 saves a result image by its URL, 1 saves an outfit's image to the gallery. */
class OutfitImageIoCoroutine(val repository: AppRepository, val subject: Any, val kind: Int) {
    suspend fun invoke(): Any? = when (kind) {
        0 -> repository.SaveImageToUriCoroutine(subject as String)
        else -> repository.SaveImageToUriCoroutine(subject as Outfit)
    }
}
