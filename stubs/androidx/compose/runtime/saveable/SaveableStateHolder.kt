// Stand-in for Compose's saveable-state holder: one holder remembered per call site.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.remember

interface SaveableStateHolder

fun rememberSaveableStateHolder(): SaveableStateHolder = remember { object : SaveableStateHolder {} }
