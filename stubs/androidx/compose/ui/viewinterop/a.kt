// Stand-in names: Compose UI's AndroidView (a.a) and AnimatedVisibility (animation.a.c) under their compiled names: the view is made once and recorded as a node; the content shows while visible.
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

object a {
    @JvmStatic fun a(factory: (Any?) -> Any?, modifier: Modifier?, update: (Any?) -> Any?, composer: unnamed.st0, changed: Int, defaults: Int) {
        val context = composer.consume(LocalContext)
        val view = remember { factory(context) as View }
        update(view)
        composer.emit("AndroidView", { this.modifier = modifier ?: Modifier; this.description = view.javaClass.simpleName })
    }
}
