// Stand-in for androidx.lifecycle.compose: the lifecycle-owner local (the host activity as a LifecycleOwner) and collectAsStateWithLifecycle (collected while composed).
package androidx.lifecycle.compose

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
val LocalLifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner as CompositionLocal<LifecycleOwner>

fun <T> StateFlow<T>.collectAsStateWithLifecycle(lifecycleOwner: Any? = null, minActiveState: Any? = null, context: Any? = null): State<T> =
    collectAsState()
