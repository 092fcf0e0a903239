// Stand-in for Compose animation core: animations jump to their target value (nothing runs over time).
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

fun interface Easing { fun transform(fraction: Float): Float }
val LinearEasing = Easing { it }
/**
 * Linear here; Compose's FastOutSlowInEasing is a cubic curve.
 */
val FastOutSlowInEasing = Easing { it }
enum class RepeatMode { Restart, Reverse }
interface AnimationSpec<T>
class TweenSpec<T>(val durationMillis: Int, val delay: Int, val easing: Easing) : AnimationSpec<T>
class InfiniteRepeatableSpec<T>(val animation: AnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>
class SpringSpec<T>(val dampingRatio: Float, val stiffness: Float) : AnimationSpec<T>
fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): AnimationSpec<T> = TweenSpec(durationMillis, delayMillis, easing)
fun <T> infiniteRepeatable(animation: AnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): AnimationSpec<T> = InfiniteRepeatableSpec(animation, repeatMode)
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): AnimationSpec<T> = SpringSpec(dampingRatio, stiffness)

class InfiniteTransition(val label: String)
/**
 * Stays at initialValue; Compose's infinite transition animates it toward targetValue and back per
 * the spec.
 */
fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<Float>, label: String = "AnimatedValue"): State<Float> =
    remember { mutableStateOf(initialValue) }
fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition(label) }
