// Stand-in for androidx.activity.compose: setContent puts a ComposeView host on the activity and composes the function into it.
package androidx.activity.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

fun Activity.setContent(parent: Any? = null, content: () -> Unit) {
    val view = ComposeView(this)
    setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    view.setContent { content() }
}

/** The hand-lowered form: the content takes the composer and the changed flags. */
fun Activity.setContent(parent: Any?, content: (Composer, Int) -> Unit) {
    val view = ComposeView(this)
    setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    view.setContent { content(it, 0) }
}
