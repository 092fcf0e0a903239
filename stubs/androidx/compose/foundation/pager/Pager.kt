// Stand-in for Compose foundation's pager: the state holds the current page; the pager records only the page shown.
package androidx.compose.foundation.pager

import androidx.compose.foundation.layout.layoutNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

open class PagerState(initialPage: Int = 0, val pageCountProvider: () -> Int) {
    private val current = mutableIntStateOf(initialPage)
    val currentPage: Int get() = current.intValue
    val settledPage: Int get() = currentPage
    val targetPage: Int get() = currentPage
    val pageCount: Int get() = pageCountProvider()
    /**
     * Always false here, whereas Compose reports true while a drag, fling or animated scroll is
     * running.
     */
    val isScrollInProgress: Boolean get() = false
    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) { current.intValue = page.coerceIn(0, maxOf(pageCount - 1, 0)) }
    /**
     * Jumps to the page at once; the offset fraction and the animation spec are ignored.
     */
    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f, animationSpec: Any? = null) = scrollToPage(page)
}

interface PagerScope
private object PagerScopeInstance : PagerScope

fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    remember { PagerState(initialPage, pageCount) }

fun HorizontalPager(state: PagerState, modifier: Modifier = Modifier, contentPadding: Any? = null, pageSize: Any? = null,
                    beyondViewportPageCount: Int = 0, pageSpacing: Any? = null, verticalAlignment: Any? = null, flingBehavior: Any? = null,
                    userScrollEnabled: Boolean = true, reverseLayout: Boolean = false, key: ((Int) -> Any)? = null,
                    pageNestedScrollConnection: Any? = null, snapPosition: Any? = null,
                    pageContent: PagerScope.(page: Int) -> Unit) {
    val page = state.currentPage
    layoutNode("Pager", modifier) {
        if (page < state.pageCount) {
            val c = currentComposer
            c.startGroup(page)
            PagerScopeInstance.pageContent(page)
            c.endGroup()
        }
    }
}
