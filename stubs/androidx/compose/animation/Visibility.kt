// Stand-in for Compose animation's AnimatedVisibility: the content shows while visible (no transition runs).
package androidx.compose.animation

import androidx.compose.foundation.layout.layoutNode
import androidx.compose.ui.Modifier

class EnterTransition
class ExitTransition
fun fadeIn(animationSpec: Any? = null, initialAlpha: Float = 0f) = EnterTransition()
fun fadeOut(animationSpec: Any? = null, targetAlpha: Float = 0f) = ExitTransition()
interface AnimatedVisibilityScope
private object AnimatedVisibilityScopeInstance : AnimatedVisibilityScope

fun AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn(), exit: ExitTransition = fadeOut(),
                       label: String = "AnimatedVisibility", content: AnimatedVisibilityScope.() -> Unit) {
    // Unlike Compose, which keeps content through its exit fade, this drops it at once.
    if (visible) layoutNode("AnimatedVisibility", modifier) { AnimatedVisibilityScopeInstance.content() }
}
