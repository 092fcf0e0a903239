// Stand-in for androidx.lifecycle.compose: the lifecycle-owner local and collectAsStateWithLifecycle (collected while composed).
package androidx.lifecycle.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

val LocalLifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner

fun <T> StateFlow<T>.collectAsStateWithLifecycle(lifecycleOwner: Any? = null, minActiveState: Any? = null, context: Any? = null): State<T> =
    collectAsState()
