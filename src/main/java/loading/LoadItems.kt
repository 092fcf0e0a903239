/*
 * The coroutine body that loads a list's next items (ActionLambda kind 14).
 */
package loading

import feed.ItemSource
import kotlinx.coroutines.CoroutineScope

fun loadItems(source: ItemSource): suspend CoroutineScope.() -> Unit = { source.loadMore() }
