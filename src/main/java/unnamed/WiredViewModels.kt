/*
 * The view models and session holders DependencyFactory's cases 18-21, 24, 25, 27 and 28 build,
 * each holding the collaborators its case passes, and the two collaborators the container defines
 * for them: the asset permission requester and the billing repository (RepositoryHolder2).
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AuthSessionHandler(val sessionManager: AuthSessionManager, val settings: SessionPreferences)

class AuthSessionObserver(val sessionManager: AuthSessionManager, val settings: SessionPreferences)

class AssetPermissionRequester

/** The billing repository; nothing here is bought, so it holds no purchase. */
class RepositoryHolder2

class PortraitViewModel(
    val savedState: SavedStateHandle, val repository: AppRepository, val settings: SessionPreferences,
    val permissions: AssetPermissionRequester, val remoteConfig: PremiumPlansTask, val clock: ClockHolder,
    val imageUploader: ImageStore
) : ViewModel() {
    /** isLoadingAction is on while CreatePortraitAction runs. */
    val uiState = MutableStateFlow(PortraitScreenState())
    /** The popup to show or the editor to open; the screen clears it once handled. */
    val popupEvent = MutableStateFlow<NavigationEvent?>(null)

    fun onEditorOpened() {
        popupEvent.value = null
    }
}

data class PortraitScreenState(val isLoadingAction: Boolean = false)

data class ShowPopupEvent(val popup: PopupContent) : NavigationEvent()

class ClotheDetailViewModel(val repository: AppRepository, val savedState: SavedStateHandle) : ViewModel()

class ToggleState(val savedState: SavedStateHandle, val settings: SessionPreferences) : ViewModel()

class PremiumPlanViewModel(
    val context: Context, val settings: SessionPreferences, val billing: RepositoryHolder2, val apiService: ApiClient,
    val remoteConfig: PremiumPlansTask
) : ViewModel()

class ClotheListViewModel(val repository: AppRepository, val savedState: SavedStateHandle) : ViewModel()

class TryOnViewModel(
    val savedState: SavedStateHandle, val settings: SessionPreferences, val remoteConfig: PremiumPlansTask,
    val billing: RepositoryHolder2, val repository: AppRepository, val scope: CoroutineScope,
    val permissions: AssetPermissionRequester, val filters: ClothesFilterRepository, val sessionManager: AuthSessionManager
) : ViewModel()
