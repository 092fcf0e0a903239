/*
 * The pager's next page (ActionRunner kind 4): the button that moved it, and the task that moves it
 * and then runs the callback.
 */
package pager

import kotlinx.coroutines.CoroutineScope

enum class PagerAction { BUTTON_NEXT }

class NextPageTask(val pagerState: C.e_2, val callback: () -> Unit, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.h() + 1)
        callback()
    }
}
