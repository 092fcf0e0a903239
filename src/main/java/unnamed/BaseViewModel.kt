/*
 * The app's view model base: keeps the saved state handle and shares flows as state in the view
 * model's scope.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

open class BaseViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    fun <T> Flow<T>.asSharedState(initial: T): SharedStateFlow<T> =
        SharedStateFlow(stateIn(viewModelScope, SharingStarted.Eagerly, initial))
}

/** A read-only view of a state flow. */
class SharedStateFlow<T>(flow: StateFlow<T>) : StateFlow<T> by flow

/** The saved state handle under the wiring's name. */
typealias StateHandle = SavedStateHandle
