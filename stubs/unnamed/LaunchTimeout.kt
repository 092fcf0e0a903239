// Stand-in: kotlinx-coroutines' stateIn(viewModelScope, WhileSubscribed(timeout), null) under the code's name.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T> launchTimeout(viewModel: ViewModel, flow: Flow<T>, timeoutMillis: Long): StateFlow<T?> =
    flow.stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(timeoutMillis), null)
