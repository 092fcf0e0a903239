// Stand-in names: AnimatedVisibility under its compiled name (a.c): the content (scope, composer, changed) shows while visible.
package androidx.compose.animation

import androidx.compose.ui.Modifier

object a {
    @JvmStatic fun c(visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
                     content: (Any?, Any?, Any?) -> Any?, composer: unnamed.st0, changed: Int) =
        AnimatedVisibility(visible, modifier ?: Modifier, enter ?: fadeIn(), exit ?: fadeOut()) { content(this, composer, 0) }
}
