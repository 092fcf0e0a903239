/*
 * Performs one of six suspend UI actions chosen by tag: a scaled index callback, scrolling a grid,
 * list or pager, animating a progress value, or a spring scroll. The constructors store the object
 * each branch casts in the untyped target, so a tag must be paired with a matching target type or
 * the cast throws. Only tag 0 returns a result of its own.
 */
package unnamed

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

class AnimationCoroutine private constructor(
    private val tag: Int,
    private val target: Any,
    private val value: Int,
    private val start: Int
) {
    constructor(value: Int, progress: ParcelableSnapshotMutableFloatState) : this(3, progress, value, 0)

    constructor(target: Any, value: Int, tag: Int) : this(tag, target, value, 0)

    constructor(notifier: ScaledIndexNotifier, start: Int, value: Int) : this(0, notifier, value, start)

    suspend fun invokeSuspend(): Any? {
        when (tag) {
            0 -> {
                // The callback receives start and value times start, so start 3 and value 2 give
                // (3, 6).
                val callback = (target as ScaledIndexNotifier).callback
                return callback.invoke(start, value * start)
            }
            1 -> {
                val controller = target as GridScrollController
                val layoutInfo = controller.layoutInfo()
                val layoutInfoState = controller.layoutInfoState
                val viewport = layoutInfo.viewportSize
                // A third of the viewport height, as a negative offset.
                val offset = -(SizePacking.pack(viewport.width, viewport.height) and 0xffffffffL).toInt() / 3
                val scrollDelegate = controller.scrollDelegate
                // The requested position is value times four, so value 3 passes 12.
                val step = (layoutInfoState.value as GridLayoutInfo).stepSize * 100
                val density = (layoutInfoState.value as GridLayoutInfo).density
                scrollDelegate.scrollableState.scroll(
                    ScrollPriority.Default,
                    ScrollToItemBlock(value * 4, density, scrollDelegate, offset, step)
                )
            }
            2 -> {
                val controller = target as ListScrollController
                val viewport = controller.layoutInfo().viewportSize
                // A third of the viewport width, as a negative offset.
                val offset = -(SizePacking.pack(viewport.width, viewport.height) shr 32).toInt() / 3
                val scrollDelegate = controller.scrollDelegate
                val density = (controller.layoutInfoState.value as ListLayoutInfo).density
                // Unlike the grid case, the value is passed unchanged with a fixed 100.
                scrollDelegate.scroll(ScrollToItemBlock(value, density, scrollDelegate, offset, 100))
            }
            3 -> {
                val progress = target as ParcelableSnapshotMutableFloatState
                val current = progress.floatValue
                val goal = value.toFloat()
                // Progress only animates upward, and a goal at or below the current value does
                // nothing. A goal under 100 uses a 5000 duration, so 20 to 60 is slow, while
                // reaching 100 uses 500.
                if (goal > current) {
                    val spec = AnimationSpecs.tween(if (goal < 100.0f) 5000 else 500, 0, EasingCurves.progressEasing)
                    FloatAnimations.animate(current, goal, spec, FloatStateSetter(progress, 5))
                }
            }
            4 -> {
                (target as PagerController).pageScroller.scrollToPage(value)
            }
            else -> {
                // Scrolls by the gap between value and the current position so it ends at value.
                // From 200 to a value of 500 it scrolls 300 with a spring.
                val scrollState = (target as ScrollPositionHolder).scrollState
                ScrollAnimations.animateScrollBy(
                    scrollState,
                    (value - scrollState.valueState.currentValue()).toFloat(),
                    SpringDefaults.spec
                )
            }
        }
        // Every tag except 0 returns Unit.
        return Unit
    }
}
