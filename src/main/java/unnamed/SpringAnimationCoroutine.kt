/*
 * Runs scroll and animation jobs for a CostumeListStateHolder: scroller passes built from the
 * current layout metrics, a jump to an index, spring animations back to zero, and an endless
 * high-priority scroll.
 */
package unnamed

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority

/** Suspending work launched for [CostumeListStateHolder]. */
class SpringAnimationCoroutine(private val owner: CostumeListStateHolder) {
    suspend fun runCase0() { val scroller = owner.scroller
        scroller.scroll(ScrollBlock(0, owner.layoutState.value.metrics, scroller, 0, 100, null)) }

    suspend fun runCase1(index: Int) { owner.scrollToItem(index, 0) }

    /**
     * Animates to 0f with stiffness 400, ending once within 0.5 of the target.
     */
    suspend fun runCase2() { owner.animationState.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true) }

    suspend fun runCase3() { owner.animationState.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f), true) }

    suspend fun runCase4() { val scroller = owner.scroller
        scroller.scroll(ScrollBlock(2, owner.layoutState.value.metrics, scroller, 0, 100, null)) }

    /**
     * The loop has no exit and ends only when the coroutine is cancelled.
     */
    suspend fun runCase5() { while (true) { owner.scroll(MutatePriority.PreventUserInput, PriorityBlock(BlockState(), null, 12)) } }
}
