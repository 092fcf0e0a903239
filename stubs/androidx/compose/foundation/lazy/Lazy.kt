// Stand-in for Compose foundation's lazy lists: every item is composed (no viewport), each under its own key group.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.layoutNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

interface LazyItemScope
private object LazyItemScopeInstance : LazyItemScope

/** Collects the items the list content declares, then composes them in order. */
open class LazyListScope {
    internal val items = ArrayList<Pair<Any?, LazyItemScope.(Int) -> Unit>>()
    fun item(key: Any? = null, contentType: Any? = null, content: LazyItemScope.() -> Unit) { items.add(key to { _ -> content() }) }
    fun items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: LazyItemScope.(Int) -> Unit) {
        // Duplicate keys are accepted here and matched to groups in order, whereas Compose lazy
        // lists throw when a key is used twice.
        for (i in 0 until count) items.add((key?.invoke(i) ?: i) to { _ -> itemContent(i) })
    }
    fun <T> items(items: List<T>, key: ((T) -> Any)? = null, contentType: (T) -> Any? = { null }, itemContent: LazyItemScope.(T) -> Unit) {
        for ((i, t) in items.withIndex()) this.items.add((key?.invoke(t) ?: i) to { _ -> itemContent(t) })
    }
    internal fun compose() {
        val c = currentComposer
        for ((i, item) in items.withIndex()) { c.startGroup(item.first ?: i); LazyItemScopeInstance.(item.second)(i); c.endGroup() }
    }
}

class LazyListState(var firstVisibleItemIndex: Int = 0) {
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) { firstVisibleItemIndex = index }
    /**
     * Jumps at once without animating, just as scrollToItem does here.
     */
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) { firstVisibleItemIndex = index }
}
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0): LazyListState = remember { LazyListState(initialFirstVisibleItemIndex) }

fun lazyList(kind: String, modifier: Modifier, content: LazyListScope.() -> Unit) {
    val scope = unnamed.GridScope().apply(content)
    layoutNode(kind, modifier) { scope.compose() }
}
/**
 * reverseLayout is ignored here; Compose would lay the items out from the end.
 */
fun LazyColumn(modifier: Modifier = Modifier, state: LazyListState? = null, contentPadding: Any? = null, reverseLayout: Boolean = false,
               verticalArrangement: Any? = null, horizontalAlignment: Any? = null, flingBehavior: Any? = null, userScrollEnabled: Boolean = true,
               content: LazyListScope.() -> Unit) = lazyList("LazyColumn", modifier, content)
fun LazyRow(modifier: Modifier = Modifier, state: LazyListState? = null, contentPadding: Any? = null, reverseLayout: Boolean = false,
            horizontalArrangement: Any? = null, verticalAlignment: Any? = null, flingBehavior: Any? = null, userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit) = lazyList("LazyRow", modifier, content)
