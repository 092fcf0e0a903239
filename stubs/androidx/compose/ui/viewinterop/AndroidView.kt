// Stand-in for Compose UI's AndroidView under its readable name: the compiled one (a.a) of the same stand-in.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) =
    a.a({ factory(it as Context) }, modifier, { update(it as T) }, currentComposer, 0, 0)
