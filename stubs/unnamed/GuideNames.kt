// Stand-in names: the guides' library pieces: Compose's RoundRect and CornerRadius, androidx.core's root insets, kotlinx's launch, and the lazy list's scroll (state, scope, animation) that HomeGuideCoroutine's kind 1 runs.
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/** Compose's CornerRadius. */
data class CornerRadius(val x: Float, val y: Float)
/** Compose's RoundRect: a rectangle with rounded corners, in pixels. */
data class RoundedCornerRect(val left: Float, val top: Float, val right: Float, val bottom: Float, val radius: CornerRadius)
/** RoundRect under the home guide's name; the radius is packed (TextSizeFactory.cornerRadius). */
fun PremiumDialogs.roundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long) =
    RoundedCornerRect(left, top, right, bottom, CornerRadius(Float.fromBits((radius ushr 32).toInt()), Float.fromBits(radius.toInt())))

object RootInsets { @JvmStatic fun rootInsetsOf(view: View): WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view) }
val WindowInsetsCompat.impl get() = this
fun WindowInsetsCompat.insetsOf(type: Int) = getInsets(type)

/** kotlinx-coroutines' launch with its defaults. */
object CoroutineLauncher {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null, block: Any?, flags: Int = 3) =
        unnamed.launch(scope, context, start, block, flags)
}

/** A lazy list's scroll: the scope that scrolls by pixels, the list state, an animation spec and the animation. */
interface ScrollingScope { fun scrollBy(pixels: Float): Float }
fun interface ScrollCallback { fun invoke(scope: ScrollingScope, index: Int) }
interface ItemScrollState {
    fun firstVisibleIndex(): Int
    fun lastVisibleIndex(): Int
    suspend fun snapToItem(index: Int, offset: Int)
    fun distanceTo(index: Int): Float
}
class AnimSpec
class FloatHolder { @JvmField var value = 0f }
/** One animation frame: scrolls by the change since the previous value. */
class ScrollStep(private val previous: FloatHolder, private val scope: ScrollingScope, kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) { scope.scrollBy(value - previous.value); previous.value = value }
}
/** Runs the animation to its target in one frame. */
object AnimationRunner {
    suspend fun animate(initialValue: Float, targetValue: Float, animationSpec: AnimSpec, block: (Float, Float) -> Unit) = block(targetValue, 0f)
}
